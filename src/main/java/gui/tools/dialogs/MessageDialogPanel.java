/*
 * Builds a Swing message panel with an icon and text at the top, and below it a vertical stack
 * holding an optional key/value grid, an error-report status line, up to two buttons and a
 * collapsible detail text. Constructors reach initComponents through one of two paths. The legacy
 * path has a 300 px width, stop/continue buttons and legacy return values. The DialogParameters
 * path has a 500 px width, caller-given button texts, detail text and a deferred right-button
 * action. initComponents must run first on either path, because it creates bottomPanel and
 * linePanel, which later steps read. A button click stores a return value and closes the dialog,
 * and equality depends only on the message text.
 */
package gui.tools.dialogs;

import static com.ur.swing.dialog.MessageDialogType.WARNING;

import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.resources.ViewImageResource;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.swing.HTML;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class MessageDialogPanel extends URDialogPanel {

    /**
     * Names given to components through setName, so they can be looked up by name.
     */
    public static final String LEFT_BUTTON = "leftArrowKey.MessageDialogPanel";
    public static final String RIGHT_BUTTON = "rightArrowKey.MessageDialogPanel";
    public static final String DETAILS_BOTTOM_PANEL ="detailPanelBottom.MessageDialogPanel";
    public static final String DETAILS_TOP_PANEL ="detailPanelTop.MessageDialogPanel";
    public static final String SHOW_DETAILS_LABEL ="showDetailsLabel.MessageDialogPanel";
    public static final String MESSAGE_LABEL ="messageLabel.MessageDialogPanel";
    public static final String DETAILS_BELOW ="detailsBelow.MessageDialogPanel";
    /**
     * Pixel inset used for the empty borders around the panel and its sub-panels.
     */
    private static final int MARGIN = 15;
    private JButton leftButton = new JButton();
    private JButton rightButton = new JButton();
    private JLabel messageLabel = new JLabel();
    private JLabel detailsLabel = new JLabel();
    private JLabel showDetailsLabel = new JLabel();
    private JLabel errorReportStatusLabel = new JLabel();
    private JPanel detailsTopPanel = new JPanel();
    private JPanel detailsBottomPanel = new JPanel();
    /**
     * Created in initComponents; it holds the show-details row and detailsBottomPanel and is null
     * before that call.
     */
    private JPanel bottomPanel;
    /**
     * Queued after the right button closes the dialog; null means nothing runs.
     */
    private Runnable rightButtonAction = null;
    /**
     * Set only by the legacy constructor; it makes the buttons return STOP_PROGRAM/OK instead of
     * LEFT_BUTTON/RIGHT_BUTTON.
     */
    private boolean useLegacyReturnValues = false;
    /**
     * Separator next to the show-details label, visible only while details are expanded.
     */
    private JPanel linePanel;
    
    public MessageDialogPanel(String message, MessageDialogType messageType) {
        this(message, messageType, true, false);
    }
    
    /**
     * The explanation and the bold suggestion become two HTML paragraphs separated by a line
     * break.
     */
    public MessageDialogPanel(String explanation, String suggestion, MessageDialogType messageType) {
        this(
            HTML.p(explanation) + HTML.br() + HTML.p(HTML.fontBold(suggestion)), 
            messageType,
            true,
            false);
    }
    
    public MessageDialogPanel(String message, MessageDialogType messageType, boolean showContinueProgramButton,
        boolean showStopProgramButton) {
        // The button handlers read this when clicked, so these panels report STOP_PROGRAM and OK.
        useLegacyReturnValues = true;
        // A null message becomes "" so the HTML wrapping gets a string; the text is capped at 300
        // px.
        initComponents(messageType, message == null ? "" : message, 300);
        // The buttons keep the default "stop program"/"OK" texts that initComponents sets; only
        // their visibility is chosen here.
        leftButton.setVisible(showStopProgramButton);
        rightButton.setVisible(showContinueProgramButton);
    }
    
    
  /**
    * @param messageType Message dialog type.
    * @param message Display message.
    * @param leftButtonText Left button text. If this is null or an empty string the button will not be shown.
    * @param rightButtonText Right button text. If this is null or an empty string the button will not be shown.
    * Other parameters are set to defaults.
    */
    public MessageDialogPanel(
        MessageDialogType messageType,
        String message,
        String leftButtonText,
        String rightButtonText) {           
        // Passing "" as the detail text keeps the bottom panel hidden, and null scriptError keeps
        // the top grid empty and hidden.
        this(messageType, leftButtonText, 
            new DialogParameters(message, null, null, "", rightButtonText, null));
    }
    
    /**
     * @param messageType Message dialog type.
     * @param leftButtonText Left button text. If this is null or an empty string the button will not be shown.
     * @param dialogParameters Message, details, right button text and action.
     */
    private MessageDialogPanel(
        MessageDialogType messageType,
        String leftButtonText,
        DialogParameters dialogParameters)  {
        
        // The nested class's private fields are readable directly from the enclosing class.
        String message = dialogParameters.message;
        Map<String, String> scriptError = dialogParameters.scriptError;
        Map<String, String> urCapInfo = dialogParameters.urCapInfo;
        String detailsBelowButtons = dialogParameters.detailsBelowButtons;
        String rightButtonText = dialogParameters.actionText;
        
        /*
        The subject of the message dialog too long to fit will use the same width as the detail message below buttons 
        */
        int maxWidth = 500;
        // Also builds bottomPanel and linePanel, which the steps below rely on.
        initComponents(messageType, message == null ? "" : message, maxWidth);
        addToDetailsTop(scriptError, urCapInfo);
        // Shown only when scriptError has entries, so urCapInfo rows never appear on their own.
        detailsTopPanel.setVisible(scriptError != null && !scriptError.isEmpty());

        // Null or empty text hides the button; setText still receives that value.
        leftButton.setVisible(!StringUtils.isNullOrEmpty(leftButtonText));
        leftButton.setText(leftButtonText);
        rightButton.setVisible(!StringUtils.isNullOrEmpty(rightButtonText));
        rightButton.setText(rightButtonText);

        // Null skips formatting, while "" is formatted but then hidden at the visibility check
        // below.
        if (detailsBelowButtons != null) {
            /*
             * Truncate very long words (e.g. automatically generated paths) with dots.
             */
            String truncated = HTML.truncateLongWordsWithDots(maxWidth, detailsBelowButtons);
            // Plain text is converted to HTML first so the HTML.html wrapper renders it properly.
            if (!HTML.isHtml(truncated)) {
                truncated = HTML.convertToHtml(truncated);
            }
    
            /*
             * Use the default html width calculation first and only limit the width
             * when the text would be wider than maxWidth.
             */
            detailsLabel.setText(HTML.html(truncated));
            // For example, a natural width of 620 px exceeds 500, so the text is re-set wrapped at
            // 500 px; a 400 px text keeps its natural width.
            if (detailsLabel.getPreferredSize().width > maxWidth) {
                detailsLabel.setText(HTML.html(HTML.maxWidth(maxWidth, truncated)));
            }
        }
        
        // The show-details toggle lives in bottomPanel, so it appears only when there is detail
        // text.
        bottomPanel.setVisible(!StringUtils.isNullOrEmpty(detailsBelowButtons));

        rightButtonAction = dialogParameters.action;
        
        if (bottomPanel.isVisible()) {
            // This adds a bottom margin, replacing the zero bottom inset set in initComponents.
            setBorder(BorderFactory.createEmptyBorder(MARGIN, MARGIN, MARGIN, MARGIN));
        }
        
        // Details start collapsed (expand icon, no separator, hidden text) until the show-details
        // label is pressed.
        setDetailsVisible(false);
    }
    
    /**
     * scriptError entries fill rows 1 onward. If urCapInfo has entries, a blank spacer row
     * follows, then those entries. For example, two script entries and one urCap entry use rows 1,
     * 2, spacer 3 and 4. Rows follow the maps' iteration order.
     */
    private void addToDetailsTop(Map<String, String> scriptError, Map<String, String> urCapInfo) {
        if (scriptError == null) {
            return;
        }
        
        // One constraints object is mutated for every cell; GridBagLayout stores its own copy per
        // component, so earlier cells are unaffected.
        GridBagConstraints gb = new GridBagConstraints();
          
        gb.anchor = GridBagConstraints.FIRST_LINE_START;
        
        int row = 0;
        for (Entry<String, String> label : scriptError.entrySet()) {
            row++;
            addLabelEntryToDetailsTop(label, row, gb);
        }
        
        if (urCapInfo == null || urCapInfo.isEmpty()) {
            return;
        }
        
        row++;
        addEmptyCell(row, gb);
        
        for (Entry<String, String> label : urCapInfo.entrySet()) {
            row++;
            addLabelEntryToDetailsTop(label, row, gb);
        }
    }

    /**
     * The spacer row copies the data rows' column settings so both columns keep the same layout.
     */
    private void addEmptyCell(int row, GridBagConstraints gb) {
        gb.gridx = 0;
        gb.gridy = row;
        gb.fill = GridBagConstraints.NONE;
        gb.weightx = 0;
        detailsTopPanel.add(new JLabel(" "), gb);
        
        gb.gridx = 1;
        gb.fill = GridBagConstraints.HORIZONTAL;
        gb.weightx = 1;
        detailsTopPanel.add(new JLabel(" "), gb);
    }

    /**
     * Column 0 holds the key at its natural width (weightx 0, no fill), and column 1 takes all
     * extra width.
     */
    private void addLabelEntryToDetailsTop(Entry<String, String> label, int row, GridBagConstraints gb) {
        gb.gridx = 0;
        gb.gridy = row;
        gb.fill = GridBagConstraints.NONE;
        gb.weightx = 0;
        
        
        JLabel title = new JLabel();
        String message = label.getKey();                    
        // Keys wrap at 130 px.
        title.setText(HTML.html(HTML.maxWidth(130, message)));  
        title.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        title.setVerticalAlignment(SwingConstants.TOP);
        detailsTopPanel.add(title, gb);
        
        gb.gridx = 1;
        gb.fill = GridBagConstraints.HORIZONTAL;
        gb.weightx = 1;
        
        JLabel value = new JLabel();
        message = label.getValue();                                    
        // The value is truncated with dots at 460.0, converted to HTML, then wrapped at 350 px.
        value.setText(HTML.html(HTML.maxWidth(350, HTML.convertToHtml(HTML.truncateTextWithDots(460.0, message)))));
        value.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
        value.setVerticalAlignment(SwingConstants.TOP);
        detailsTopPanel.add(value, gb);
    }

    @Override
    public JPanel getPanel() {
        // The panel itself is the dialog's content.
        return this;
    }

    @Override
    public URDialogType getDialogType() {
        return URDialogType.MESSAGE;
    }

    public void setOKButtonText(String text) {
        // Replaces any right-button text, including the default "OK".
        rightButton.setText(text);
    }

    /**
     * Stacks the components top to bottom in the order given.
     */
    private JPanel joinComponentsVertical(Component... components) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        for (Component c : components) {
            panel.add(c);
        }
        return panel;
    }

    /**
     * alignment is a BorderLayout constraint such as LINE_START.
     */
    private JPanel wrapLabelToPanel(JLabel label, String alignment) {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(label, alignment);
        return panel;
    }

    public void setShowDetailsLabel(String text) {
        this.showDetailsLabel.setText(text);
    }

    /**
     * robotMessage must not be null. Without an attachment nothing changes and the status line
     * stays hidden. With one, the line shows the attachment id and the parent window is resized to
     * fit it.
     */
    public void setRobotMessage(RobotMessage robotMessage) {
        if (robotMessage.getAttachment() != null) {
            this.errorReportStatusLabel.setText(LanguagePack.getTextResource().
                reportGeneratedInfoLine(robotMessage.getAttachment().getId()));
            this.errorReportStatusLabel.setVisible(true);
            resizeAndRepositionParentWindow();
        }
    }

    /**
     * Builds the layout: the message at PAGE_START, and at SOUTH the top grid, status line,
     * buttons and bottomPanel. Both buttons start hidden, and constructors decide which to show.
     */
    private void initComponents(MessageDialogType messageType, String message, int maxWidth) {
        messageLabel.setName(MESSAGE_LABEL);
        messageLabel.setMinimumSize(new Dimension(119, 15));
        
        setLayout(new BorderLayout());
        
        messageLabel.setVerticalTextPosition(SwingConstants.TOP);
        messageLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        
        JPanel messagePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        messagePanel.add(messageLabel);
        add(messagePanel, BorderLayout.PAGE_START);
        
        JPanel flightRecorderStatusPanel = new JPanel();
        // Hidden until setRobotMessage finds an attachment.
        errorReportStatusLabel.setVisible(false);
        flightRecorderStatusPanel.add(errorReportStatusLabel);
        
        JPanel buttonPanel = new JPanel();
        {
            leftButton.setName(LEFT_BUTTON);
            leftButton.setText(LanguagePack.getTextResource().stopProgram());
            leftButton.setVisible(false);
            leftButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    leftButtonActionPerformed();
                }
            });
            buttonPanel.add(leftButton);
        }
        
        {
            rightButton.setName(RIGHT_BUTTON);
            rightButton.setText(LanguagePack.getTextResource().OK());
            rightButton.setVisible(false);
            rightButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    rightButtonActionPerformed();
                }
            });
            buttonPanel.add(rightButton);
        }
        
        {
            showDetailsLabel.setText(LanguagePack.getTextResource().AdvancedViewScript());
            showDetailsLabel.setName(SHOW_DETAILS_LABEL);
            showDetailsLabel.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    // Each press flips the expanded state, and the parent window is resized so its
                    // size follows the new content.
                    setDetailsVisible(!isDetailsVisible());
                    resizeAndRepositionParentWindow();
                }
            });
            
            JSeparator line = new JSeparator();
            linePanel = new JPanel(new BorderLayout());
            linePanel.add(line);
            linePanel.setBorder(BorderFactory.createEmptyBorder(7, 5, 3, 0));
            
            JPanel showDetailsPanel = new JPanel(new BorderLayout());
            showDetailsPanel.add(showDetailsLabel, BorderLayout.LINE_START);
            showDetailsPanel.add(linePanel);
            
            showDetailsPanel.setBorder(BorderFactory.createEmptyBorder(MARGIN, MARGIN, 0, MARGIN));

            detailsTopPanel.setName(DETAILS_TOP_PANEL);
            // The left inset adds the warning icon's width and the icon gap, whatever the message
            // type, so the grid lines up with the message text.
            detailsTopPanel.setBorder(BorderFactory.createEmptyBorder(MARGIN, 
                    MARGIN + MessageDialogUtils.getIconByType(WARNING).getIconWidth() + messageLabel.getIconTextGap(), 
                    MARGIN, 
                    MARGIN));
            detailsTopPanel.setLayout(new GridBagLayout());
            detailsTopPanel.setVisible(false);
            
            detailsLabel.setName(DETAILS_BELOW);
            detailsBottomPanel = wrapLabelToPanel(detailsLabel, BorderLayout.LINE_START);
            // Indented by the icon width plus gap so the detail text aligns under the message
            // text.
            detailsBottomPanel.setBorder(BorderFactory.createEmptyBorder(MARGIN, 
                MessageDialogUtils.getIconByType(WARNING).getIconWidth() + messageLabel.getIconTextGap(), 
                0, 0));
            detailsBottomPanel.setName(DETAILS_BOTTOM_PANEL);
            
            bottomPanel = joinComponentsVertical(showDetailsPanel, detailsBottomPanel);
            // The DialogParameters constructor makes this visible when detail text is present.
            bottomPanel.setVisible(false);
            
            add(joinComponentsVertical(detailsTopPanel, flightRecorderStatusPanel, buttonPanel, bottomPanel), BorderLayout.SOUTH);
        }
        
        // No bottom margin by default; the DialogParameters constructor adds one when bottomPanel
        // is shown.
        setBorder(BorderFactory.createEmptyBorder(MARGIN, MARGIN, 0, MARGIN));

        messageLabel.setIcon(MessageDialogUtils.getIconByType(messageType));
        // Long words are shortened with dots at maxWidth before the whole text is wrapped at
        // maxWidth.
        messageLabel.setText(HTML.html(HTML.maxWidth(maxWidth, HTML.truncateLongWordsWithDots(maxWidth, message))));
    }

    private void setDetailsVisible(boolean visible) {
        // The collapse icon marks the expanded state, and the expand icon marks the collapsed
        // state.
        showDetailsLabel.setIcon(visible ? ViewImageResource.collapseIcon1212() : ViewImageResource.expandIcon1212());
        linePanel.setVisible(visible);
        detailsBottomPanel.setVisible(visible);
    }
    
    private boolean isDetailsVisible() {
        // The bottom details panel's visibility is the only record of the toggle state.
        return detailsBottomPanel.isVisible();
    }

    private void leftButtonActionPerformed() {
        DialogReturnValue returnValue = useLegacyReturnValues ? DialogReturnValue.STOP_PROGRAM : DialogReturnValue.LEFT_BUTTON;
        setReturnValueAndClose(returnValue);
    }

    private void rightButtonActionPerformed() {
        DialogReturnValue returnValue = useLegacyReturnValues ? DialogReturnValue.OK : DialogReturnValue.RIGHT_BUTTON;
        // The dialog closes first. The action is queued with invokeLater, so it runs after the
        // current event finishes.
        setReturnValueAndClose(returnValue);

        if (rightButtonAction != null) {
            SwingUtilities.invokeLater(rightButtonAction);
        }
    }

 
    @Override
    public int hashCode() {
        // Uses the message text so that panels equal under equals share a hash code.
        return messageLabel.getText().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The message texts are compared only when EqualsUtil.equalsType accepts obj.
        if (EqualsUtil.equalsType(obj, this)) {
            MessageDialogPanel other = (MessageDialogPanel)obj;
            return EqualsUtil.equals(other.messageLabel.getText(), messageLabel.getText());
        }
        return false;
    }
   
    /**
     * Arguments for the private constructor. The constructor overwrites every field default, so a
     * null argument stays null.
     */
    public static class DialogParameters {
        
        private String message = "";
        private Map<String, String> scriptError = new LinkedHashMap<>();
        private Map<String, String> urCapInfo = new LinkedHashMap<>();
        private String detailsBelowButtons = "";
        private String actionText = "";
        private Runnable action = null;

        public DialogParameters(String message, Map<String, String> scriptError, Map<String, String> urCapInfo, String detailsBelowButtons, String actionText, Runnable action) {
            super();
            this.message = message;
            this.scriptError = scriptError;
            this.urCapInfo = urCapInfo;
            this.detailsBelowButtons = detailsBelowButtons;
            this.actionText = actionText;
            this.action = action;
        }
    }

    public static MessageDialogPanel createWarningDialog(DialogParameters dialogParameters) {
        String okButton = LanguagePack.getTextResource().OK();
        // The left button shows "OK" and returns LEFT_BUTTON; the right button uses actionText.
        return new MessageDialogPanel(WARNING, okButton, dialogParameters);
    }

                                                                                                        
    /**
     * detailsAboveButtons becomes scriptError, and no urCap info is passed.
     */
    public static MessageDialogPanel createWarningDialog(String message, Map<String, String> detailsAboveButtons, String detailsBelowButtons, String actionText, Runnable action) {
        String okButton = LanguagePack.getTextResource().OK();
        return new MessageDialogPanel(WARNING, okButton, 
            new DialogParameters(message, detailsAboveButtons, null, detailsBelowButtons, actionText, action));
    }
                                                                                                
    public static MessageDialogPanel createWarningDialog(String message, Map<String, String> detailsAboveButtons, String detailsBelowButtons, String actionText, Runnable action, String showDetailsLabel) {
        String okButton = LanguagePack.getTextResource().OK();
        MessageDialogPanel messageDialogPanel = new MessageDialogPanel(WARNING, okButton, 
            new DialogParameters(message, detailsAboveButtons, null, detailsBelowButtons, actionText, action));
          // Overrides the show-details label's default text after construction.
          messageDialogPanel.setShowDetailsLabel(showDetailsLabel);
          return messageDialogPanel;
    }
                                                                                                    
    public static MessageDialogPanel createWarningDialog(String message, Map<String, String> detailsAboveButtons, String detailsBelowButtons, String actionText, Runnable action, String showDetailsLabel, RobotMessage robotMessage) {
        MessageDialogPanel panel = MessageDialogPanel.createWarningDialog(message, detailsAboveButtons, detailsBelowButtons, actionText, action, showDetailsLabel);
        // May resize the parent window if the message has an attachment.
        panel.setRobotMessage(robotMessage);
        
        return panel;
    }
}
