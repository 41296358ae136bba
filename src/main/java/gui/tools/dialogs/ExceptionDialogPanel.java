/*
 * Shows an uncaught exception in a dialog panel. A header names the thread, and a read-only
 * scrolling text area holds the exception, a divider, its stack trace and, when a root cause is
 * found, a second divider with that cause and its trace. A Close button sits at the bottom. When
 * the robot message carries an attachment, a report-time line is added, plus a save-log button if
 * a GoToLog was supplied; that button calls goTo with the message and closes the dialog. Equality
 * and hashing use the displayed thread text, the trace text and the robot message.
 */
package gui.tools.dialogs;

import com.ur.i18n.TextResource;
import com.ur.lang.EqualsUtil;
import com.ur.log.GoToLog;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.URDialogType;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class ExceptionDialogPanel extends com.ur.swing.dialog.URDialogPanel {

    private final RobotMessage robotMessage;
    private JTextArea outputTextArea;
    private JLabel threadNameLabel;
    private GoToLog goToLog;
    private TextResource textResource;

    public ExceptionDialogPanel(Thread t, Throwable e, RobotMessage robotMessage, TextResource textResource) {
        // Passing a null GoToLog means no save-log button is ever added.
        this(t, e, robotMessage, textResource, null);
    }

    public ExceptionDialogPanel(Thread t, Throwable e, RobotMessage robotMessage, TextResource textResource, GoToLog goToLogService) {
        this.goToLog = goToLogService;
        this.robotMessage = robotMessage;
        this.textResource = textResource;
        // initComponents must run first because it creates the label and text area that the
        // following lines fill.
        initComponents();
        // Attaches finger-drag scrolling to the text area; the listener object itself is not kept.
        new URFingerDragScrollMouseListener(outputTextArea);
        threadNameLabel.setText("Exception Caught in Thread " + t.getName());
        outputTextArea.setText(e + "\n");
        outputTextArea.append("-----------------\n");
        appendStackTrace(e);
        // The deepest cause in the chain; when it is non-null, its trace is appended after a
        // second divider.
        Throwable cause = ExceptionUtils.getRootCause(e);
        if (cause != null) {
            outputTextArea.append("-----------------\n");
            outputTextArea.append("Cause: " + cause);
            appendStackTrace(cause);

        }
    }

    private void appendStackTrace(Throwable e) {
        for (StackTraceElement aStackTraceElement : e.getStackTrace()) {
            outputTextArea.append(aStackTraceElement.toString() + "\n");
        }
    }

    String getThreadText() {
        return threadNameLabel.getText();
    }

    String getStacktraceText() {
        return outputTextArea.getText();
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public URDialogType getDialogType() {
        return URDialogType.EXCEPTION;
    }

    private void initComponents() {

        JPanel jPanel1 = new JPanel();
        JPanel jPanel2 = new JPanel();
        JPanel jPanel3 = new JPanel();

        JScrollPane jScrollPane1 = new JScrollPane();
        JButton jButton1 = new JButton();
        outputTextArea = new JTextArea();
        threadNameLabel = new JLabel();

        setLayout(new BorderLayout());

        // 66 columns by 20 rows sets the preferred size the scroll pane shows.
        outputTextArea.setColumns(66);
        outputTextArea.setEditable(false);
        outputTextArea.setRows(20);
        jScrollPane1.setViewportView(outputTextArea);

        jPanel1.add(jScrollPane1);

        add(jPanel1, BorderLayout.CENTER);

        // This placeholder is overwritten by the constructor with the real thread name.
        threadNameLabel.setText("jLabel2");
        jPanel2.add(threadNameLabel);

        add(jPanel2, BorderLayout.NORTH);

        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // Messages with an attached report show when it was generated and optionally a button to open the log
        if (robotMessage != null && robotMessage.getAttachment() != null) {
            JPanel flightRecorderStatusPanel = new JPanel();
            JLabel errorReportStatusLabel = new JLabel();
            String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
            // The time stamp is taken when the panel is built, not when the report was attached.
            // It is formatted with millisecond precision.
            String timeStamp = new SimpleDateFormat(DATE_FORMAT).format(new Date());
            errorReportStatusLabel.setText(textResource.reportGeneratedInfoLine(timeStamp));
            flightRecorderStatusPanel.add(errorReportStatusLabel);
            if (goToLog != null) {
                JButton goToLogButton = new JButton(textResource.saveLog());
                // The enabled state is read from canGoTo only once, at construction. With
                // AlwaysFalseGoToLog, for example, the button stays disabled.
                goToLogButton.setEnabled(goToLog.canGoTo());
                goToLogButton.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        goToLog.goTo(robotMessage);
                        setReturnValueAndClose(DialogReturnValue.CLOSE);
                    }
                });
                flightRecorderStatusPanel.add(goToLogButton);
            }
            jPanel3.add(flightRecorderStatusPanel);
        }

        jButton1.setText(textResource.Close());
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed();
            }
        });

        jPanel3.add(jButton1);

        add(jPanel3, BorderLayout.SOUTH);

    }


    private void jButton1ActionPerformed() {
        setReturnValueAndClose(DialogReturnValue.CLOSE);
    }

    @Override
    public int hashCode() {
        // Combines the same three values that equals compares, using subtraction. A null robot
        // message contributes nothing.
        int hashCode = threadNameLabel.getText().hashCode() - outputTextArea.getText().hashCode();

        if(robotMessage != null) {
            hashCode -= robotMessage.hashCode();
        }
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof check also rejects null before any field is read.
        if (!(obj instanceof ExceptionDialogPanel)) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (EqualsUtil.equalsType(obj, this)) {
            ExceptionDialogPanel other = (ExceptionDialogPanel) obj;
            // Panels are compared by displayed text, not by Throwable identity. Two panels for
            // different exceptions with identical thread names, traces and messages are therefore
            // equal.
            if (EqualsUtil.equals(this.threadNameLabel.getText(), other.threadNameLabel.getText())
                    && EqualsUtil.equals(this.outputTextArea.getText(), other.outputTextArea.getText())
                    && EqualsUtil.equals(robotMessage, other.robotMessage)) {
                return true;
            }

            return false;
        }

        return false;
    }
}
