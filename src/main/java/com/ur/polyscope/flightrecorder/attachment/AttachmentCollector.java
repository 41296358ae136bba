/*
 * Gathers the attachments of a probe; files that do not exist are left out.
 */
package com.ur.polyscope.flightrecorder.attachment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Attachments are kept in the order they are collected; asList hands out a copy, so later
 * collecting does not change a list already handed out.
 */
public class AttachmentCollector {

    private final FlightRecorderAttachmentFactory factory;
    private final List<FlightRecorderAttachment> attachments = new ArrayList<FlightRecorderAttachment>();

    public AttachmentCollector(FlightRecorderAttachmentFactory factory) {
        this.factory = factory;
    }

    /**
     * Long.MAX_VALUE means the whole file: the seek offset length minus maxBytes is then negative
     * and is clamped to 0.
     */
    public void collect(File file, String mimeType) {
        collect(file, Long.MAX_VALUE, mimeType);
    }

    /** Collects the last maxBytes bytes of a file. */
    public void collect(File file, long maxBytes, String mimeType) {
        // Existence is checked only now; a file removed before the report is written is still
        // listed and fails when written.
        if (file.isFile()) {
            attachments.add(factory.getFileAttachment(file, maxBytes, mimeType));
        }
    }

    public void collect(FlightRecorderAttachment attachment) {
        attachments.add(attachment);
    }

    public void collectAll(List<FlightRecorderAttachment> all) {
        attachments.addAll(all);
    }

    public List<FlightRecorderAttachment> asList() {
        return new ArrayList<FlightRecorderAttachment>(attachments);
    }
}
