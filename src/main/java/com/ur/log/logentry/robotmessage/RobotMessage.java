/*
 * A message of the robot log: from the controller or the program, of a type and source, with its
 * text, safety mode, error code and whatever a consumer read (label info, script position), and an
 * attachment such as an error report.
 */
package com.ur.log.logentry.robotmessage;

import com.ur.log.logentry.LanguagePack;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;

public class RobotMessage {

    public long timestamp;
    public MessageSource source;
    public RobotMessageType type;
    public String title;
    public String message;
    public SafetyMode safetyMode;
    public ErrorCode errorCode;
    public int errorArgument;
    public Object extraData;

    private LabelInfo labelinfo;
    private Attachment attachment;
    private String toStringCache;

    public LabelInfo getLabelinfo() {
        return labelinfo;
    }

    public void setLabelinfo(LabelInfo labelinfo) {
        this.labelinfo = labelinfo;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public String getSourceString() {
        return String.valueOf(source);
    }

    /** The controller's code of the message ("C<code>A<argument>"), or its text when it has no code. */
    public String getStringForMessageCode() {
        return errorCode == null ? message : LanguagePack.getMessageCode(errorCode.getId(), errorArgument);
    }

    /** Tells every RobotMessageListener of this message. */
    public void notifyAllSubscribers() {
        EventNotificationService.notify(RobotMessageListener.class, listener -> listener.handleRobotMessage(this));
    }

    public void clearToStringCache() {
        toStringCache = null;
    }

    @Override
    public String toString() {
        if (toStringCache == null) {
            toStringCache = timestamp + " " + source + " " + type + (title == null ? "" : " " + title)
                    + (message == null ? "" : ": " + message) + (attachment == null ? "" : " [" + attachment.getId() + "]");
        }
        return toStringCache;
    }
}
