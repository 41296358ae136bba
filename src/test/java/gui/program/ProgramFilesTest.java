/*
 * Starts the whole program once, with its programs folder in a temporary directory, and then tests
 * saving and loading. It covers installations, installation variables, programs with their script
 * and text files, waypoint card settings and legacy program files. It also tests the script each
 * node kind writes, the on-screen file editor, and what the user is told when a file cannot be
 * written or read. Most steps run on the event thread through onScreen. Tests that expect an error
 * dialog stay off that thread and answer dialogs by polling Window.getWindows until their
 * condition ends. All tests share the one started program and its current installation.
 */
package gui.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.filemanager.FileContainer;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.internaltcp.domain.TCPSettings;
import com.ur.polyscope.payload.common.InstallationPayloadComponent;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramModel;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.valueobjects.Weight;
import com.ur.polyscope.viewfacade.safety.RobotInstallationPersistenceService;
import com.ur.swing.GuiUtilities;
import com.ur.swing.dialog.ErrorDialogCreator;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.modbus.ModbusComponent;
import com.ur.view.modbus.ModbusSignal;
import com.ur.view.modbus.ModbusUnit;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.util.swing.HTML;
import com.ur.view.polyscope.persistence.installation.RobotInstallationPersistence;
import com.ur.view.polyscope.persistence.installation.smoothtransition.SmoothTransitionSettings;
import com.ur.view.polyscope.persistence.installation.toolwrench.ToolWrenchConfiguration;
import com.ur.view.variables.domain.InstallationVariables;
import com.ur.view.variables.infrastructure.Persistence;

import gui.commandpanels.WaypointCard;
import gui.commandpanels.WaypointCardImpl;
import gui.installation.services.LookupServiceFacade;
import gui.main.OnScreenFileEditor;
import gui.main.URGUI;
import gui.polyscope.DashBoard;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.program.persistence.ProgramPersistenceStrategy;
import gui.program.direction.MoveDirectionNode;
import gui.program.position.PositionNode;
import gui.program.setnode.SetNode;
import gui.program.switchnode.CaseNode;
import gui.program.switchnode.SwitchNode;
import gui.program.until.UntilNode;
import gui.program.until.deceleration.UntilDecelerationShared;
import gui.program.until.types.UntilExpressionNode;
import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.IntPredicate;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.vecmath.Matrix3d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.junit.BeforeClass;
import org.junit.Test;

/** J08-J11, J14, J16: programs and installations of the started program are saved and loaded back equal, with their script. */
public class ProgramFilesTest {
    private static File programs;

