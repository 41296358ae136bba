/*
 * The attachment of a report that is still being made: it has an id but no content yet.
 */
package com.ur.log.logentry.robotmessage;

import java.io.File;
import java.io.InputStream;

public class IncompleteAttachment implements Attachment {

    private final String id;

    public IncompleteAttachment(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public InputStream exportFromStream() {
        return null;
    }

    @Override
    public File exportToFile() {
        return null;
    }
}
