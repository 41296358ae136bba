/*
 * Provides a keypad card for choosing the robot serial number, control box type, a Euromap67
 * option and an initial teach pendant type before robot setup starts. Each caret change in the
 * serial field matches the text again against the injected robot type identifiers. The first one
 * that accepts the text becomes the robot type and enables OK. When a teach pendant capability
 * covers that type, it also fills the combo box with the capability's pendants. OK hands the
 * choices to the setup callback, lifts the mode-change veto raised on entry and navigates back.
 * Subclasses place the widgets in addAllPanels, which runs again with a centred left offset on
 * entry and on each frame resize.
 */
package com.ur.view.serialnumber;

import com.ur.polyscope.initializerobot.veto.VetoListener;
import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.polyscope.robot.configuration.robotidentification.ControlBoxType;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.polyscope.robot.configuration.robotidentification.RobotTypeIdentifier;
import com.ur.polyscope.robot.configuration.teachpendent.TPCapable;
import com.ur.swing.CardPanel;
import com.ur.swing.ComboBox;
import com.ur.swing.JFrameUtils;
import com.ur.swing.LongPressEraseDelegate;
import com.ur.util.Optional;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.TPType;

import gui.main.OnInitializeRobotSetup;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.text.BadLocationException;

public abstract class SerialNumberScreen extends CardPanel {

    private static final Font FONT = new Font("DejaVu Sans", Font.BOLD, 14);
    private static final Font FONT_SIZE_24 = new Font("DejaVu Sans", Font.BOLD, 24);
    private static final int BUTTON_PANEL_APPX_WIDTH = 350;
    private static final Logger LOG = LogFactory.createLogger(SerialNumberScreen.class);
    private final OnInitializeRobotSetup onInitializeRobotSetup;
    /**
     * Last robot type matched by the serial field; later text that matches nothing leaves it
     * unchanged, and subclasses may preset it.
     */
    protected RobotTypeIdentifier robotTypeId;
    /**
     * Teach pendant choice passed to setup; it is set to null when it equals the default of the
     * current type's capability, or when no capability covers that type.
     */
    private TPType initialTPType;
    /**
     * Updated by the control box toggle buttons; it starts as STANDARD to match the button that
     * initComponents selects.
     */
    private ControlBoxType contolBoxType = ControlBoxType.STANDARD;
    protected RobotIdentificationProvider repository;
    private final Set<RobotTypeIdentifier> robotTypeIdentifiers;
    private final Set<TPCapable> tpCapabilities;
    /**
     * Set in enter and needed again in exit to detach the same listener from the same frame; both
     * stay null when no parent frame was found.
     */
    private ComponentAdapter resizeListener;
    private JFrame frameInstance;

    protected JButton backspaceButton;
    protected JPanel numberButtonsPanel;
    protected JButton okButton;
    protected JFormattedTextField serialField;
    protected JLabel serialTextLabel;

    protected JLabel chooseControlBoxLabel;
    protected JPanel controlBoxTypePanel;
    private final ButtonGroup controlBoxTypeGroup;
    private final JToggleButton standardButton;
    private final JToggleButton oemACButton;
    private final JToggleButton oemDCButton;
    protected final JToggleButton jToggleButtonEuromap67;
    protected JLabel tpTypeLabel;
    protected final ComboBox<TPType> tpTypeComboBox;
    /**
     * Pairs of robot type and toggle button that subclasses enable or disable on entry; it starts
     * empty here.
     */
    protected Map<RobotTypeIdentifier, JToggleButton> robotTypeButtonMappings;

