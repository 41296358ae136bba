/*
 * Turns every uncaught exception into a warning robot message after registering itself, in the
 * constructor, as both the event notification service's error handler and the JVM-wide default
 * uncaught exception handler. Exceptions from threads whose names contain "j3d" are only logged.
 * For every other thread, the message is enriched with a flight report, and an exception dialog is
 * queued on the Swing event thread. That dialog is shown through an inner runnable that carries
 * the thread, the exception and the message.
 */
package gui.debug;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageProducer;
import com.ur.polyscope.flightrecorder.FlightRecorderTriggerType;
import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.swing.SwingUtil;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.errorcodes.ReportLevel;

import gui.tools.DialogCreator;

import javax.inject.Inject;

/**
 * This is the class which attaches itself to the JVM, so that it can catch all
 * uncaught exceptions on all threads.
 */
public class CaptureUnhandledExceptions implements Thread.UncaughtExceptionHandler {
    private static final Logger LOG = LogFactory.createLogger(CaptureUnhandledExceptions.class);
    private final FlightReportAttachmentService flightReportAttachmentService;
    private final DialogCreator dialogCreator;


    @Inject
    public CaptureUnhandledExceptions(FlightReportAttachmentService flightReportAttachmentService,
            DialogCreator dialogCreator) {
        this.flightReportAttachmentService = flightReportAttachmentService;
        this.dialogCreator = dialogCreator;
        EventNotificationService.addErrorHandler(this);
        // Registration happens at construction, so each new instance replaces whatever default
        // handler was set before.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable exception) {
        // The message is generated and notified before the thread check, so J3D exceptions also
        // raise a warning. An exception with a null message falls back to toString, which adds the
        // class name.
        RobotMessage robotMessage =
                new RobotMessageProducer().generateTextAndNotify(ReportLevel.WARNING,
                        exception.getMessage() == null ? exception.toString() : exception
                                .getMessage());
        if (isJ3DThread(t)) {
            handleUncaughtJ3DExceptions(t);
            return;
        } else {
            flightReportAttachmentService.enrichReport(robotMessage, exception,
                    FlightRecorderTriggerType.SOFTWARE_FAILURE);
            // This handler may run on any thread, so showing the dialog is handed to the Swing
            // event thread instead of being done here.
            SwingUtil.invokeLater(new RunnableWithData(t, exception, robotMessage, dialogCreator));
        }
    }

    private static boolean isJ3DThread(Thread t) {
        // The match ignores case and accepts any substring, so a thread named "J3D-Renderer-1"
        // counts.
        return t.getName().toLowerCase().contains("j3d");
    }

    /**
     * Uncaught exceptions in J3D threads are only logged, no dialog is shown.
     */
    private static void handleUncaughtJ3DExceptions(Thread t) {
        LOG.error(String.format("Uncaught exception in J3D Thread: %s", t.getName()));
    }

    private class RunnableWithData implements Runnable {
        private Thread thread;
        private Throwable exception;
        private final DialogCreator dialogCreator;
        private final RobotMessage robotMessage;

        public RunnableWithData(Thread t, Throwable e, RobotMessage robotMessage, DialogCreator dialogCreator) {
            thread = t;
            exception = e;
            this.robotMessage = robotMessage;
            this.dialogCreator = dialogCreator;
        }

        @Override
        public void run() {
            dialogCreator.showExceptionDialog(robotMessage, thread, exception, null);
        }
    }


}
