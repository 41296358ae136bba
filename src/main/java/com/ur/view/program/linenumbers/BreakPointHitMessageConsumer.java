/*
 * Consumes a breakpoint-hit robot message body. consume reads one int label id, and
 * sendNotification then passes that id to every registered BreakPointHitListener. consume must run
 * first, or listeners receive -1.
 */
package com.ur.view.program.linenumbers;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import java.io.DataInput;
import java.io.IOException;

public class BreakPointHitMessageConsumer implements RobotMessageConsumer {
    /**
     * -1 until the first consume; after that it holds the latest id read.
     */
    private int labelHit = -1;

    @Override
    public boolean sendNotification()
    {
        EventNotificationService.notify(BreakPointHitListener.class, new NotificationStrategy<BreakPointHitListener>() {
            public void notify(BreakPointHitListener listener) {
                listener.breakPointHit(labelHit);
            }
        });

        return false;
    }

    @Override
    public int consume(DataInput stream, int len, RobotMessage robotMessage)
            throws IOException
    {
        // Big-endian int, as DataInput defines it.
        this.labelHit = stream.readInt();
        // number of bytes consumed (one int)
        return 4;
    }
}