    @Inject
    SerialNumberScreen(OnInitializeRobotSetup onInitializeRobotSetup,
                       RobotIdentificationProvider repository,
                       Set<RobotTypeIdentifier> robotTypeIdentifiers,
                       Set<TPCapable> tpCapabilities) {

        this.onInitializeRobotSetup = onInitializeRobotSetup;
        this.repository = repository;
        this.robotTypeIdentifiers = robotTypeIdentifiers;
        this.tpCapabilities = tpCapabilities;

        // Every widget must exist before initComponents runs, because that method configures them
        // and calls the overridable makeControlBoxButton, which therefore runs before any subclass
        // constructor body.
        robotTypeButtonMappings = new HashMap<>();
        serialTextLabel = new JLabel();
        numberButtonsPanel = new JPanel();
        okButton = new JButton();
        serialField = new JFormattedTextField();
        // PERSIST keeps the typed text when focus moves to a keypad button, instead of reverting
        // it to the last committed value.
        serialField.setFocusLostBehavior(JFormattedTextField.PERSIST);
        backspaceButton = new JButton();
        chooseControlBoxLabel = new JLabel();
        controlBoxTypePanel = new JPanel();
        jToggleButtonEuromap67 = new JToggleButton();
        controlBoxTypeGroup = new ButtonGroup();
        standardButton = new JToggleButton();
        oemACButton = new JToggleButton();
        oemDCButton = new JToggleButton();
        tpTypeLabel = new JLabel();
        // Starts with every TPType; updateSupportedTeachPendants later replaces the model with the
        // pendants the matched capability supports.
        tpTypeComboBox = new ComboBox<>(new DefaultComboBoxModel<>(TPType.values()));

        initComponents();
    }

    /**
     * Fixed 3 pixel gap placed between the control box buttons in the horizontal box.
     */
    private static Box.Filler filler() {
        return new Box.Filler(new Dimension(3, 0), new Dimension(3, 0), new Dimension(3, 0));
    }

    protected void initComponents() {

        // Absolute positioning lets addAllPanels place each widget at pixel coordinates measured
        // from a left offset.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        serialTextLabel.setFont(FONT);
        serialTextLabel.setText("Enter robot serial number:");

        // With a non-zero row count GridLayout ignores the column count and uses (10 + 4 - 1) / 4
        // = 3 columns, so the keys fill as 1-3, 4-6, 7-9, then 0 alone.
        numberButtonsPanel.setLayout(new java.awt.GridLayout(4, 4, 1, 1));

        digitKeyBinding("1");
        digitKeyBinding("2");
        digitKeyBinding("3");
        digitKeyBinding("4");
        digitKeyBinding("5");
        digitKeyBinding("6");
        digitKeyBinding("7");
        digitKeyBinding("8");
        digitKeyBinding("9");
        digitKeyBinding("0");

        okButton.setFont(FONT_SIZE_24);
        okButton.setText("OK");
        // Stays disabled until updateOKButton finds a robot type that accepts the current serial
        // text.
        okButton.setEnabled(false);

        okButton.addActionListener(evt -> {
            // Sets the pendant choice to null when it matches the capability default or no
            // capability covers the type, so setup receives only a non-default choice.
            initialTPType = isNonDefaultTPType(initialTPType) ? initialTPType : null;
            onInitializeRobotSetup.initializeRobot(
                robotTypeId,
                contolBoxType,
                serialField.getText(),
                jToggleButtonEuromap67.isSelected(),
                initialTPType);
            // Lifts the veto on robot mode change messages that enter raised, before leaving the
            // screen.
            EventNotificationService.notify(VetoListener.class, listener -> listener.cancelVeto(SerialNumberScreen.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES));
            navigateBack();
        });

        serialField.setFont(FONT_SIZE_24);
        serialField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        // Every caret move, including those from typing, keypad inserts and erasing, runs type
        // matching again and refreshes the pendant list and the OK state.
        serialField.addCaretListener(evt -> selectedRobotChanged());

        backspaceButton.setFont(FONT);
        backspaceButton.setText("<<");

        // The instance is not stored; when the button is released, focus returns to the serial
        // field so keypad input continues at its caret.
        new LongPressEraseDelegate(backspaceButton, serialField) {
            @Override
            protected void buttonReleased() {
                serialField.requestFocusInWindow();
                serialField.requestFocus();
            }
        };
        backspaceButton.setEnabled(true);

        chooseControlBoxLabel.setFont(FONT);
        chooseControlBoxLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        chooseControlBoxLabel.setText("Choose control box type:");

        controlBoxTypePanel.setLayout(new BoxLayout(controlBoxTypePanel, BoxLayout.LINE_AXIS));

        makeControlBoxButton(standardButton, ControlBoxType.STANDARD);
        controlBoxTypePanel.add(filler());
        makeControlBoxButton(oemACButton, ControlBoxType.OEM_AC);
        controlBoxTypePanel.add(filler());
        makeControlBoxButton(oemDCButton, ControlBoxType.OEM_DC);

        // Matches the initial value of contolBoxType, so the selection shown and the value sent on
        // OK agree.
        standardButton.setSelected(true);

        jToggleButtonEuromap67.setText("Euromap67");
        jToggleButtonEuromap67.setFocusable(false);

        tpTypeLabel.setFont(FONT);
        tpTypeLabel.setText("Select initial teach pendant type:");

        // Stays disabled until a robot type that some teach pendant capability covers is matched.
        tpTypeComboBox.setEnabled(false);
        tpTypeComboBox.setSelectedItem(TPType.STANDARD);
        // A selection equal to the capability default is stored as null, the same rule the OK
        // handler applies.
        tpTypeComboBox.addActionListener((ActionEvent actionEvent) -> {
                TPType selectedTPType = (TPType) tpTypeComboBox.getSelectedItem();
                initialTPType = isNonDefaultTPType(selectedTPType) ? selectedTPType : null;
        });
    }

