/*
 * Swing panel that shows one robot message as a safety mode dialog. The constructor picks the
 * message text from the safety mode category. initComponents then stacks, top to bottom: an icon
 * with the bold safety state title, the wrapped message, an optional explanation and suggestion
 * block, an optional report-generated line, and a row of buttons for the actions whose canShow is
 * true. equals and hashCode use the message text, the safety mode and the ordered action texts, so
 * two panels built for the same problem and buttons compare equal.
 */
package gui.tools.dialogs.SafetyModeDialog;

import com.ur.lang.StringUtils;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.SafetyModeCategory;
import com.ur.log.logentry.robotmessage.SafetyModes;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.resources.ViewImageResource;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.swing.HTML;
import com.ur.view.constants.dev.SafetyMode;

import gui.tools.LanguagePack;

import java.awt.Font;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("serial") //$NON-NLS-1$
public class SafetyModeDialogPanel extends URDialogPanel {


    public static final String SAFETY_MODE_DIALOG = "SafetyModeDialog.SafetyModeDialogPanel"; //$NON-NLS-1$
    /**
     * Wrap width handed to HTML.maxWidth for the information panel and the report-status panel.
     */
    private static final int TEXT_AREA_MAXIMUM_WIDTH = 440;

    /**
     * Kept so equals and hashCode can compare actions; the same array is what initComponents turns
     * into buttons.
     */
    private SafetyDialogAction[] commands;
    private final SafetyMode safetyMode;
    private final String message;

    /**
     * Builds the dialog panel for the safety mode of the given robot message.
     * @param problem the robot message to display
     * @param commands the actions offered as buttons
     */
    public SafetyModeDialogPanel(RobotMessage problem, SafetyDialogAction... commands) {
        // problem is dereferenced at once, so a null message throws NullPointerException before
        // anything is built.
        this.safetyMode = problem.safetyMode;
        this.commands = commands;

        setName(SAFETY_MODE_DIALOG);

        // message is final and is assigned in exactly one branch. FAULT shows the source and the
        // code text joined by " : ". RECOVERY shows a fixed localized text. EMERGENCY_STOP shows a
        // localized prompt that wraps the code text. Any other category shows the plain code text.
        SafetyModeCategory safetyModeCategory = SafetyModes.getSafetyModeCategory(safetyMode);
        if(safetyModeCategory == SafetyModeCategory.FAULT) {
            message = problem.getSourceString() + " : " + problem.getStringForMessageCode(); //$NON-NLS-1$
        } else if(safetyModeCategory == SafetyModeCategory.RECOVERY) {
            message = LanguagePack.getTextResource().robotInRecoveryMode();
        }
        else if(safetyModeCategory == SafetyModeCategory.EMERGENCY_STOP) {
            message = LanguagePack.getTextResource().popupEmergencyStoppedToproceed(problem.getStringForMessageCode());
        }
        else {
            message = problem.getStringForMessageCode();
        }

        // Called only after message is set, because the reason label reads that field.
        initComponents(problem, commands);
    }

    public SafetyMode getSafetyMode(){ return this.safetyMode; }

    private void initComponents(RobotMessage problem, SafetyDialogAction[] commands) {

        JPanel reasonPanel = new JPanel();
        JPanel commandsPanel = new JPanel();
        JPanel safetyModePanel = new JPanel();
        JLabel safetyModeLabel = new JLabel();
        JLabel iconLabel = new JLabel();
        JLabel securityStopReasonLabel = new JLabel();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

// Get icon image for the safety mode
        Icon icon;
        // PROTECTIVE_STOP and RECOVERY share the warning icon, and any category without its own
        // case gets the blank icon.
        switch (SafetyModes.getSafetyModeCategory(safetyMode)) {
            case PROTECTIVE_STOP:
                icon = ViewImageResource.metalWarning();
                break;
            case RECOVERY:
                icon = ViewImageResource.metalWarning();
                break;

            case EMERGENCY_STOP:
                icon = ViewImageResource.emergencyStopSymbol50x50();
                break;
            case VIOLATION:
                icon = ViewImageResource.cancel();
                break;
            case FAULT:
                icon = ViewImageResource.formFault32x32();
                break;
            default:
                icon = ViewImageResource.blank();
        }

        iconLabel.setIcon(icon);
        safetyModePanel.add(iconLabel);

        // Safety mode tag label
        String safetyModeLabelTagText = com.ur.log.logentry.LanguagePack.getMasterboardSafetyStateText(safetyMode);

        safetyModeLabel.setText(safetyModeLabelTagText);
        safetyModeLabel.setFont(new Font(Font.DIALOG, Font.BOLD, 24));
        safetyModeLabel.setHorizontalAlignment(SwingConstants.CENTER);

        safetyModePanel.add(safetyModeLabel);
        add(safetyModePanel);

        // Reason panel contains the message label, wrapped to a maximum width.
        securityStopReasonLabel.setText(HTML.html(HTML.maxWidth(400, message)));
        reasonPanel.add(securityStopReasonLabel);
        add(reasonPanel);

        // Both helper panels return null when they have nothing to show, so only non-null results
        // are added. This keeps the order fixed: information first, then report status.
        JPanel infoPanel = getErrorInformationPanel(problem, TEXT_AREA_MAXIMUM_WIDTH);

        if (infoPanel != null) {
            add(infoPanel);
        }

        JPanel errorReportStatusPanel = getErrorReportInfoPanel(problem, TEXT_AREA_MAXIMUM_WIDTH);
        if (errorReportStatusPanel != null){
            add(errorReportStatusPanel);
        }

        // Add the buttons to the commands panel
        for (SafetyDialogAction command : commands) {
            if(command.canShow()){
                commandsPanel.add(getButton(command));
            }
        }

        add(commandsPanel);
    }
    /**
     * setAction would take the button text from the action's NAME. setText then replaces it with
     * getText, so NAME ends up serving only as the component name.
     */
    private JButton getButton(SafetyDialogAction action) {
        JButton button = new JButton();
        button.setAction(action);
        button.setName(action.getValue(AbstractAction.NAME).toString());
        button.setText(action.getText());
        return button;
    }

