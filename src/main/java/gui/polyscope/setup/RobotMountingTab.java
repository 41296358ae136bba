/*
 * Shows a 3D robot and lets the user set its mounting tilt (0 to π) and base rotation (0 to 2π),
 * kept in radians and shown in degrees. Buttons jump to fixed tilts, step to the next 45°
 * multiple, or, while held, start a RotateViewThread that moves the volatile angle fields every 50
 * ms. Each Arm update queues an UpdateGraphicsRunnable on the canvas, which redraws the joints and
 * passes the fields to changeBaseAngle and changeTiltAngle. Those write a changed angle into the
 * installation's world transform, request a robot stop and send the new gravity to the controller.
 * Calls to enter and exit must come in pairs.
 */
package gui.polyscope.setup;

import com.ur.i18n.TextResource;
import com.ur.lang.DecimalFormatFactory;
import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.lang.react.RecipeHelper;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.visualizer.canvas.RobotCanvas3D;
import com.ur.polyscope.visualizer.canvas.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.canvasbehavior.URCanvas3DFingerDragViewShifter;
import com.ur.polyscope.visualizer.element.VisualizerElementType;
import com.ur.resources.ViewImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.hmc.ControllerSocketSender;

import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.Arrays;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.commons.math3.util.Precision;

/**
 * Robot Mounting Tab GUI
 *
 */
public class RobotMountingTab extends CardPanel {
    private static final String ROBOT_SETUP_PANEL = "robotSetupPanel";

    /**
     * Formats with one decimal place and half-even rounding; the second pattern keeps the minus
     * sign for negative values, so π/4 shows as 45.0.
     */
    private final DecimalFormat decimalFormat = DecimalFormatFactory.createHalfEvenDecimalFormat("0.0;-0.0");
    private final InstallationComponentLookup installationLookupService;
    private final RobotCanvas3DFactory robotCanvas3DFactory;
    private final StopRobotIfBrakeReleased stopRobotIfBrakeReleased;

    private final RecipeHelper recipeHelper;

    /**
     * Built in initComponents; every later use, including the drag shifter in the constructor,
     * depends on that call having run first.
     */
    private RobotCanvas3D robotCanvas3D;
    /**
     * Current mounting angles in radians. They are volatile because RotateViewThread writes them
     * while UpdateGraphicsRunnable reads them on another thread. They reach the installation only
     * when that runnable passes them to the change methods.
     */
    private volatile double baseAngle;
    private volatile double tiltAngle;
    /**
     * Radians added per 50 ms step while a hold button is pressed: +0.01 or −0.01, and 0 ends the
     * matching rotate loop.
     */
    private volatile double baseAngleVel;
    private volatile double tiltAngleVel;
    /**
     * Incremented by each new RotateViewThread. A thread keeps looping only while its own number
     * is the latest, so starting a new one retires the older ones.
     */
    private volatile int rotateGeneration;
    /**
     * Set to the most recently constructed tab and returned by instance().
     */
    private static RobotMountingTab instance;
    /**
     * Cleared on enter, on exit and when an installation loads; set when a change method writes a
     * new angle.
     */
    private boolean changesWereMade = false;

    // GUI Controls
    private JLabel baseAngleLabel;
    private JPanel bottomSidePanel;
    private JLabel mountingTitleLabel;
    private JPanel northPanel;
    private JPanel rightSidePanel;
    private JLabel tiltAngleLabel;
    private final ViewContext viewContext;

    /**
     * Component name assigned to the base angle label in initComponents.
     */
    public static final String BASE_ANGLE_LABEL_NAME = "baseAngleLabel_" + RobotMountingTab.class.getName();
    /**
     * Also used by RobotMountingMenuExtension as the internal name of its menu action.
     */
    public static final String SHOW_MOUNTING_ACTION = "showMountingAction." + RobotMountingTab.class.getSimpleName();