    /**
     * Returns true only when a capability covers the current robotTypeId and that capability's
     * default pendant differs from tpType.
     */
    private boolean isNonDefaultTPType(TPType tpType) {
        TPCapable tpCapable = findSelectedTpCapable();

        if (tpCapable == null) {
            return false;
        }
        if (tpCapable.getDefaultTeachPendent() != tpType) {
            return true;
        }

        return false;
    }

    private void digitKeyBinding(String digit) {
        JButton button = new JButton(digit);
        button.setFont(FONT_SIZE_24);
        button.addActionListener(evt -> type(digit));
        numberButtonsPanel.add(button);
    }

    /**
     * Standard is 100 by 45 pixels and each OEM button is 97 by 45, so the three buttons plus two
     * 3 pixel fillers total 300, the width SerialNumberScreenImpl gives the panel.
     */
    protected void makeControlBoxButton(JToggleButton controlBoxButton, final ControlBoxType type) {
        if (type == ControlBoxType.STANDARD) {
            controlBoxButton.setText("Standard");
            controlBoxButton.setMaximumSize(new Dimension(100, 45));
            controlBoxButton.setPreferredSize(new Dimension(100, 45));
            controlBoxButton.setMinimumSize(new Dimension(100, 45));
        } else {
            // OEM_AC, for example, is labelled "OEM AC".
            controlBoxButton.setText(type.name().replace("_", " "));
            controlBoxButton.setMaximumSize(new Dimension(97, 45));
            controlBoxButton.setPreferredSize(new Dimension(97, 45));
            controlBoxButton.setMinimumSize(new Dimension(97, 45));
        }
        controlBoxButton.setFocusable(false);
        controlBoxButton.addActionListener(evt -> contolBoxType = type);
        // The shared ButtonGroup keeps exactly one control box button selected at a time.
        controlBoxTypeGroup.add(controlBoxButton);
        controlBoxTypePanel.add(controlBoxButton);
    }

    /**
     * Lays out all widgets with leftPos as the x origin; it is called on entry and on every frame
     * resize, so it must handle repeated calls.
     */
    protected abstract void addAllPanels(int leftPos);

    @Override
    public void enter(Object o){
        // Vetoes robot mode change messages while the screen is shown; the OK handler cancels this
        // veto.
        EventNotificationService.notify(VetoListener.class, listener -> listener.veto(SerialNumberScreen.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES));

        Optional<JFrame> frame = JFrameUtils.getParentFrame();
        // Without a parent frame, no resize listener is added and no panels are laid out.
        if (frame.isPresent()) {
            resizeListener = new ResizePanelListener(BUTTON_PANEL_APPX_WIDTH);
            frameInstance = frame.get();
            frameInstance.addComponentListener(resizeListener);
            // Centres the button area of roughly 350 pixels: a frame 1024 pixels wide gives (1024
            // - 350) / 2 = 337.
            int leftPos = (frameInstance.getWidth() - BUTTON_PANEL_APPX_WIDTH) / 2;
            addAllPanels(leftPos);
        }
    }

