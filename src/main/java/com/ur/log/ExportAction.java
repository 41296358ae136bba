/*
 * The action that exports the attachment of a log entry (an error report) to a file.
 */
package com.ur.log;

import com.ur.log.logentry.robotmessage.Attachment;

public interface ExportAction {

    void setAttachment(Attachment attachment);
}