    /**
     * Shown only when the message has an attachment, the same condition under which the log action
     * reports canShow as true.
     */
    private JPanel getErrorReportInfoPanel(RobotMessage problem, int maxWidth) {
        if ((problem == null) || (problem.getAttachment() == null)) {
            return null;
        }
        JPanel panel = new JPanel();
        JLabel infoLabel = new JLabel();
        String zipFile = "yyyy-MM-dd HH:mm:ss.SSS";
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(zipFile);
        // The timestamp is the local time when the panel is built, formatted to milliseconds with
        // the pattern above.
        String nowFormatted = LocalDateTime.now().format(formatter);
        String info = LanguagePack.getTextResource().reportGeneratedInfoLine(nowFormatted);
        infoLabel.setText(HTML.html(HTML.maxWidth(maxWidth, info)));
        panel.add(infoLabel);
        return panel;

    }

    /**
     * Prepares an information panel from a robot message in case the content is available. If no information is available,
     * then null is returned.
     *
     * @param problem  the message containing information with explanation and suggestion
     * @param maxWidth the max width of the panel containing the information
     * @return null if no information available. Otherwise a JPanel object containing information.
     */
    private static JPanel getErrorInformationPanel(RobotMessage problem, int maxWidth) {
        // A null message or NO_ERROR leaves nothing to look up, so no panel is made.
        if ((problem == null) || (problem.errorCode == ErrorCode.NO_ERROR)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        String infoText;

        infoText = com.ur.log.logentry.LanguagePack.getFriendlyMessageCodeExplanation(problem.errorCode.getId(), problem.errorArgument);
        // A looked-up text that both starts and ends with "!" is skipped. Otherwise a bold
        // explanation heading, a break and the text are appended.
        if ((!StringUtils.startsAndEndsWith("!", infoText))) { //$NON-NLS-1$
            sb.append(HTML.fontBold(LanguagePack.getTextResource().explanation()));
            sb.append(HTML.br());
            sb.append(infoText);
            sb.append(HTML.br());
        }

        infoText = com.ur.log.logentry.LanguagePack.getFriendlyMessageCodeSuggestion(problem.errorCode.getId(), problem.errorArgument);
        if ((!StringUtils.startsAndEndsWith("!", infoText))) { //$NON-NLS-1$
            // An extra break separates the suggestion from an explanation above it; when the
            // suggestion stands alone, it starts the block directly.
            if (sb.length() > 0) {
                sb.append(HTML.br());
            }
            sb.append(HTML.fontBold(LanguagePack.getTextResource().suggestion()));
            sb.append(HTML.br());
            sb.append(infoText);
        }

        // When both texts were skipped, returning null tells initComponents to add no panel.
        if (sb.length() == 0) {
            return null;
        }

        JPanel panel = new JPanel();
        JLabel label = new JLabel();

        String txt = HTML.html(HTML.maxWidth(maxWidth, sb.toString()));
        label.setText(txt);

        panel.add(label);
        return panel;
    }

    @Override
    public boolean equals(Object o){
        // Requires an exact class match rather than instanceof, so a subclass instance never
        // equals a plain panel.
        if (Objects.nonNull(o) && o.getClass() == this.getClass()){
            SafetyModeDialogPanel smd = (SafetyModeDialogPanel) o;

            // The length is checked first so the index loop below stays in range for both arrays.
            // Actions compare by text only, so two buttons with the same text but different names
            // or behaviour still count as equal.
            if(commands.length != smd.commands.length) return false;

            EqualsBuilder equalsBuilder = new EqualsBuilder();
            equalsBuilder.append(this.message, smd.message)
                    .append(this.safetyMode, smd.safetyMode);

            for(int i = 0; i < commands.length; i++){
                equalsBuilder.append(this.commands[i], smd.commands[i]);
            }

            return equalsBuilder.isEquals();
        }
        return false;
    }

    @Override
    public int hashCode(){
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        // Hashes the same fields as equals, with the commands in order. SafetyDialogAction hashes
        // only its text, so equal panels always produce the same value.
        hashCodeBuilder.append(this.safetyMode != null ? this.safetyMode.hashCode() : 0);

        for(SafetyDialogAction action : commands){
            hashCodeBuilder.append(action.hashCode());
        }

        hashCodeBuilder.append(this.message != null ? this.message.hashCode() : 0);

        return hashCodeBuilder.hashCode();
    }

    @Override
    public JPanel getPanel() {
        // The panel itself is the dialog content.
        return this;
    }

    @Override
    public URDialogType getDialogType() {
        return URDialogType.SAFETY_MODE;
    }
}