    @Override
    public Object exit() {
        // Skips removal when enter found no frame; otherwise the listener is removed so that a
        // resize after leaving does not lay out this card again.
        if (frameInstance != null) {
            frameInstance.removeComponentListener(resizeListener);
        }
        return super.exit();
    }

    public void update () {
        RobotTypeIdentifier selectedType = findSelectedType();

        // When no type matches, the pattern is empty and the prompt ends with a plain colon.
        String expectedPattern = selectedType != null ? selectedType.expectedSerialPattern(): "";

        // A pattern P makes the prompt end in " (P):".
        final String enterSerialText = String.format("Enter robot serial number %s",
            expectedPattern.isEmpty() ? ":" : String.format(" (%s):", expectedPattern));

        serialTextLabel.setText(enterSerialText);
        serialField.requestFocus();
        selectedRobotChanged();
    }

    /**
     * Overwrites robotTypeId only on a match, so a partial serial keeps the previous type for the
     * pendant lookup while OK stays disabled.
     */
    private void selectedRobotChanged() {
        RobotTypeIdentifier selectedType = findSelectedType();
        if (selectedType != null) {
            robotTypeId = selectedType;
        }

        updateTeachPendantComboBox();
        updateOKButton();
    }


    private void updateTeachPendantComboBox() {
        TPCapable tpCapable = findSelectedTpCapable();
        // Requires both a current match and a capability, because robotTypeId alone may be left
        // over from an earlier match.
        if (findSelectedType() != null && tpCapable != null) {
            updateSupportedTeachPendants(tpCapable);
            tpTypeComboBox.setEnabled(true);
            return;
        }
        tpTypeComboBox.setEnabled(false);
    }

    private void updateSupportedTeachPendants(TPCapable tpCapable) {
        tpTypeComboBox.setModel(new DefaultComboBoxModel<>(tpCapable.getSupportedTeachPendents()));
        // Keeps an earlier non-default choice when one is set; otherwise it selects the
        // capability's default pendant.
        tpTypeComboBox.setSelectedItem(initialTPType != null ? initialTPType : tpCapable.getDefaultTeachPendent());
    }

    private void updateOKButton() {
        okButton.setEnabled(findSelectedType() != null);
    }

    /**
     * Returns the first capability in set iteration order that supports the current robot type id,
     * or null when no type has been matched yet.
     */
    private TPCapable findSelectedTpCapable() {
        if (robotTypeId == null) {
            return null;
        }
        for (TPCapable capability : tpCapabilities) {
            if (capability.supportsRobotType(robotTypeId.getRobotTypeId())) {
                return capability;
            }
        }
        return null;
    }

    /**
     * Returns the first identifier in set iteration order whose isValidSerial accepts the whole
     * field text; when several accept it, the set's order decides which wins.
     */
    private RobotTypeIdentifier findSelectedType() {
        RobotTypeIdentifier result = null;
        for (RobotTypeIdentifier type : robotTypeIdentifiers) {
            if (type.isValidSerial(serialField.getText())) {
                result = type;
                break;
            }
        }
        return result;
    }

    private void type(String s) {
        // Inserts at the caret rather than appending; the insert moves the caret, which triggers
        // matching again through the caret listener.
        int position = serialField.getCaretPosition();
        try {
            serialField.getDocument().insertString(position, s, null);
        } catch (BadLocationException ex) {
            LOG.error("Error in serial number insert position: %s", ex.getMessage());
        }
        // Returns focus so the field keeps showing its caret after a keypad button press.
        serialField.requestFocusInWindow();
    }

    /**
     * Centres the layout again on every frame resize, using the same formula as enter.
     */
    private class ResizePanelListener extends ComponentAdapter {

        private final int buttonPanelAppxWidth;

        public ResizePanelListener(int buttonPanelAppxWidth) {
            this.buttonPanelAppxWidth = buttonPanelAppxWidth;
        }

        @Override
        public void componentResized(ComponentEvent e) {
            int leftPos = (frameInstance.getWidth() - buttonPanelAppxWidth) / 2;
            addAllPanels(leftPos);
        }
    }

    @Override
    public String toString() {
        // Always returns the base class name, so every subclass instance gives the same string.
        return SerialNumberScreen.class.getName();
    }
}
