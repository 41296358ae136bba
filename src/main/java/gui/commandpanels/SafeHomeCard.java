/*
 * Command panel that edits a Safe Home program node. It has a MoveJ section where the user picks
 * either joint speed plus acceleration or a motion time, a 3D view of the node's position with a
 * move-robot-here button, and labels for the safety configuration and the outputs the home is
 * assigned to. initComponents builds the widgets once, in the constructor. updateCard copies node
 * values into the widgets while isUpdating is set, and field listeners write user edits back
 * through the undo/redo aspect. enter and exit show and hide the 3D canvas around each visit, and
 * the node keeps speed and acceleration in radians while the fields show degrees.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.DecimalFormatFactory;
import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.move.legacy.MoveRequester;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.visualizer.canvas.RobotCanvas3D;
import com.ur.polyscope.visualizer.canvas.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.canvas.UpdateRobotGraphicsRunnable;
import com.ur.resources.ViewImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.swing.FormBuilder.PanelConstraints;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.card.CardLayoutUtil;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelContribution;

import gui.program.AdvancedPositionOptionType;
import gui.program.SafeHomeNode;
import gui.program.position.ImagePlaceHolder;
import gui.program.validation.CommonValidations;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as its own card panel: getCardPanel returns this instance and getCardPanelClass returns
 * this class, so the contribution and the displayed card are one object.
 */
public class SafeHomeCard extends CommandPanel<SafeHomeNode> implements CommandPanelContribution {

    /**
     * The placeholder size, the move button width and the robot panel width all derive from this
     * size, so changing it resizes the whole right-hand column.
     */
    private static final Dimension ROBOT_3D_IMAGE_SIZE = new Dimension(180, 180);

    private static final int TEXT_FIELD_COLUMNS = 3;
    private static final int RADIO_TEXT_WIDTH = 240;
    /**
     * Shared formatter for speed and acceleration display, with at most one decimal and half-even
     * rounding: 12.25 shows as "12.2" and 12.75 as "12.8".
     */
    private static DecimalFormat speedFormat = DecimalFormatFactory.createHalfEvenDecimalFormat("0.#");

    /**
     * Card keys in imagePlaceholder's CardLayout: SHOW_POSE selects the 3D canvas and
     * UNDEFINED_POSE selects the grey placeholder.
     */
    private static final String SHOW_POSE = "DEFINED";
    private static final String UNDEFINED_POSE = "UNDEFINED";
    private final CommonValidations commonValidations;
    private WidgetFactory factory;
    private JLabel safetyLabel;
    private JLabel safeHomeOutputLabel;
    private JPanel syncPanel;
    private JPanel imagePlaceholder;
    private JRadioButton speedAccelerationRadioButton;
    private JRadioButton timeRadioButton;
    private NumberField accelerationField;
    /**
     * These two fields are package-private, so the time-field listener can read timeField's text
     * directly through its card reference.
     */
    NumberField speedField;
    NumberField timeField;
    private MoveRequester moveRequester;
    private RobotCanvas3DFactory robotCanvas3DFactory;
    private JButton moveHereButton;

    //Used to keep track of if we're programatically changing the program or if the user has done it
    boolean isUpdating = false;

