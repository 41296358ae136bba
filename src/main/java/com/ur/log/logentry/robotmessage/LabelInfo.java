/*
 * The program labels that the controller reports per thread: which node each thread executes.
 */
package com.ur.log.logentry.robotmessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds an unmodifiable list of label messages, each pairing a thread name and an id with a
 * message text.
 */
public class LabelInfo {

    public static class LabelMessage {
        public final int id;
        public final String threadName;
        public final String message;

        public LabelMessage(int id, String threadName, String message) {
            this.id = id;
            this.threadName = threadName;
            this.message = message;
        }

        @Override
        public String toString() {
            // For thread main, id 3 and message Wait, this gives "main:3 Wait".
            return threadName + ":" + id + " " + message;
        }
    }

    public final List<LabelMessage> labelList;

    public LabelInfo(List<LabelMessage> labelList) {
        // The list is copied before it is wrapped, so later changes to the caller's list do not
        // show here and readers cannot change it. A null list fails in the ArrayList constructor.
        this.labelList = Collections.unmodifiableList(new ArrayList<LabelMessage>(labelList));
    }

    @Override
    public String toString() {
        return labelList.toString();
    }
}