    @Inject
    RobotMountingTab(InstallationComponentLookup installationLookupService, ViewContext viewContext, RobotCanvas3DFactory robotCanvas3DFactory, StopRobotIfBrakeReleased stopRobotIfBrakeReleased, @Source(Arm.class) Recipe<Arm> armRecipe) {
        this.recipeHelper = new RecipeHelper();
        this.installationLookupService = installationLookupService;
        this.viewContext = viewContext;
        this.robotCanvas3DFactory = robotCanvas3DFactory;
        this.stopRobotIfBrakeReleased = stopRobotIfBrakeReleased;
        // Registers ArmConsumer for Arm updates. The subscription itself happens only in enter and
        // is dropped in exit.
        this.recipeHelper.add(Arm.class, armRecipe, new ArmConsumer());

        instance = this;

        initComponents();

        // initComponents must run before this line because it creates robotCanvas3D, which the
        // drag shifter is attached to.
        new URCanvas3DFingerDragViewShifter(robotCanvas3D);

        setName(ROBOT_SETUP_PANEL);

        initHelpIds();

        // Uses northPanel, which initComponents also creates.
        configureTitle(viewContext.getFontFactory().getRelativeFont(URFontFactory.Size.MEDIUM), northPanel);
    }

    public static RobotMountingTab instance() {
        return instance;
    }

    private void initHelpIds() {
        viewContext.getHelpIdAssigner().assignHelpId(mountingTitleLabel, "gui:installation_mounting_tab");
        viewContext.getHelpIdAssigner().assignHelpId(rightSidePanel, "gui:installation_mounting_tab_tilt_angle");
        viewContext.getHelpIdAssigner().assignHelpId(bottomSidePanel, "gui:installation_mounting_tab_mounting_angle");
    }