    /**
     * Created in createRobotPanel and hidden at first; enter shows it only for a defined node, and
     * exit hides it again.
     */
    private RobotCanvas3D robotCanvas3D;

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Fills ajc$tjp_0 at class load, before accelerationFieldActionPerformed can build a join
        // point from it.
        ajc$preClinit();
    }

    @Inject
    public SafeHomeCard(ViewContext viewContext, CommonValidations commonValidations, MoveRequester moveRequester, RobotCanvas3DFactory robotCanvas3DFactory) {
        super(SafeHomeNode.class, viewContext);
        // These assignments must come before initComponents: createTopPanel reads
        // commonValidations for the field validators, and createRobotPanel reads
        // robotCanvas3DFactory to build the canvas.
        this.commonValidations = commonValidations;
        this.moveRequester = moveRequester;
        this.robotCanvas3DFactory = robotCanvas3DFactory;
        initComponents();

        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_home");
    }

    @Override
    public CardPanel getCardPanel() {
        return this;
    }

    @Override
    public Class<? extends CardPanel> getCardPanelClass() {
        return SafeHomeCard.class;
    }

    private void initComponents() {
        ViewContext viewContext = getViewContext();

        TextResource textResource = viewContext.getTextResource(TextResource.class);
        // factory is assigned here, before the form builder chain below calls createTopPanel,
        // which uses it for the number fields, the checkbox and the MoveJ label.
        factory = viewContext.createWidgetFactory();
        safetyLabel = new JLabel(textResource.safeHomeSafetyConfiguredLongDesc());
        syncPanel = factory.createWarningMessagePanel(textResource.safeHomeOutOfSync());
        safeHomeOutputLabel = factory.createLabel("");

        safeHomeOutputLabel.setHorizontalAlignment(SwingConstants.CENTER);

        JLabel safeHomeLabel = factory.createLabel(textResource.safeHome());
        safeHomeLabel.setFont(viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD));
        JLabel outputsLabel = factory.createLabel(textResource.Outputs());
        outputsLabel.setFont(viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD));
        outputsLabel.setHorizontalAlignment(SwingConstants.CENTER);

        // Three-column form: header and description, then the MoveJ and robot panel spanning ten
        // rows, a separator, the outputs description, the safe-home and outputs labels side by
        // side, and the out-of-sync warning at the bottom.
        viewContext.createFormBuilder()
                .headerLabel(getViewContext().getTextResource(CommandNamesResource.class).Home(), PanelConstraints.SPAN_3_COLUMNS).end()
                .description(textResource.safeHomeNodeDescription(), PanelConstraints.SPAN_3_COLUMNS).end()
                .component(createTopPanel(), PanelConstraints.SPAN_3_COLUMNS, PanelConstraints.SPAN_10_ROWS).end(10).end(2)

                .component(factory.createSeparator(G5LookAndFeel.BETWEEN_CARD_COLOR), PanelConstraints.SPAN_3_COLUMNS).end()
                .description(textResource.safeHomeOutputDescription(), PanelConstraints.SPAN_3_COLUMNS).end()

                .label(safeHomeLabel, PanelConstraints.SPAN_2_COLUMNS).label(outputsLabel).end()
                .component(safetyLabel, PanelConstraints.SPAN_2_COLUMNS).label(safeHomeOutputLabel).end(2)
                .component(syncPanel, PanelConstraints.SPAN_3_COLUMNS).end()
                .setOnPanel(this);

        // No radio button is selected yet, so this falls into selectionChanged's else branch: the
        // time field is enabled and speed and acceleration are disabled until updateCard selects
        // the node's option.
        selectionChanged();

        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }

    /**
     * Builds the MoveJ form and the robot panel side by side. It assigns the three number fields,
     * both radio buttons and moveHereButton, which selectionChanged and updateCard later depend
     * on.
     */
    private JPanel createTopPanel() {
        final TextResource textResource = getViewContext().getTextResource(TextResource.class);

        // create the positions panel
        JPanel topPanel = new JPanel();
        // X_AXIS places the form, a 20-pixel strut, the robot panel and a trailing 50-pixel strut
        // left to right.
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));

        // Each number field gets its own listener object; this one sends the parsed text to the
        // node's motion time.
        timeField = factory.createNumberField(new SafeHomeCard$1(this));
        timeField.setColumns(TEXT_FIELD_COLUMNS);
        timeField.setUnitWidth(58);
        timeField.setUnit(Units.getText().unitS());
        timeField.setMode(Mode.PositiveNumbers);
        // Each field takes its validator from CommonValidations: the motion-time validator here,
        // and the joint speed and joint acceleration limit validators below.
        timeField.setErrorValidationStrategy(commonValidations.getNextMotionTimeValidator());
        timeField.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("###.#"));

        speedField = factory.createNumberField(new SafeHomeCardClosure2(this));
        speedField.setColumns(TEXT_FIELD_COLUMNS);
        speedField.setUnitWidth(58);
        speedField.setErrorValidationStrategy(commonValidations.getJointSpeedLimitValidator());
        speedField.setMode(Mode.PositiveNumbers);
        speedField.setUnit(Units.getText().unitDegS());
        speedField.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("###.#"));

        accelerationField = factory.createNumberField(new SafeHomeCardClosure3(this));
        accelerationField.setColumns(TEXT_FIELD_COLUMNS);
        accelerationField.setUnitWidth(58);
        accelerationField.setErrorValidationStrategy(commonValidations.getJointAccelerationLimitValidator());
        accelerationField.setMode(Mode.PositiveNumbers);
        accelerationField.setUnit(Units.getText().unitDegS2());
        accelerationField.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("###.#"));

        timeRadioButton = new JRadioButton(textResource.time());
        // The radio buttons and the acceleration label share RADIO_TEXT_WIDTH for maximum and
        // preferred size, so the number fields to their right line up.
        timeRadioButton.setMaximumSize(new Dimension(RADIO_TEXT_WIDTH, 250));
        timeRadioButton.setPreferredSize(new Dimension(RADIO_TEXT_WIDTH, 250));
        speedAccelerationRadioButton = new JRadioButton(textResource.jointSpeed());
        speedAccelerationRadioButton.setMaximumSize(new Dimension(RADIO_TEXT_WIDTH, 250));
        speedAccelerationRadioButton.setPreferredSize(new Dimension(RADIO_TEXT_WIDTH, 250));
        JLabel accelerationLabel = new JLabel(textResource.jointAcceleration());
        // The acceleration label is a plain label rather than a radio button, so it gets a
        // 36-pixel left inset.
        accelerationLabel.setBorder(BorderFactory.createEmptyBorder(0, 36, 0, 0));
        accelerationLabel.setMaximumSize(new Dimension(RADIO_TEXT_WIDTH, 250));
        accelerationLabel.setPreferredSize(new Dimension(RADIO_TEXT_WIDTH, 250));
        moveHereButton = new JButton(textResource.moveRobotHere());
        // The button is as wide as the 3D view, 180 pixels, and 40 high.
        Dimension moveButtonSize = new Dimension(ROBOT_3D_IMAGE_SIZE.width, 40);
        moveHereButton.setPreferredSize(moveButtonSize);
        moveHereButton.setMinimumSize(moveButtonSize);

        // Moves the robot to the node's stored joint positions, using the flip manager stored by
        // setFlipManager. updateCard disables the button while the node is undefined.
        moveHereButton.addActionListener((evt) -> moveRequester.moveTo(flipManager, getNode().getJointPositionVector()));

        JCheckBox useJointAnglesCheckBox = factory.createCheckBox(textResource.useJointAngles());
        // The checkbox starts checked and disabled, so it shows that MoveJ uses joint angles
        // without letting the user change it.
        useJointAnglesCheckBox.setSelected(true);
        useJointAnglesCheckBox.setEnabled(false);

        JLabel movejLabel = factory.createLabel(getViewContext().getTextResource(CommandNamesResource.class).MoveJ());
        movejLabel.setFont(getViewContext().getFontFactory().getRelativeFont(URFontFactory.Style.BOLD));
        final JPanel radioButtonPanel = getViewContext().createFormBuilder()
                .label(movejLabel, PanelConstraints.SPAN_5_COLUMNS).end()
                .component(speedAccelerationRadioButton, PanelConstraints.SPAN_3_COLUMNS).component(speedField, PanelConstraints.SPAN_2_COLUMNS).end()
                .component(accelerationLabel, PanelConstraints.SPAN_3_COLUMNS).component(accelerationField, PanelConstraints.SPAN_2_COLUMNS).end()
                .component(timeRadioButton, PanelConstraints.SPAN_3_COLUMNS).component(timeField, PanelConstraints.SPAN_2_COLUMNS).end(4)
                .component(useJointAnglesCheckBox, PanelConstraints.SPAN_5_COLUMNS)
                .getPanel();

        // Grouping makes the two radio buttons mutually exclusive, so selecting one deselects the
        // other; each button also gets its own item listener.
        final ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(timeRadioButton);
        timeRadioButton.addItemListener(new SafeHomeCardClosure4(this));
        buttonGroup.add(speedAccelerationRadioButton);
        speedAccelerationRadioButton.addItemListener(new SafeHomeCardClosure5(this));

        topPanel.add(radioButtonPanel);
        topPanel.add(Box.createHorizontalStrut(20));
        topPanel.add(createRobotPanel());
        topPanel.add(Box.createHorizontalStrut(50));

        return topPanel;
    }

    private JPanel createRobotPanel() {
        // The canvas starts hidden; enter decides whether to show it.
        robotCanvas3D = robotCanvas3DFactory.buildPositionRobot();
        robotCanvas3D.setDebugName("Safe Home Card 3D Canvas");
        robotCanvas3D.setVisible(false);
        robotCanvas3D.getComponent().setPreferredSize(ROBOT_3D_IMAGE_SIZE);
        robotCanvas3D.getComponent().setMaximumSize(ROBOT_3D_IMAGE_SIZE);

        Icon unreachableInfoIcon = ViewImageResource.metalQuestion();
        int spacerWidth = 2;
        // Width reserved to the right of the move button: the question icon's width plus 2, so a
        // 24-pixel icon gives 26.
        int rightSpacerWidth = unreachableInfoIcon.getIconWidth() + spacerWidth;

        //Panel that flips back and forth between showing the 3D model of the robot
        //and showing a grey warning screen
        //This also maintains the size of the 3D robot canvas
        imagePlaceholder = new JPanel(new CardLayout());
        imagePlaceholder.setBorder(BorderFactory.createLineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR, 3));
        imagePlaceholder.setPreferredSize(ROBOT_3D_IMAGE_SIZE);
        imagePlaceholder.setMaximumSize(ROBOT_3D_IMAGE_SIZE);
        // The placeholder is added first, and CardLayout shows the first card it is given, so the
        // grey screen is visible until updateCard flips to SHOW_POSE.
        imagePlaceholder.add(new ImagePlaceHolder(true, false, getViewContext(), ROBOT_3D_IMAGE_SIZE), UNDEFINED_POSE);
        imagePlaceholder.add(robotCanvas3D.getComponent(), SHOW_POSE);

        // create a panel containing the moveHere button
        JPanel moveButtonPanel = new JPanel();
        moveButtonPanel.setLayout(new BorderLayout());
        // The button sits at WEST and the spacer at EAST, which keeps the button left-aligned in
        // its 180-pixel row.
        moveButtonPanel.add(moveHereButton, BorderLayout.WEST);
        //Occupy the entire width. Adding this is important for the component to occupy the entire
        //column
        moveButtonPanel.setMaximumSize(new Dimension(ROBOT_3D_IMAGE_SIZE.width, 40));
        moveButtonPanel.setMinimumSize(new Dimension(ROBOT_3D_IMAGE_SIZE.width, 40));
        moveButtonPanel.setPreferredSize(new Dimension(ROBOT_3D_IMAGE_SIZE.width, 40));
        //Add empty panel so the moveHereButton is moved to the left
        JPanel moveButtonSpacer = new JPanel();
        moveButtonSpacer.setSize(rightSpacerWidth, 40);
        moveButtonPanel.add(moveButtonSpacer, BorderLayout.EAST);

        // create a panel containing the robot image
        JPanel posePanel = new JPanel();
        posePanel.setLayout(new BorderLayout());
        posePanel.add(imagePlaceholder, BorderLayout.CENTER);

        // create top-level robot panel for the 3D Viewer, grey screen
        //  and moveHereButton button
        JPanel robotPanel = new JPanel(new BorderLayout(10, 10));
        robotPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        robotPanel.setMaximumSize(new Dimension(ROBOT_3D_IMAGE_SIZE.width, 250));
        robotPanel.setMinimumSize(new Dimension(ROBOT_3D_IMAGE_SIZE.width, 250));
        robotPanel.setPreferredSize(new Dimension(ROBOT_3D_IMAGE_SIZE.width, 250));
        robotPanel.add(posePanel, BorderLayout.CENTER);
        robotPanel.add(moveButtonPanel, BorderLayout.SOUTH);

        return robotPanel;
    }

    /**
     * Shows the canvas only for a defined node, then queues a redraw with the node's actual joint
     * position vector. For an undefined node nothing is queued and the canvas stays hidden.
     */
    @Override
    public void enter(Object o) {
        super.enter(o);

        // If we're using a defined position then we want to make the next motion position visible
        robotCanvas3D.setVisible(!getNode().isUndefined());

        if (robotCanvas3D.getComponent().isVisible()) {
            robotCanvas3D.addQueue(new UpdateRobotGraphicsRunnable(robotCanvas3D, getNode().getActualJointPositionVector()));
        }
    }

    @Override
    public Object exit() {
        // flip to the image placeholder, so that when robotCanvas3D is hidden,
        //  we have something to show.
        CardLayoutUtil.flipToCard(imagePlaceholder, UNDEFINED_POSE);

        // hide the robotCanvas3D, so that re-used RobotCanvas3D instances
        //  don't show up next time this card is displayed.
        robotCanvas3D.setVisible(false);

        return super.exit();
    }

    /**
     * Package-level accessors that return the same widget instances updateCard fills.
     */
    NumberField getAccelerationField() {
        return accelerationField;
    }

    NumberField getSpeedField() {
        return speedField;
    }

    NumberField getTimeField() {
        return timeField;
    }

    JLabel getSafeHomeOutputLabel() {
        return safeHomeOutputLabel;
    }

    /**
     * Stores the flip manager in the inherited field that the move-here button passes to
     * moveRequester.
     */
    @Override
    public void setFlipManager(FlipManager flipManager) {
        this.flipManager = flipManager;
    }

    /**
     * Enables only the fields of the chosen MoveJ mode. Speed and acceleration are enabled when
     * their radio button is selected; otherwise only time is enabled, which also covers the case
     * where neither button is selected.
     */
    final void selectionChanged() {
        if (speedAccelerationRadioButton.isSelected()) {
            speedField.setEnabled(true);
            accelerationField.setEnabled(true);
            timeField.setEnabled(false);
        } else {
            speedField.setEnabled(false);
            accelerationField.setEnabled(false);
            timeField.setEnabled(true);
        }
    }

    /**
     * Shows the first two entries of getSafeHomeOutputs as config_out names, so outputs 3 and 5
     * give "config_out[3], config_out[5]". Shows the not-assigned text when the home is not
     * assigned to outputs.
     */
    private void setSafeHomeOutputLabel() {
        SafeHomeNode node = getNode();
        if (node.isSafeHomeAssignedToOutputs()) {
            String configOutDefaultName = "config_out";
            safeHomeOutputLabel.setText(configOutDefaultName + "[" + node.getSafeHomeOutputs()[0] + "], " + configOutDefaultName + "[" + node.getSafeHomeOutputs()[1] + "]");
        } else {
            TextResource textResource = getViewContext().getTextResource(TextResource.class);
            safeHomeOutputLabel.setText(textResource.safeHomeOutputNotAssigned());
        }
    }
    /**
     * Copies the node into the widgets with isUpdating set, so listeners that check the flag skip
     * their node writes while the fields change.
     */
    @Override
    protected void updateCard() {
        isUpdating = true;

        SafeHomeNode node = getNode();
        TextResource textResource = getViewContext().getTextResource(TextResource.class);
        // The out-of-sync warning is visible only when safety is enabled and the node is not
        // synced to it.
        syncPanel.setVisible(node.isSafetyEnabled() && !node.isSyncedToSafety());
        // Uses the same card keys as enter and exit: an undefined node shows the placeholder.
        CardLayoutUtil.flipToCard(imagePlaceholder, node.isUndefined() ? UNDEFINED_POSE : SHOW_POSE);
        safetyLabel.setText(node.isSafetyEnabled() ? textResource.safeHomeSafetyConfiguredLongDesc() : textResource.safeHomeNotConfigured());
        setSafeHomeOutputLabel();

        // Any option type other than TIME selects speed and acceleration. The selection is set
        // before the selectionChanged call below, so the enabled fields match the node.
        if (node.getAdvancedPositionOptionType() == AdvancedPositionOptionType.TIME) {
            timeRadioButton.setSelected(true);
        } else {
            speedAccelerationRadioButton.setSelected(true);
        }
        // The node holds radians: a speed of 1.0471976 rad shows as "60" after toDegrees and
        // speedFormat, and acceleration is converted the same way.
        this.speedField.setText(speedFormat.format(Math.toDegrees(node.getSpeed())));
        this.accelerationField.setText(speedFormat.format(Math.toDegrees(node.getAcceleration())));
        // Time text comes from String.valueOf rather than speedFormat, so a motion time of 2.0
        // becomes "2.0".
        this.timeField.setText(String.valueOf(node.getMotionTime()));
        moveHereButton.setEnabled(!node.isUndefined());
        selectionChanged();

        isUpdating = false;
    }

    /**
     * Hands the card and a join point, built from the static part set at class load, to the
     * aspect's around advice as a closure; the node write itself is in
     * accelerationFieldActionPerformed_aroundBody0 below.
     */
    @CompoundProgramChange
    final void accelerationFieldActionPerformed() {
        // runs the body through the undo/redo aspect as one compound program change
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = joinPoint;
        aspect.aroundAnnotatedMethod(new SafeHomeCard$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Converts the typed degrees to radians before storing, so 90 becomes about 1.5708. The write
     * is skipped while updateCard runs, so only user edits reach the node.
     */
    static final void accelerationFieldActionPerformed_aroundBody0(SafeHomeCard card, JoinPoint joinPoint) {
        if (!card.isUpdating) {
            final double value = PrimitiveUtils.parseDouble(card.accelerationField.getText());
            final double radianValue = Math.toRadians(value);
            card.getNode().setAcceleration(radianValue);
        }
    }

    /**
     * Builds the static join-point part that describes accelerationFieldActionPerformed. It must
     * exist before that method first runs, and the static block at class load ensures this.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SafeHomeCard.java", SafeHomeCard.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "accelerationFieldActionPerformed", "gui.commandpanels.SafeHomeCard", "", "", "", "void"), 407);
    }
}