    @BeforeClass
    public static void start() throws Exception {
        // The programs folder sits inside a fresh temporary directory. Each test writes its files
        // there.
        programs = new File(Files.createTempDirectory("programfiles").toFile(), "programs");
        System.setProperty("ur.programs", programs.getPath());
        // Starts with no bundle context, then polls every 100 ms for up to 10 s until
        // initialization is reported. The wait simply ends at that point if it never is.
        URGUI.run(null);
        for (int i = 0; i < 100 && !URGUI.isInitialized(); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * Unlike Runnable, a step may throw checked exceptions, such as those from file access.
     */
    private interface Step {
        void run() throws Exception;
    }

    /** Runs the step on the event thread, as the program's screens do. */
    private static void onScreen(Step step) throws Throwable {
        // Keeps whatever the step threw and rethrows it on the calling thread, so an assertion
        // error fails the test instead of being lost on the event thread.
        Throwable[] failure = new Throwable[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** Clicks the buttons of each dialog shown while keepGoing holds for the count so far, for at most 20 s; returns the count. */
    private static int answerDialogsWhile(IntPredicate keepGoing) throws InterruptedException {
        int dialogs = 0;
        // Every showing JDialog is counted again on each 100 ms poll, so the result counts
        // sightings, not distinct dialogs. Clicks are posted with invokeLater because this thread
        // is not the event thread.
        for (int i = 0; i < 200 && keepGoing.test(dialogs); i++) {
            Thread.sleep(100);
            for (Window each : Window.getWindows()) {
                if (each instanceof JDialog && each.isShowing()) {
                    dialogs++;
                    GuiUtilities.getComponentsOfType(JButton.class, (JDialog) each).forEach(button -> SwingUtilities.invokeLater(button::doClick));
                }
            }
        }
        return dialogs;
    }

    @Test
    public void installationWithItsComponentsIsSavedAndLoadedBackEqual() throws Throwable {
        onScreen(() -> {
            Installation installation = LookupServiceFacade.get(RobotInstallationSite.class).getInstallation();
            // Gives each installation part a value to round-trip. These are a TCP offset of 0.1 m
            // in z, a 1.5 kg payload with its center 0.05 m up and identity inertia, hard
            // transitions, a force limit of 42, a point named Corner and a Modbus unit with a
            // digital output on pin 5.
            installation.getComponent(TCPSettings.class).addNewTCP(new com.ur.monitor.model.Pose6d(0, 0, 0.1, 0, 0, 0));
            installation.setComponent(new InstallationPayloadComponent("Gripper", Weight.from(1.5, Weight.Unit.SI),
                    new Vector3d(0, 0, 0.05), new Matrix3d(1, 0, 0, 0, 1, 0, 0, 0, 1)));
            installation.getComponent(SmoothTransitionSettings.class).setTransitionHardness(SmoothTransitionSettings.TransitionHardness.HARD);
            installation.getComponent(ToolWrenchConfiguration.class).setToolWrenchForceLimit(42);
            GeomPoseNode point = new GeomPoseNode(LookupServiceFacade.get(RobotInstallationSite.class));
            point.setName("Corner");
            point.setPosition(new JointPositionVector(new double[6]), new Point3d(0.3, 0.2, 0.1), new Point3d());
            installation.getComponent(SetupFeatureContainerNode.class).insertGeomNode(point);
            ModbusUnit unit = new ModbusUnit("127.0.0.1");
            ModbusSignal signal = new ModbusSignal(LookupServiceFacade.get(ErrorDialogCreator.class), unit);
            signal.setModbusType(ModbusType.DIGITAL_OUTPUT);
            signal.setPin(5);
            unit.addSignal(signal);
            installation.getComponent(ModbusComponent.class).getModbusInterface().addUnit(unit);

            // Saving the current installation writes default.installation in the programs folder.
            // Loading it back from that path checks what was written.
            LookupServiceFacade.get(RobotInstallationPersistenceService.class).save(installation);
            Installation loaded = RobotInstallationPersistence.load(new File(programs, "default.installation"));

            // A delta of 0 requires the loaded offset to be exactly 0.1.
            assertEquals(0.1, loaded.getComponent(TCPSettings.class).getTCP("TCP").getOffsetPose().getPositionZ(), 0);
            InstallationPayloadComponent payload = loaded.getComponent(InstallationPayloadComponent.class);
            assertEquals("Gripper", payload.getName());
            assertEquals(1.5, payload.getMass().getIn(Weight.Unit.SI), 0);
            assertEquals(new Vector3d(0, 0, 0.05), payload.getCenterOfGravity());
            assertEquals(SmoothTransitionSettings.TransitionHardness.HARD, loaded.getComponent(SmoothTransitionSettings.class).getTransitionHardness());
            assertEquals(42, loaded.getComponent(ToolWrenchConfiguration.class).getToolWrenchForceLimit(), 0);
            GeomPoseNode corner = loaded.getComponent(SetupFeatureContainerNode.class).getFeatureByName("Corner");
            assertEquals(0.3, corner.getPose().getX(), 1e-9);
            ModbusUnit loadedUnit = loaded.getComponent(ModbusComponent.class).getModbusInterface().iterator().next();
            assertEquals("127.0.0.1", loadedUnit.getIP());
            assertEquals(5, loadedUnit.getSignals().get(0).getPin());
            assertEquals(ModbusType.DIGITAL_OUTPUT, loadedUnit.getSignals().get(0).getModbusType());
        });
    }

    @Test
    public void anInstallationThatCannotBeWrittenStaysUnsavedAndTheUserIsTold() throws Throwable {
        // A directory at the installation's file path means the save cannot create the file there.
        File blocked = new File(programs, "blocked.installation");
        assertTrue(blocked.mkdirs());
        onScreen(() -> {
            Installation installation = LookupServiceFacade.get(RobotInstallationSite.class).getInstallation();
            PersistanceMetaData saved = installation.getMetaData(PersistanceMetaData.class);
            // The installation is marked modified first, so there are unsaved changes to keep. The
            // original meta data is put back after the failed save.
            EventNotificationService.notify(InstallationStateListener.class, InstallationStateListener::installationModified);
            installation.setMetaData(new PersistanceMetaData(blocked));
            LookupServiceFacade.get(RobotInstallationPersistenceService.class).save(installation);
            installation.setMetaData(saved);
        });
        // Polls until at least one dialog has been seen, clicking its buttons to close it.
        int dialogs = answerDialogsWhile(shown -> shown == 0);
        assertTrue("the user is told", dialogs > 0);
        assertTrue("nothing was written, so the changes are still unsaved",
                LookupServiceFacade.get(RobotInstallationSite.class).hasModifications());
    }

    @Test
    public void installationVariablesThatCannotBeWrittenStayModified() throws Throwable {
        onScreen(() -> {
            Installation installation = LookupServiceFacade.get(RobotInstallationSite.class).getInstallation();
            PersistanceMetaData saved = installation.getMetaData(PersistanceMetaData.class);
            InstallationVariables variables = installation.getComponent(InstallationVariables.class);
            // A directory takes the place of the variables file, so writing the variables fails.
            assertTrue(new File(programs, "novariables.variables").mkdirs());
            variables.addInstallationVariable("i_count", "1");
            try {
                // The finally block restores the meta data and removes the variable even if the
                // assertion fails, because the installation is shared with later tests.
                installation.setMetaData(new PersistanceMetaData(programs.getPath(), "novariables"));
                LookupServiceFacade.get(Persistence.class).save(installation);
                assertTrue("the value is saved again later", variables.isModified());
            } finally {
                installation.setMetaData(saved);
                variables.removeInstallationVariable("i_count");
            }
        });
    }

    @Test
    public void programIsSavedWithScriptTextAndBackupAndLoadedBackEqual() throws Throwable {
        onScreen(() -> {
            EntityFactory factory = LookupServiceFacade.get(EntityFactory.class);
            ProgramRootNode program = factory.getPickAndPlaceTemplate();
            ProgramModel tree = program.getProgramTreeModel();
            // Fifteen nodes appended to main in this order. Index 7 is the assignment and index 8
            // is the script, and both are set up below.
            AbstractProgramNode[] nodes = {factory.createWaitNode(), factory.createCommentNode(), factory.createFolderNode(),
                factory.createLoopNode(), factory.createIfNode(), factory.createPopupNode(), factory.createHaltNode(),
                factory.createAssignmentNode(), factory.createScriptNode(), factory.createTimerNode(), factory.createSwitch(),
                factory.createDirectionNode(), factory.createPalletNode(), factory.createStackNode(), factory.createForceNode()};
            ((AssignmentNode) nodes[7]).setVariableWithoutChangeNotification(factory.createVariable());
            File scriptFile = new File(programs, "greet.script"); // as the on-screen file editor saves it
            Files.write(scriptFile.toPath(), "textmsg(\"hi\")\nsleep(0.5)\n".getBytes(StandardCharsets.UTF_8));
            ((ScriptNode) nodes[8]).setType(ScriptNode.Type.FILE_TYPE);
            ((ScriptNode) nodes[8]).setAndReadFile(scriptFile);
            // A comment is put inside the loop (nodes[3]) before the loop is added.
            tree.insertNodeInto(factory.createCommentNode(), nodes[3], 0);
            for (AbstractProgramNode each : nodes) {
                tree.insertNodeInto(each, program.getMainProgram(), program.getMainProgram().getChildCount());
            }
            SubProgramNode sub = factory.createSubProgramNode();
            // A sub-program at the root level holds one halt. It is tied to grip.urp and kept
            // synchronized with the disk, so saving the program also writes grip.urp, as checked
            // below.
            tree.insertNodeInto(sub, program, program.getChildCount());
            tree.insertNodeInto(factory.createHaltNode(), sub, 0);
            sub.setFileAndName(new File(programs, "grip.urp"));
            sub.setKeepSynchronizedWithDisk(true);
            DashBoard.setProgram(program);
            ProgramRootNodeSave save = LookupServiceFacade.get(ProgramRootNodeSave.class);
            File urp = new File(programs, "pick.urp");
            save.saveToFile(program, urp);
            // The reloaded program must print the same indented tree as the saved one, and that
            // tree is also what the save wrote to pick.txt.
            ProgramRootNode loaded = ProgramRootNodeLoad.deserializeProgram(urp);
            assertEquals(tree(program), tree(loaded));
            assertEquals(new String(Files.readAllBytes(new File(programs, "pick.txt").toPath()), StandardCharsets.UTF_8), tree(loaded));
            program.getMainProgram().setInitVarsEnabled(false); // loading turns it off: no assigned variable has a value
            // The marshalled XML of both programs must match once the init-vars flag is made the
            // same.
            assertEquals(urp(program), urp(loaded));
            assertTrue(ProgramRootNodeLoad.loadSubProgram(new File(programs, "grip.urp")).getMainProgram().getChildAt(0) instanceof HaltNode);

            // Collections.list copies the children first, so removing undefined nodes does not
            // disturb the iteration.
            for (Object each : Collections.list(program.getMainProgram().children())) {
                if (((AbstractProgramNode) each).isUndefined()) {
                    tree.removeNodeFromParent((AbstractProgramNode) each);
                }
            }
            // Saving over an existing pick.urp keeps the earlier file as pick.old0, and the save
            // writes pick.script beside it.
            save.saveToFile(program, urp);
            assertTrue(new File(programs, "pick.old0").isFile());
            String script = new String(Files.readAllBytes(new File(programs, "pick.script").toPath()), StandardCharsets.UTF_8);
            // Checks the script's frame, the gravity and transition-hardness set-up, the grip
            // sub-program, the loops and the halt. It also checks the file-based script node's
            // lines, inlined after its label.
            assertTrue(script, script.startsWith("def pick():\n") && script.contains("\n  set_gravity([")
                    && script.contains("\n  set_safety_mode_transition_hardness(") && script.contains("\n  def grip():\n    $ ")
                    && script.contains("\n  while (True):\n") && script.contains("\n    while (True):\n      $ ")
                    && script.contains("\n    end\n    $ ") && script.contains("\n    halt\n") && script.endsWith("\n  end\nend\n")
                    && script.contains(": greet.script\"\n    textmsg(\"hi\")\n    sleep(0.5)\n"));
        });
    }

    @Test
    public void eachNodeKindWritesItsOwnLinesInTheProgramScript() throws Throwable {
        onScreen(() -> {
            EntityFactory factory = LookupServiceFacade.get(EntityFactory.class);
            ProgramRootNode program = factory.getEmptyProgramTemplate();
            ProgramModel tree = program.getProgramTreeModel();
            MoveNode move = factory.createMoveNode();
            WaitNode wait = factory.createWaitNode();
            // Each node gets just enough set-up to write its lines. That is a 1.5 s wait, standard
            // digital output 2 set to 1, a popup message, 7 assigned to a new variable, if/else-if
            // conditions, switch expressions, a script line, a timer start, a seek condition and a
            // call to the sub-program.
            wait.setWaitTimeAndType(1.5);
            SetNode set = factory.createSetNode();
            set.setDigitalOutputAndType(LookupServiceFacade.get(RobotInstallationSite.class).getInstallation()
                    .getComponent(IOService.class).getStandardDigitalOutputPins()[2]);
            set.setDigitalValueAndType(1);
            PopupNode popup = factory.createPopupNode();
            popup.setMessage("hello");
            AssignmentNode assignment = factory.createAssignmentNode();
            assignment.setVariable(factory.createVariable());
            assignment.setExpression(new ExpressionBranchNode("7"));
            IfNode ifNode = factory.createIfNode();
            ifNode.setExpression(new ExpressionBranchNode("a>1"));
            IfNode elseIf = factory.createElseIfNode();
            elseIf.setExpression(new ExpressionBranchNode("a<0"));
            SwitchNode switchNode = factory.createSwitch();
            switchNode.setExpression(new ExpressionBranchNode("a"));
            SwitchNode defaultOnly = factory.createSwitch();
            defaultOnly.setExpression(new ExpressionBranchNode("b"));
            ScriptNode script = factory.createScriptNode();
            script.setExpression(new ExpressionBranchNode("textmsg(1)"));
            TimerNode timer = factory.createTimerNode();
            timer.setVariable(factory.createTimerVariable());
            timer.setTimerAction(TimerNode.TimerAction.START);
            StackNode seek = factory.createStackNode();
            seek.setExpression(new ExpressionBranchNode("c>0"));
            PalletNode pallet = factory.createPalletNode();
            SubProgramNode sub = factory.createSubProgramNode();
            CallSubProgramNode call = factory.createCallSubProgramNode();
            call.setSubProgramNodeToCall(sub);
            EventNode event = factory.createEventNode();
            event.setExpression(new ExpressionBranchNode("b>2"));
            // The until under the direction node gets an expression condition, d>0, and the
            // direction's script breaks out on that condition.
            MoveDirectionNode direction = factory.createMoveDirectionNode();
            ((UntilNode) direction.getChildAt(0)).setSelectedTypeNode(
                    new UntilExpressionNode(new ExpressionBranchNode("d>0"), new UntilDecelerationShared(null)));
            MoveNode processMove = factory.createMoveNode();
            processMove.setMotionType(MotionDefiningNode.MotionType.PROCESS_MOVE);
            // Index 10 is the loop, 14 the folder and 15 the force node. The table below refers to
            // them by these indices.
            AbstractProgramNode[] main = {factory.createMoveNode(direction), processMove, move, wait, set, popup, assignment, ifNode,
                elseIf, factory.createElseNode(), factory.createLoopNode(), switchNode, script, timer, factory.createFolderNode(),
                factory.createForceNode(), seek, pallet, call};
            for (AbstractProgramNode each : main) {
                tree.insertNodeInto(each, program.getMainProgram(), program.getMainProgram().getChildCount());
            }
            // Thread, event and sub-program go at the root level, after main.
            for (AbstractProgramNode each : new AbstractProgramNode[] {factory.createThreadNode(), event, sub}) {
                tree.insertNodeInto(each, program, program.getChildCount());
            }
            for (CaseNode each : new CaseNode[] {factory.createCase(3), factory.createCase(4), factory.createDefaultCase()}) {
                tree.insertNodeInto(each, switchNode, switchNode.getChildCount());
            }
            // A second switch at the top of main holds only a default case, which is written as if
            // (True).
            tree.insertNodeInto(defaultOnly, program.getMainProgram(), 0);
            tree.insertNodeInto(factory.createDefaultCase(), defaultOnly, 0);
            tree.insertNodeInto(factory.createCircleMoveNode(), processMove, 1);
            factory.setTypeAndAdjustNodes(seek, StackNode.Type.STACK); // as the Seek and Pallet cards do
            seek.getDirectionNode().setMaxDistanceAndStopAtDistance(0.1);
            factory.setDimensionalityAndAdjustNodes(pallet.getPatternNode(), PatternNode.Type.LINE);
            // Walks a copy of the preorder list, so nodes can be replaced or removed during the
            // walk. Each placeholder becomes a comment at the same index, and each position gets
            // the same joint values.
            for (Object each : Collections.list(program.preorderEnumeration())) {
                if (each instanceof PlaceholderNode) { // the user puts a command where each block asks for one
                    AbstractProgramNode placeholder = (AbstractProgramNode) each;
                    AbstractProgramNode parent = (AbstractProgramNode) placeholder.getParent();
                    int index = parent.getIndex(placeholder);
                    tree.removeNodeFromParent(placeholder);
                    tree.insertNodeInto(factory.createCommentNode(), parent, index);
                } else if (each instanceof PositionNode) { // Set Waypoint on its card
                    ((PositionNode) each).setPosition(new JointPositionVector(0, -1.5, 1.5, -1.5, -1.5, 0), new Point3d(), new Point3d());
                } else if ((each instanceof SetNode || each instanceof WaitNode) && ((AbstractProgramNode) each).isUndefined()) {
                    tree.removeNodeFromParent((AbstractProgramNode) each); // the Set and Wait of the seek's sequence
                }
            }
            DashBoard.setProgram(program);
            // The program is put on the dashboard before the script is generated from a fresh
            // writer.
            String written = program.generateScriptCode(new ScriptWriter()).generateScript();
            // each node's lines from its label on; @ is the node's id, ~ a name, * the rest of a line
            Object[][] table = {
                {direction, "    $ @ \"*\"\n    global move_thread_flag_@ = 0\n    thread move_thread_@():\n      enter_critical\n      move_thread_flag_@ = 1\n"
                    + "      local towardsPos = calculate_point_to_move_towards(p[0.0, 0.0, 0.0, 0.0, 0.0, 0.0], [1.0,0.0,0.0], 1000.0)\n      movel(towardsPos, *)\n"
                    + "      move_thread_flag_@ = 2\n      exit_critical\n    end\n    move_thread_flag_@ = 0\n    move_thread_han_@ = run move_thread_@()\n"
                    + "    while (True):\n      $ ~ \"*\"\n      if (d>0):\n        kill move_thread_han_@\n        stopl(*)\n        break\n      end\n      sync()\n    end\n"},
                {processMove, "    $ @ \"*\"\n    $ ~ \"~\"\n    movep(~_p, a=*, r=*)\n    $ ~ \"*\"\n    $ ~ \"~\"\n*\n    $ ~ \"~\"\n    movec(~_p, ~_p, a=*)\n"},
                {move, "    $ @ \"*\"\n    $ ~ \"~\"\n    movej(get_inverse_kin(~_p, qnear=~_q), a=*, v=*, r=0.05)\n"},
                {wait, "    $ @ \"Wait 1.5\"\n    sleep(1.5)\n"},
                {set, "    $ @ \"*\"\n    set_standard_digital_out(2, True)\n"},
                {popup, "    $ @ \"*\"\n    popup(\"hello\", \"Message\", False, False, blocking=True)\n"},
                {assignment, "    $ @ \"*\"\n    global ~ = 7\n"},
                {ifNode, "    $ @ \"*\"\n    if (a>1):\n      $ ~ \"*\"\n      # Comment\n    else:\n      $ ~ \"*\"\n      if (a<0):\n"
                    + "        $ ~ \"*\"\n        # Comment\n      else:\n        $ ~ \"*\"\n        $ ~ \"*\"\n        # Comment\n      end\n    end\n    $ "},
                {main[10], "    $ @ \"*\"\n    while (True):\n      $ ~ \"*\"\n      # Comment\n    end\n"},
                {switchNode, "    $ @ \"*\"\n    ~ = a\n    $ ~ \"*\"\n    if (3 == ~):\n      $ ~ \"*\"\n      # Comment\n    elif (4 == ~):\n"
                    + "      $ ~ \"*\"\n      $ ~ \"*\"\n      # Comment\n    else:\n      $ ~ \"*\"\n      $ ~ \"*\"\n      # Comment\n    end\n"},
                {defaultOnly, "    $ @ \"*\"\n    ~ = b\n    $ ~ \"*\"\n    if (True):\n      $ ~ \"*\"\n      # Comment\n    end\n"},
                {script, "    $ @ \"*\"\n    textmsg(1)\n"},
                {timer, "    $ @ \"*\"\n    ~_is_counting = True\n"},
                {main[14], "    $ @ \"*\"\n    $ ~ \"*\"\n    # Comment\n    $ "},
                {main[15], "    $ @ \"*\"\n    sleep(0.02)\n    force_mode(p[0.0, 0.0, 0.0, 0.0, 0.0, 0.0], [0, 0, 1, 0, 0, 0], [0.0, 0.0, 0.0, 0.0, 0.0, 0.0], 2, *)\n"
                    + "    $ ~ \"*\"\n    # Comment\n    end_force_mode()\n"},
                {seek, "    $ @ \"*\"\n    if (~ == 0.0):\n      $ ~ \"*\"\n      movel(~_p, a=*)\n      global ur_start_point_@ = get_forward_kin()\n    else:\n"
                    + "      movel(p[ur_start_point_@[0]+*)\n    end\n    thread ur_Thread_direction_@():\n      movel(~_p, a=*)\n"},
                {pallet, "    $ @ \"*\"\n    ~ = interpolate_pose(~_p,~_p, ~/4.0)\n    if (~ >= 4):\n      ~ = 0\n    else:\n      ~ = ~ + 1\n    end\n"
                    + "    $ ~ \"*\"\n    movel(pose_trans(~, pose_trans(pose_inv(~_p),~_p)), a=*)\n    $ ~ \"*\"\n    movel(~, a=*)\n"},
                {call, "    $ @ \"*\"\n    ~()\n  end\nend\n"},
                {program.getChildAt(2), "  $ @ \"*\"\n  thread ~():\n    while (True):\n      $ ~ \"*\"\n      # Comment\n    end\n  end\n  threadId_~ = run ~()\n"},
                {event, "  thread EventThread():\n    while (True):\n      if (b>2):\n        $ ~ \"*\"\n        # Comment\n      end\n      sync()\n    end\n  end\n"},
                {sub, "  def ~():\n    $ @ \"*\"\n    $ ~ \"*\"\n    # Comment\n  end\n"}};
            for (Object[] row : table) {
                // Pattern.quote makes the row literal, and each marker closes the quoting, inserts
                // its regex and opens it again. @ becomes the node's id, ~ becomes \w+ and *
                // becomes [^\n]*. For example, "    $ @ \"Wait 1.5\"\n" becomes \Q\n    $ \E, then
                // the id, then \Q "Wait 1.5"\n... The leading newline makes each row start at the
                // beginning of a line, and find lets it match anywhere in the script.
                String shape = Pattern.quote("\n" + row[1]).replace("@", "\\E" + ((AbstractProgramNode) row[0]).getId() + "\\Q")
                        .replace("~", "\\E\\w+\\Q").replace("*", "\\E[^\n]*\\Q");
                assertTrue(row[0] + " writes\n" + row[1] + "in\n" + written, Pattern.compile(shape).matcher(written).find());
            }
        });
    }

    @Test
    public void anOperatorPromptWithQuotesIsWrittenAsOneScriptString() throws Throwable {
        onScreen(() -> {
            EntityFactory factory = LookupServiceFacade.get(EntityFactory.class);
            AssignmentNode assignment = factory.createAssignmentNode();
            assignment.setVariable(factory.createVariable());
            assignment.setValueSource(AssignmentNode.ValueSource.OPERATOR);
            // The message holds quotes and a trailing backslash. In the script each quote must
            // appear as \" and the backslash as \\, so that the whole prompt stays one string.
            assignment.setAssignmentOperatorMessage("Type \"5\" in C:\\");
            String written = assignment.generateScriptCode(new ScriptWriter()).generateScript();
            assertTrue(written, written.contains("request_integer_from_primary_client(\"Type \\\"5\\\" in C:\\\\\")\n"));
        });
    }

    @Test
    public void blendRadiusAndStopPointChosenOnTheWaypointCardsAreSavedAndLoadedBack() throws Throwable {
        onScreen(() -> {
            EntityFactory factory = LookupServiceFacade.get(EntityFactory.class);
            ProgramRootNode program = factory.getEmptyProgramTemplate();
            MoveNode move = factory.createMoveNode();
            program.getProgramTreeModel().insertNodeInto(move, program.getMainProgram(), 0);
            // The new waypoint goes at index 1, after the move's first position, so the loop below
            // works on two positions.
            program.getProgramTreeModel().insertNodeInto(factory.createWaypointNode(), move, 1);
            WaypointCard card = LookupServiceFacade.get(WaypointCard.class);
            // Each position gets joint values and is entered in the waypoint card. On the first,
            // "25" is typed in the blend field and confirmed with an action event. On the second,
            // the stop option is clicked.
            for (int i = 0; i < 2; i++) {
                ((PositionNode) move.getChildAt(i)).setPosition(new JointPositionVector(0, -1.5, 1.5, -1.5, -1.5, 0), new Point3d(), new Point3d());
                card.enter(move.getChildAt(i));
                for (Component each : GuiUtilities.getComponentsOfType(Component.class, card)) {
                    if (i == 0 && WaypointCardImpl.BLEND_FIELD.equals(each.getName())) {
                        ((JTextField) each).setText("25");
                        ((JTextField) each).postActionEvent();
                    } else if (i == 1 && WaypointCardImpl.STOP_OPTION.equals(each.getName())) {
                        ((JRadioButton) each).doClick();
                    }
                }
            }
            File urp = new File(programs, "blend.urp");
            LookupServiceFacade.get(ProgramRootNodeSave.class).saveToFile(program, urp);
            ProgramRootNode loaded = ProgramRootNodeLoad.deserializeProgram(urp);

            AbstractProgramNode loadedMove = (AbstractProgramNode) loaded.getMainProgram().getChildAt(0);
            assertFalse(((PositionNode) loadedMove.getChildAt(0)).isStopPoint());
            // The blend typed as 25 is stored as 0.025, and only the second waypoint is a stop
            // point.
            assertEquals(0.025, ((PositionNode) loadedMove.getChildAt(0)).getBlendRadius(), 0);
            assertTrue(((PositionNode) loadedMove.getChildAt(1)).isStopPoint());
            // Saving the loaded program writes blend.script. In it, Waypoint_1's move has r=0.025
            // and Waypoint_2's move, two lines later, has no blend at all.
            LookupServiceFacade.get(ProgramRootNodeSave.class).saveToFile(loaded, urp);
            String script = new String(Files.readAllBytes(new File(programs, "blend.script").toPath()), StandardCharsets.UTF_8);
            assertTrue(script, Pattern.compile("Waypoint_1_q\\), a=[\\d.]+, v=[\\d.]+, r=0.025\\)\n[^\n]*\n[^\n]*Waypoint_2_q\\), a=[\\d.]+, v=[\\d.]+\\)\n").matcher(script).find());
        });
    }

    @Test
    public void theFileEditorDeletesALineAndLeavesTheClipboardAlone() throws Throwable {
        onScreen(() -> {
            File script = new File(programs, "lines.script");
            // The file has two lines and no final newline, and the clipboard holds a known text
            // beforehand.
            Files.write(script.toPath(), "a\nb".getBytes(StandardCharsets.UTF_8));
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            clipboard.setContents(new StringSelection("copied"), null);
            FileContainer file = new FileContainer();
            file.setAction(FileContainer.Action.Edit);
            file.setFile(script);
            OnScreenFileEditor editor = LookupServiceFacade.get(OnScreenFileEditor.class);
            editor.enter(file);

            JTextPane text = GuiUtilities.getComponentsOfType(JTextPane.class, editor).stream().filter(JTextPane::isEditable).findFirst().get();
            text.setSize(400, 200); // laid out, as on screen, so that its lines can be found
            // With the caret at the end, Delete removes the last line and leaves "a", and the
            // clipboard must still hold "copied".
            text.setCaretPosition(text.getDocument().getLength());
            // The button's text is the Delete label wrapped in HTML, so the test builds the same
            // string to find it.
            String delete = HTML.html(LanguagePack.getTextResource().Delete());
            GuiUtilities.getComponentsOfType(JButton.class, editor).stream().filter(each -> delete.equals(each.getText())).findFirst().get()
                    .getAction().actionPerformed(new ActionEvent(text, ActionEvent.ACTION_PERFORMED, null)); // as from the focused editor

            assertEquals("a", text.getText());
            assertEquals("copied", clipboard.getData(DataFlavor.stringFlavor));
        });
    }

    @Test
    public void programOfAnOldVersionIsReadThroughTheLegacyStrategies() throws Throwable {
        File old = new File(programs, "old.urp");
        // The file is written by hand in an older serialized form. It has a root holding a main
        // program with a comment, an if on an IO input expression and run-once set, and records
        // version 3.1.
        String children = "<javax.swing.tree.DefaultMutableTreeNode><default><children>%s</children></default></javax.swing.tree.DefaultMutableTreeNode>";
        String version = "<major_version>3</major_version><minor_version>1</minor_version><svn_revision>18</svn_revision>";
        Files.write(old.toPath(), ("<gui.program.ProgramRootNode serialization=\"custom\">"
                + String.format(children, "<gui.program.MainProgram serialization=\"custom\">"
                    + String.format(children, "<gui.program.CommentNode serialization=\"custom\"><gui.program.CommentNode><default>"
                        + "<commentString>open gripper</commentString></default></gui.program.CommentNode></gui.program.CommentNode>"
                        + "<gui.program.IfNode serialization=\"custom\"><gui.program.IfNode><default><type>IF_NODE</type><expr><exp><exprNodes>"
                        + "<ExpressionIONode><isInput>true</isInput><type>1</type><index>2</index></ExpressionIONode>"
                        + "<gui.program.expression.ExpressionSpecialCharNode><c>=</c></gui.program.expression.ExpressionSpecialCharNode>"
                        + "<gui.program.expression.ExpressionTokenNode><token>True</token></gui.program.expression.ExpressionTokenNode>"
                        + "</exprNodes></exp></expr></default></gui.program.IfNode></gui.program.IfNode>")
                    + "<gui.program.MainProgram><default><runOnlyOneCycle>true</runOnlyOneCycle></default></gui.program.MainProgram>"
                    + "</gui.program.MainProgram>")
                + "<gui.program.ProgramRootNode><default><name>old</name><mainProgram reference=\"../../../javax.swing.tree."
                + "DefaultMutableTreeNode/default/children/gui.program.MainProgram\"/><programVersion>" + version + "</programVersion>"
                + "<lastSavedInVersion>" + version + "</lastSavedInVersion></default></gui.program.ProgramRootNode>"
                + "</gui.program.ProgramRootNode>").getBytes(StandardCharsets.UTF_8));
        onScreen(() -> {
            ProgramRootNode loaded = ProgramRootNodeLoad.deserializeProgram(old);
            assertEquals("old", loaded.getName());
            assertTrue(loaded.getMainProgram().isRunOnlyOnce());
            assertEquals("open gripper", ((CommentNode) loaded.getMainProgram().getChildAt(0)).getCommentString());
            // The old expression nodes must be read into an expression that generates
            // get_standard_digital_in(2)==True.
            assertEquals("get_standard_digital_in(2)==True", ((IfNode) loaded.getMainProgram().getChildAt(1)).getExpression().generateScriptCode());
        });
    }

    @Test
    public void aBadProgramFileLoadsNothingAndTheUserIsTold() throws Exception {
        File bad = new File(programs, "bad.urp");
        // The file breaks off in the middle of an element, so it cannot be parsed.
        Files.write(bad.toPath(), "<URProgram><Nonsense".getBytes(StandardCharsets.UTF_8));
        BlockingQueue<Optional<ProgramRootNode>> loaded = new LinkedBlockingQueue<>();
        // The load is posted, not waited for, so this thread stays free to answer the dialog shown
        // while the load runs. Optional.ofNullable is needed because LinkedBlockingQueue rejects
        // null.
        SwingUtilities.invokeLater(() -> loaded.add(Optional.ofNullable(ProgramRootNodeLoad.load(bad))));
        // Polls dialogs until the load has finished. The result must then be empty.
        int dialogs = answerDialogsWhile(shown -> loaded.isEmpty());
        assertTrue("the user is told", dialogs > 0);
        assertFalse(loaded.poll(1, TimeUnit.SECONDS).isPresent());
    }

    /**
     * The program as the persistence strategy marshals it, used to compare saved and reloaded
     * programs as text.
     */
    private static String urp(ProgramRootNode program) {
        StringWriter result = new StringWriter();
        LookupServiceFacade.get(ProgramPersistenceStrategy.class).marshal(program, result);
        return result.toString();
    }

    /**
     * One line per node in preorder, made of the node's indent, a space and its label, each ended
     * by CRLF. This is the same form as the .txt file that saving writes.
     */
    private static String tree(ProgramRootNode program) {
        StringBuilder result = new StringBuilder();
        for (Enumeration<?> e = program.preorderEnumeration(); e.hasMoreElements(); ) {
            AbstractProgramNode node = (AbstractProgramNode) e.nextElement();
            result.append(AbstractProgramNode.indent(node.getLevel())).append(" ").append(node).append("\r\n");
        }
        return result.toString();
    }
}