    @Override
    public void enter(Object state) {
        super.enter(state);
        changesWereMade = false;
        // Reloads both angles from the installation's world transform. Any held-button drift not
        // yet committed by a change method is discarded, and the labels show the stored values.
        SetupFeatureContainerNode featureContainer = (SetupFeatureContainerNode) installationLookupService
                .getComponent(SetupFeatureContainerNode.class);

        baseAngle = featureContainer.getWorldTransform().getMountingBaseAngle();
        setBaseAngleText();

        tiltAngle = featureContainer.getWorldTransform().getMountingTiltAngle();
        setTiltAngleText();

        robotCanvas3D.setVisible(true);
        robotCanvas3D.enter();

        // Starts Arm deliveries to ArmConsumer; exit undoes this.
        recipeHelper.subscribe(Arm.class);

        // While the tab is shown, a newly loaded installation replaces the displayed angles, with
        // the canvas hidden during the reload and shown again afterward. The registration is keyed
        // on this tab, and exit removes it.
        EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {

            @Override
            public void installationLoaded(Installation installation) {
                SetupFeatureContainerNode n = (SetupFeatureContainerNode) installationLookupService.getComponent(SetupFeatureContainerNode.class);
                changesWereMade = false;

                robotCanvas3D.setVisible(false);

                baseAngle = n.getWorldTransform().getMountingBaseAngle();
                setBaseAngleText();
                tiltAngle = n.getWorldTransform().getMountingTiltAngle();
                setTiltAngleText();

                robotCanvas3D.setVisible(true);
            }
        });
    }

    @Override
    public Object exit() {
        // Reverses enter: Arm updates stop first, then the load listener is dropped, then the
        // canvas is hidden and left.
        recipeHelper.unsubscribe(Arm.class);
        EventNotificationService.unregister(this, InstallationStateListener.class);
        robotCanvas3D.setVisible(false);
        robotCanvas3D.exit();
        changesWereMade = false;
        return super.exit();
    }

    /**
     * Commits a tilt in radians. The value is compared with the stored angle, not the field, using
     * a tolerance of 0.001 rad, so repeated calls with an unchanged angle do nothing. On a change
     * it requests a stop, updates the field and label, and writes the world transform. It then
     * sends the node's gravity, read after that write.
     */
    private void changeTiltAngle(double angle) {

        SetupFeatureContainerNode setupFeatureContainerNode = (SetupFeatureContainerNode) installationLookupService
                .getComponent(SetupFeatureContainerNode.class);


        if (!Precision.equals(setupFeatureContainerNode.getWorldTransform().getMountingTiltAngle(), angle, 0.001)) {
            changesWereMade = true;
            stopRobotIfBrakeReleased();
            this.tiltAngle = angle;
            setTiltAngleText();
            setupFeatureContainerNode.getWorldTransform().setMountingTiltAngle(this.tiltAngle);
            ControllerSocketSender.sendSetGravity(setupFeatureContainerNode.getGravity());
        }
    }

    /**
     * Same flow as changeTiltAngle for the base rotation. No range is enforced here; the callers
     * shown wrap the angle into 0 to 2π first.
     */
    private void changeBaseAngle(double angle) {

        SetupFeatureContainerNode setupFeatureContainerNode = (SetupFeatureContainerNode) installationLookupService.getComponent(SetupFeatureContainerNode.class);

        if (!Precision.equals(setupFeatureContainerNode.getWorldTransform().getMountingBaseAngle(), angle, 0.001)) {
            changesWereMade = true;
            stopRobotIfBrakeReleased();
            this.baseAngle = angle;
            setBaseAngleText();
            setupFeatureContainerNode.getWorldTransform().setMountingBaseAngle(this.baseAngle);
            ControllerSocketSender.sendSetGravity(setupFeatureContainerNode.getGravity());
        }
    }

    private void stopRobotIfBrakeReleased() {
        // Passes this class as the requester to the injected helper's requestStopWithVeto.
        stopRobotIfBrakeReleased.requestStopWithVeto(RobotMountingTab.class);
    }

    public void setTiltAngleText() {
        // Converts radians to degrees and appends a degree sign, so π/2 gives 90.0°.
        tiltAngleLabel.setText(decimalFormat.format((tiltAngle / Math.PI) * 180) + "\u00b0");
    }

    public void setBaseAngleText() {
        baseAngleLabel.setText(decimalFormat.format((baseAngle / Math.PI) * 180) + "\u00b0");
    }

    /**
     * Builds the layout: the title at the north, the 3D canvas in the center, tilt controls
     * stacked on the east and base controls along the south. One-shot buttons use action
     * listeners, while the hold-to-rotate buttons use mouse press and release listeners.
     */
    private void initComponents() {
        northPanel = new JPanel();
        mountingTitleLabel = new JLabel();

        JPanel centerPanel = new JPanel();
        JPanel robotPanel = new JPanel();

        rightSidePanel = new JPanel();
        final JButton ceilingButton = new JButton();
        final JButton wallButton = new JButton();
        final JButton groundButton = new JButton();
        final JLabel tiltTitleLabel = new JLabel();

        final JButton tiltUpFortyFiveButton = new JButton();
        final JButton tiltUpButton = new JButton();
        tiltAngleLabel = new JLabel();

        final JButton tiltDownButton = new JButton();
        final JButton tiltDownFortyFiveButton = new JButton();
        bottomSidePanel = new JPanel();
        final JLabel rotateHintLabel = new JLabel();
        final JButton baseIncreaseFortyFiveButton = new JButton();
        final JButton baseIncreaseButton = new JButton();
        baseAngleLabel = new JLabel();
        final JButton baseDecreaseButton = new JButton();
        final JButton baseDecreaseFortyFiveButton = new JButton();

        setLayout(new BorderLayout());

        TextResource textResource = viewContext.getTextResource(TextResource.class);

        /*
        * Top Panel
        */
        mountingTitleLabel.setText(textResource.installationRobotMounting());
        northPanel.add(mountingTitleLabel);
        add(northPanel, BorderLayout.NORTH);
        
        /*
        * Center Panel
        */
        centerPanel.setLayout(new BorderLayout());
        
        robotPanel.setMinimumSize(new Dimension(600, 400));
        robotPanel.setPreferredSize(new Dimension(600, 400));
        robotPanel.setLayout(new BorderLayout());
        centerPanel.add(robotPanel, BorderLayout.CENTER);
        // Creates the canvas that enter, exit and the Arm updates all use.
        robotCanvas3D = robotCanvas3DFactory.buildMetalRobot();
        robotCanvas3D.setDebugName("Robot Mounting 3D Canvas");
        robotCanvas3D.showStaticElements(Arrays.asList(VisualizerElementType.PAYLOAD_COG, VisualizerElementType.TCP));
        robotPanel.add(robotCanvas3D.getComponent(), BorderLayout.CENTER);
        
        /*
        * Right Side Panel
        */
        rightSidePanel.setLayout(new BoxLayout(rightSidePanel, BoxLayout.Y_AXIS));
        
        ceilingButton.setIcon(ViewImageResource.roboticonCieling());
        ceilingButton.setMaximumSize(new Dimension(60, 45));
        ceilingButton.setMinimumSize(new Dimension(60, 45));
        ceilingButton.setPreferredSize(new Dimension(60, 45));        
        ceilingButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ceilingButtonActionPerformed();
            }
        });
        rightSidePanel.add(ceilingButton);

        rightSidePanel.add(Box.createVerticalStrut(2));

        wallButton.setIcon(ViewImageResource.roboticonWall());
        wallButton.setMaximumSize(new Dimension(60, 45));
        wallButton.setMinimumSize(new Dimension(60, 45));
        wallButton.setPreferredSize(new Dimension(60, 45));        
        wallButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                wallButtonActionPerformed();
            }
        });
        rightSidePanel.add(wallButton);

        rightSidePanel.add(Box.createVerticalStrut(2));

        groundButton.setIcon(ViewImageResource.roboticonGround());
        groundButton.setMaximumSize(new Dimension(60, 45));
        groundButton.setMinimumSize(new Dimension(60, 45));
        groundButton.setPreferredSize(new Dimension(60, 45));        
        groundButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                groundButtonActionPerformed();
            }
        });
        rightSidePanel.add(groundButton);

        rightSidePanel.add(Box.createVerticalStrut(2));

        tiltTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        tiltTitleLabel.setText(textResource.installationRobotMountingTilt());
        rightSidePanel.add(tiltTitleLabel);

        tiltUpFortyFiveButton.setIcon(ViewImageResource.gtkGoUp());
        tiltUpFortyFiveButton.setText(textResource.fourtyfiveDegrees());
        tiltUpFortyFiveButton.setMargin(new Insets(2, 2, 2, 2));
        tiltUpFortyFiveButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        tiltUpFortyFiveButton.setHorizontalTextPosition(SwingConstants.CENTER);
        tiltUpFortyFiveButton.setMaximumSize(new Dimension(60, 58));
        tiltUpFortyFiveButton.setMinimumSize(new Dimension(60, 58));
        tiltUpFortyFiveButton.setPreferredSize(new Dimension(60, 58));
        tiltUpFortyFiveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                tiltUpFortyFiveButtonActionPerformed();
            }
        });
        rightSidePanel.add(tiltUpFortyFiveButton);

        rightSidePanel.add(Box.createVerticalStrut(2));

        tiltUpButton.setIcon(ViewImageResource.gtkGoUp());
        tiltUpButton.setMaximumSize(new Dimension(60, 45));
        tiltUpButton.setMinimumSize(new Dimension(60, 45));
        tiltUpButton.setPreferredSize(new Dimension(60, 45));        
        // Press starts a RotateViewThread with a positive velocity. Release sets the velocity to
        // 0, which ends that thread's loop.
        tiltUpButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                tiltUpButtonMousePressed();
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                tiltUpButtonMouseReleased();
            }
        });
        rightSidePanel.add(tiltUpButton);

        rightSidePanel.add(Box.createVerticalStrut(2));

        tiltAngleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        tiltAngleLabel.setText("0\u00b0");
        tiltAngleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        tiltAngleLabel.setMaximumSize(new Dimension(57, 25));
        tiltAngleLabel.setPreferredSize(new Dimension(57, 25));   
        rightSidePanel.add(tiltAngleLabel);

        tiltDownButton.setIcon(ViewImageResource.gtkGoDown());
        tiltDownButton.setMaximumSize(new Dimension(60, 45));
        tiltDownButton.setMinimumSize(new Dimension(60, 45));
        tiltDownButton.setPreferredSize(new Dimension(60, 45));        
        tiltDownButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                tiltDownButtonMousePressed();
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                tiltDownButtonMouseReleased();
            }
        });
        rightSidePanel.add(tiltDownButton);

        rightSidePanel.add(Box.createVerticalStrut(2));

        tiltDownFortyFiveButton.setIcon(ViewImageResource.gtkGoDown());
        tiltDownFortyFiveButton.setText(textResource.fourtyfiveDegrees());
        tiltDownFortyFiveButton.setMargin(new Insets(2, 2, 2, 2));
        tiltDownFortyFiveButton.setVerticalTextPosition(SwingConstants.TOP);
        tiltDownFortyFiveButton.setHorizontalTextPosition(SwingConstants.CENTER);
        tiltDownFortyFiveButton.setMaximumSize(new Dimension(60, 58));
        tiltDownFortyFiveButton.setMinimumSize(new Dimension(60, 58));
        tiltDownFortyFiveButton.setPreferredSize(new Dimension(60, 58));
        tiltDownFortyFiveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                tiltDownFortyFiveButtonActionPerformed();
            }
        });
        rightSidePanel.add(tiltDownFortyFiveButton);

        centerPanel.add(rightSidePanel, BorderLayout.EAST);
        
        /*
        * Bottom Side Panel
        */
        rotateHintLabel.setText(textResource.rotateRobotBaseMounting());
        bottomSidePanel.add(rotateHintLabel);

        baseIncreaseFortyFiveButton.setIcon(ViewImageResource.gtkGoBackLtr());
        baseIncreaseFortyFiveButton.setText(textResource.fourtyfiveDegrees());
        baseIncreaseFortyFiveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                baseIncreaseFortyFiveButtonActionPerformed();
            }
        });
        bottomSidePanel.add(baseIncreaseFortyFiveButton);

        baseIncreaseButton.setIcon(ViewImageResource.gtkGoBackLtr());
        baseIncreaseButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                baseIncreaseButtonMousePressed();
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                baseIncreaseButtonMouseReleased();
            }
        });
        bottomSidePanel.add(baseIncreaseButton);

        baseAngleLabel.setName(BASE_ANGLE_LABEL_NAME);
        baseAngleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // Placeholder text until enter replaces it with the stored angle.
        baseAngleLabel.setText("359\u00b0");
        baseAngleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        baseAngleLabel.setIconTextGap(0);
        baseAngleLabel.setMaximumSize(new Dimension(50, 15));
        baseAngleLabel.setMinimumSize(new Dimension(50, 15));
        baseAngleLabel.setPreferredSize(new Dimension(58, 15));        
        bottomSidePanel.add(baseAngleLabel);

        baseDecreaseButton.setIcon(ViewImageResource.gtkGoBackRtl());
        baseDecreaseButton.setHorizontalTextPosition(SwingConstants.LEADING);
        baseDecreaseButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                baseDecreaseButtonMousePressed();
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                baseDecreaseButtonMouseReleased();
            }
        });
        bottomSidePanel.add(baseDecreaseButton);

        baseDecreaseFortyFiveButton.setIcon(ViewImageResource.gtkGoBackRtl());
        baseDecreaseFortyFiveButton.setText(textResource.fourtyfiveDegrees());
        baseDecreaseFortyFiveButton.setHorizontalTextPosition(SwingConstants.LEADING);
        baseDecreaseFortyFiveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                baseDecreaseFortyFiveButtonActionPerformed();
            }
        });
        bottomSidePanel.add(baseDecreaseFortyFiveButton);

        centerPanel.add(bottomSidePanel, BorderLayout.SOUTH);
        
        add(centerPanel, BorderLayout.CENTER);
    }

    private void tiltDownButtonMouseReleased() {
        tiltAngleVel = 0;
    }

    /**
     * Negative velocity lowers the tilt. The new thread passes straight through its base loop
     * unless a base button is also held, since baseAngleVel is otherwise 0.
     */
    private void tiltDownButtonMousePressed() {
        tiltAngleVel = -0.01;
        new RotateViewThread().start();
    }

    private void tiltUpButtonMouseReleased() {
        tiltAngleVel = 0;
    }

    private void tiltUpButtonMousePressed() {
        tiltAngleVel = 0.01;
        new RotateViewThread().start();
    }

    /**
     * Steps down to the previous multiple of π/4. Subtracting 0.1 first makes an angle that is
     * already on a multiple move a full step. At π/2, (1.571 − 0.1)/0.785 = 1.87, floored to 1,
     * gives π/4. At 0.05 the floor is −1, so the result −π/4 is clamped to 0.
     */
    private void tiltDownFortyFiveButtonActionPerformed() {
        double pi45 = Math.PI / 4;
        SetupFeatureContainerNode setupFeatureContainerNode = (SetupFeatureContainerNode) installationLookupService.getComponent(SetupFeatureContainerNode.class);
        double angle = Math.floor((setupFeatureContainerNode.getWorldTransform().getMountingTiltAngle() - 0.1) / pi45) * Math.PI / 4d;
        if (angle < 0) {
            angle = 0d;
        }
        changeTiltAngle(angle);
    }

    /**
     * Steps up the same way. At π/2, (1.571 + 0.1)/0.785 = 2.13, ceiled to 3, gives 3π/4. At π the
     * result 5π/4 is clamped to π.
     */
    private void tiltUpFortyFiveButtonActionPerformed() {
        double pi45 = Math.PI / 4;
        SetupFeatureContainerNode setupFeatureContainerNode = (SetupFeatureContainerNode) installationLookupService.getComponent(SetupFeatureContainerNode.class);
        double angle = Math.ceil((setupFeatureContainerNode.getWorldTransform().getMountingTiltAngle() + 0.1) / pi45) * Math.PI / 4d;
        if (angle > Math.PI) {
            angle = Math.PI;
        }
        changeTiltAngle(angle);
    }

    /**
     * Same stepping for the base, but it wraps instead of clamping. At 0, floor(−0.1/0.785) = −1
     * gives −π/4, and adding 2π makes it 7π/4.
     */
    private void baseDecreaseFortyFiveButtonActionPerformed() {
        double pi45 = Math.PI / 4;
        SetupFeatureContainerNode setupFeatureContainerNode = (SetupFeatureContainerNode) installationLookupService.getComponent(SetupFeatureContainerNode.class);
        double angle = Math.floor((setupFeatureContainerNode.getWorldTransform().getMountingBaseAngle() - 0.1) / pi45) * Math.PI / 4d;
        if (angle < 0) {
            angle += 2 * Math.PI;
        }
        changeBaseAngle(angle);
    }

    /**
     * At 2π, ceil(6.38/0.785) = 9 gives 9π/4, which wraps to π/4. From 7π/4 the result is 8·π/4 =
     * 2π, which is not greater than 2π and so is kept, showing 360.0°.
     */
    private void baseIncreaseFortyFiveButtonActionPerformed() {
        double pi45 = Math.PI / 4;
        SetupFeatureContainerNode setupFeatureContainerNode = (SetupFeatureContainerNode) installationLookupService.getComponent(SetupFeatureContainerNode.class);
        double angle = Math.ceil((setupFeatureContainerNode.getWorldTransform().getMountingBaseAngle() + 0.1) / pi45) * Math.PI / 4d;
        if (angle > 2 * Math.PI) {
            angle -= 2 * Math.PI;
        }
        changeBaseAngle(angle);
    }

    private void baseIncreaseButtonMousePressed() {
        // 0.01 rad every 50 ms is about 11.5° per second.
        baseAngleVel = 0.01;
        new RotateViewThread().start();
    }

    private void baseIncreaseButtonMouseReleased() {
        baseAngleVel = 0;
    }

    private void baseDecreaseButtonMousePressed() {
        baseAngleVel = -0.01;
        new RotateViewThread().start();
    }

    private void baseDecreaseButtonMouseReleased() {
        baseAngleVel = 0;
    }

    private void groundButtonActionPerformed() {
        // Ground, wall and ceiling map to tilts 0, π/2 and π, each committed at once through
        // changeTiltAngle.
        changeTiltAngle(0.0);
    }

    private void wallButtonActionPerformed() {
        changeTiltAngle(Math.PI / 2);
    }

    private void ceilingButtonActionPerformed() {
        changeTiltAngle(Math.PI);
    }

    /**
     * Thread to rotate the view
     */
    private class RotateViewThread extends Thread {

        /**
         * Value of rotateGeneration taken at construction; both loops stop once a newer thread has
         * incremented it.
         */
        private final int generation;

        public RotateViewThread() {
            super("RotateViewThread");
            generation = ++rotateGeneration;
        }

        @Override
        public void run() {
            // BASE
            while (baseAngleVel != 0 && generation == rotateGeneration) {
                baseAngle += baseAngleVel;

                // Wraps into 0 to 2π, so 6.29 becomes about 0.0068.
                if (baseAngle > 2 * Math.PI) {
                    baseAngle -= 2 * Math.PI;
                }
                if (baseAngle < 0) {
                    baseAngle += 2 * Math.PI;
                }

                // A failed or interrupted sleep is logged, and the loop carries on.
                try {
                    sleep(50);
                } catch (Exception e) {
                    Log.error("Speed thread (in RobotPositioningPanel) exception: ", e);
                }
            }

            // TILT
            while (tiltAngleVel != 0 && generation == rotateGeneration) {
                tiltAngle += tiltAngleVel;
                // Tilt is clamped to 0 to π rather than wrapped.
                if (tiltAngle > Math.PI) {
                    tiltAngle = Math.PI;
                }
                if (tiltAngle < 0) {
                    tiltAngle = 0;
                }

                try {
                    sleep(50);
                } catch (Exception e) {
                    Log.error("Speed thread (in RobotPositioningPanel) exception: ", e);
                }
            }
        }
    }

    /**
     * Queued once per Arm update. It copies the joint positions to the canvas and commits the
     * current angle fields.
     */
    private class UpdateGraphicsRunnable implements Runnable {
        private final JointPositionVector jointPosition;

        public UpdateGraphicsRunnable(JointPositionVector jointPosition) {
            this.jointPosition = jointPosition;
        }

        @Override
        public void run() {
            robotCanvas3D.setJointAngleVector(jointPosition);

            // These calls do nothing unless the fields differ from the stored angles by more than
            // 0.001, which is how drift from a held button gets written.
            changeBaseAngle(baseAngle);
            changeTiltAngle(tiltAngle);
        }
    }

    private class ArmConsumer implements Consumer<Arm> {
        @Override
        public void accept(Arm arm) {
            // Hands the work to the canvas queue instead of running it on the delivering thread.
            robotCanvas3D.addQueue(new UpdateGraphicsRunnable(arm.getActualJointsPosition()));
        }
    }
}
