/*
 * A file that belongs to a robot message (an error report, say).
 */
package com.ur.log.logentry.robotmessage;

import java.io.File;
import java.io.InputStream;

public interface Attachment {

    String getId();

    /** The content, or null when it is not available. */
    InputStream exportFromStream();

    /** The file, or null when it is not available. */
    File exportToFile();
}
