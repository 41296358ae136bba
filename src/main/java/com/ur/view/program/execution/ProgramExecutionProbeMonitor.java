/*
 * Listens for robot messages that carry per-thread program label lists and keeps, for each thread
 * name, the last 15 (label id, message) pairs. Any change into PLAYING empties the whole history,
 * so only the current run is kept. init registers for both event kinds and dispose unregisters.
 * Between those calls, getLatestIDs hands the probe a copy of the map to read.
 */
package com.ur.view.program.execution;

import com.google.common.collect.EvictingQueue;
import com.google.common.collect.ImmutableMap;
import com.ur.lang.adt.Pair;
import com.ur.log.logentry.robotmessage.LabelInfo;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageListener;
import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.RobotMessageType;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class ProgramExecutionProbeMonitor implements RobotMessageListener, ProgramStateListener {

    /**
     * Keyed by thread name, with an empty name stored as "main"; each value is a Guava
     * EvictingQueue capped at NUMBER_OF_RETAINED_IDS.
     */
    private final Map<String, Queue<Pair<Integer, String>>> latestIDs = new HashMap<>();
    /**
     * Queue capacity per thread: after 20 labels for one thread, only the 6th through 20th remain.
     */
    private static final int NUMBER_OF_RETAINED_IDS = 15;

    public void init() {
        EventNotificationService.register(this, RobotMessageListener.class, this);
        EventNotificationService.register(this, ProgramStateListener.class, this);
    }

    public void dispose() {
        EventNotificationService.unregister(this);
    }

    Map<String, Queue<Pair<Integer, String>>> getLatestIDs() {
        // Guava's copyOf copies only the map entries; the queues are the same objects, so labels
        // added later still show through them.
        return ImmutableMap.copyOf(latestIDs);
    }

    @Override
    public void handleRobotMessage(RobotMessage robotMessage) {
        // Other robot message types are ignored.
        if(robotMessage.type == RobotMessageType.PROGRAM_LABEL_THREADS) {
            recordAllThreadMessages(robotMessage.getLabelinfo());
        }
    }

    private void recordAllThreadMessages(LabelInfo labelInfo) {
        for(LabelInfo.LabelMessage labelMessage : labelInfo.labelList) {
            String threadName =  "".equals(labelMessage.threadName)?"main":labelMessage.threadName;
            Queue<Pair<Integer, String>> messageQueue;
            // The first label seen for a thread creates its queue; later labels reuse it.
            if(!latestIDs.containsKey(threadName)) {
                messageQueue = EvictingQueue.create(NUMBER_OF_RETAINED_IDS);
                latestIDs.put(threadName, messageQueue);
            } else {
                messageQueue = latestIDs.get(threadName);
            }
            // When the queue is full, EvictingQueue drops its oldest pair before adding this one.
            messageQueue.add(new Pair<>(labelMessage.id, labelMessage.message));
        }
    }

    @Override
    public void programStateChanged(ProgramState oldState, ProgramState newState) {
        // Other transitions, such as into STOPPED, keep the history, so it can still be read after
        // a failure.
        if(newState == ProgramState.PLAYING) {
            latestIDs.clear();
        }
    }
}
