/*
 * Tests the Structure tab and program editing against the program's real services. The services
 * are bound once, with the programs directory redirected to a temporary folder. The tab, the edit
 * service and the undo/redo service are held in static fields that every test shares. Each test
 * puts a fresh program from the empty template on the dashboard, edits it only on the event
 * thread, and compares preorder node lists before and after undoing and redoing. The static state
 * means the tests rely on startTheProgramServices having run first, which JUnit's @BeforeClass
 * ensures.
 */
package gui.polyscope.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;

import gui.commandpanels.AddUntilCardContribution;
import gui.main.URGUI;
import gui.polyscope.DashBoard;
import gui.program.AnchoredSequenceNode;
import gui.program.EntityFactory;
import gui.program.FolderNode;
import gui.program.IfNode;
import gui.program.MainProgram;
import gui.program.ProgramRootNode;
import gui.program.ProgramUndoRedoService;
import gui.program.SuppressedNode;
import gui.program.position.WaypointNode;
import gui.program.services.ProgramServiceBinding;
import gui.program.until.UntilNode;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J03, J04, J06, J07 through the program's own binders: programs made from the templates, every node inserted
 * from the Structure tab where the insertion rules let it in, the tree edited, and every edit undone and redone.
 */
public class StructureTabTest {

    /**
     * Set once by start and then shared by every test in the class.
     */
    private static Builder builder;
    private static StructureTab tab;
    private static EditProgramService edit;
    private static ProgramUndoRedoService undoRedo;

    /** Runs on the event thread, as the program edits its tree; a failed assertion fails the test. */
    private static void onScreen(Runnable body) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(body);
        } catch (InvocationTargetException e) {
            // Throws the test's own assertion error or exception instead of the
            // InvocationTargetException wrapper, so JUnit reports the real failure.
            throw e.getCause();
        }
    }

    @BeforeClass
    public static void startTheProgramServices() throws Throwable {
        // Set before any service starts, so programs the services write go to a fresh temporary
        // folder.
        System.setProperty("ur.programs", Files.createTempDirectory("structure").toString());
        onScreen(StructureTabTest::start);
    }

    private static void start() {
        // Reference strategies, listeners and the default installation are set up before the tab
        // is fetched and entered, so the tab sees a complete installation.
        builder = URGUI.bindServices(null);
        ProgramServiceBinding.registerReferenceStrategies(builder);
        ProgramServiceBinding.registerListeners(builder);
        builder.get(RobotInstallationSite.class).loadDefaultInstallation();
        tab = builder.get(StructureTab.class);
        // The tab is entered once with no argument and kept for all tests.
        tab.enter(null);
        edit = builder.get(EditProgramService.class);
        undoRedo = builder.get(ProgramUndoRedoService.class);
    }

    private static ProgramRootNode newProgram() {
        // Replaces the dashboard's program with a new empty template and returns the dashboard's
        // own copy. Each test therefore edits a program nobody else has touched.
        DashBoard.setProgram(builder.get(EntityFactory.class).getEmptyProgramTemplate());
        return DashBoard.getProgram();
    }

    /**
     * Flattens the tree in preorder with the root first. The list's size is the node count and its
     * order is the tree shape that tests compare.
     */
    private static List<AbstractProgramNode> nodes(ProgramRootNode root) {
        return Collections.list(root.preorderEnumeration()).stream()
                .map(AbstractProgramNode.class::cast).collect(Collectors.toList());
    }

    /**
     * Searches depth first. A JButton whose name fully matches the regex is collected and its
     * children are not searched. Every other container is searched, including non-matching
     * buttons. Buttons with no name are never collected. The same list is filled and returned so
     * that recursive calls can share it.
     */
    private static List<JButton> buttons(Container container, String names, List<JButton> found) {
        for (Component each : container.getComponents()) {
            if (each instanceof JButton && each.getName() != null && each.getName().matches(names)) {
                found.add((JButton) each);
            } else if (each instanceof Container) {
                buttons((Container) each, names, found);
            }
        }
        return found;
    }

    @Test
    public void theTemplatesMakeTheirPrograms() throws Throwable {
        onScreen(StructureTabTest::theTemplatesMakeTheirProgramsOnScreen);
    }

    private static void theTemplatesMakeTheirProgramsOnScreen() {
        EntityFactory factory = builder.get(EntityFactory.class);
        // The empty template has one child under main, pick-and-place has four, and the IMMI
        // template's first block has more than three.
        assertEquals(1, factory.getEmptyProgramTemplate().getMainProgram().getChildCount());
        assertEquals(4, factory.getPickAndPlaceTemplate().getMainProgram().getChildCount());
        assertTrue(factory.getImmiTemplate().getMainProgram().getChildAt(0).getChildCount() > 3);
    }

    @Test
    public void everyNodeIsInsertedFromTheTabAndAllInsertionsAreUndoneAndRedone() throws Throwable {
        onScreen(StructureTabTest::everyNodeIsInsertedFromTheTabAndAllInsertionsAreUndoneAndRedoneOnScreen);
    }

    private static void everyNodeIsInsertedFromTheTabAndAllInsertionsAreUndoneAndRedoneOnScreen() {
        ProgramRootNode root = newProgram();
        int empty = nodes(root).size();
        // The regex matches every name that begins with "structureTab.Add".
        List<JButton> insert = buttons(tab, "structureTab\\.Add.*", new ArrayList<>());
        // Exactly 21 insert buttons are expected, one per node kind offered by the tab.
        assertEquals(21, insert.size());
        for (JButton each : insert) {
            int before = nodes(root).size();
            // The selection is reset before each click, so every insertion starts from main. The
            // button's name is the failure message, so a refused insertion points to the button
            // that caused it.
            edit.setSelected(root.getMainProgram());
            each.doClick();
            assertTrue(each.getName(), nodes(root).size() > before);
        }
        EntityFactory factory = builder.get(EntityFactory.class);
        // These two nodes have no button, so they go through insertNode directly. Each lands as
        // main's first child, ahead of everything inserted before it.
        for (AbstractProgramNode each : new AbstractProgramNode[] {factory.createCorePullersInNode(), factory.createCorePullersOutNode()}) {
            edit.setSelected(root.getMainProgram());
            tab.insertNode(each);
            assertSame(each, root.getMainProgram().getChildAt(0));
        }
        // The first waypoint in preorder is selected, and the add-until buttons of every card
        // contribution are then clicked. Only a card that acts on the selected waypoint is
        // expected to add an UntilNode.
        edit.setSelected(nodes(root).stream().filter(WaypointNode.class::isInstance).findFirst().get());
        for (ProgramNodeCardContribution each : builder.getExtensions(ProgramNodeCardContribution.class)) {
            buttons((Container) each.getContribution(), AddUntilCardContribution.ADD_UNTIL, new ArrayList<>()).forEach(JButton::doClick);
        }
        assertTrue("the waypoint card adds an until", nodes(root).stream().anyMatch(UntilNode.class::isInstance));
        AnchoredSequenceNode sequence = (AnchoredSequenceNode) nodes(root).stream().filter(AnchoredSequenceNode.class::isInstance).findFirst().get();
        // The rename is one more undoable edit. The final check shows that redo brings it back.
        sequence.setName("Layers");
        List<AbstractProgramNode> built = nodes(root);

        // Undoing until nothing is left must return the program to its node count before any
        // insertion.
        while (undoRedo.canUndo()) {
            undoRedo.undo();
        }
        assertEquals(empty, nodes(root).size());
        while (undoRedo.canRedo()) {
            undoRedo.redo();
        }
        // List equality compares node by node in preorder, so after redo the same nodes must be
        // back in the same order.
        assertEquals(built, nodes(root));
        assertEquals("Layers", sequence.toString());
    }

    @Test
    public void aCopiedSequenceKeepsItsAnchorWaypointInAFolder() throws Throwable {
        // The anchor sits inside a folder, not directly under the sequence. The clone's anchor
        // must therefore be the copy's own waypoint, found at the folder's index of the original
        // anchor (here 0), not the original one.
        onScreen(() -> {
            EntityFactory factory = builder.get(EntityFactory.class);
            AnchoredSequenceNode sequence = factory.createAnchoredSequenceNode();
            FolderNode folder = factory.createFolderNode();
            WaypointNode anchor = factory.createWaypointNode();
            sequence.add(folder);
            folder.add(anchor);
            sequence.setAnchorWaypointNode(anchor);
            AnchoredSequenceNode copy = sequence.clone();
            assertSame(copy.getChildAt(0).getChildAt(folder.getIndex(anchor)), copy.getAnchorWaypointNode());
        });
    }

    @Test
    public void insertionAndRemovalRulesRefuseWrongPlaces() throws Throwable {
        onScreen(StructureTabTest::insertionAndRemovalRulesRefuseWrongPlacesOnScreen);
    }

    private static void insertionAndRemovalRulesRefuseWrongPlacesOnScreen() {
        ProgramRootNode root = newProgram();
        MainProgram main = root.getMainProgram();
        EntityFactory factory = builder.get(EntityFactory.class);
        edit.setSelected(main);
        // With main selected, the folder becomes main's only child at index 0, and count is the
        // node total to compare against later.
        tab.insertNode(factory.createFolderNode());
        FolderNode folder = (FolderNode) main.getChildAt(0);
        int count = nodes(root).size();

        // Selecting the folder's first child puts these insertions inside the folder. Both must be
        // refused, which leaves the node count unchanged.
        edit.setSelected((AbstractProgramNode) folder.getChildAt(0));
        tab.insertNode(factory.createEventNode());
        tab.insertNode(factory.createElseNode());
        assertEquals("an event goes at the top level only, an else after an if", count, nodes(root).size());
        // Trying to delete main must leave it attached to the root.
        edit.deleteNode(main);
        assertSame("the main program is not removed", root, main.getParent());

        edit.setSelected(folder);
        // With the folder selected, the new if lands right after it, at index 1, and an else
        // inserted on the if follows at index 2.
        tab.insertNode(factory.createIfNode());
        IfNode ifNode = (IfNode) main.getChildAt(1);
        edit.setSelected(ifNode);
        tab.insertNode(factory.createElseNode());
        assertEquals(IfNode.Type.ELSE, ((IfNode) main.getChildAt(2)).getType());
        // Deleting the if also takes its else, so only the folder is left (count 1).
        edit.deleteNode(ifNode);
        assertEquals("the else goes with its if", 1, main.getChildCount());
    }

    @Test
    public void eachTreeEditIsUndoneAndRedone() throws Throwable {
        onScreen(StructureTabTest::eachTreeEditIsUndoneAndRedoneOnScreen);
    }

    private static void eachTreeEditIsUndoneAndRedoneOnScreen() {
        ProgramRootNode root = newProgram();
        MainProgram main = root.getMainProgram();
        EntityFactory factory = builder.get(EntityFactory.class);
        edit.setSelected(main);
        // The folder is inserted second with main selected and lands at index 0. That puts it
        // before the comment, which is at index 1.
        tab.insertNode(factory.createCommentNode());
        edit.setSelected(main);
        tab.insertNode(factory.createFolderNode());
        AbstractProgramNode folder = (AbstractProgramNode) main.getChildAt(0);
        AbstractProgramNode comment = (AbstractProgramNode) main.getChildAt(1);

        tab.copyToClipboard(comment);
        edit.setSelected(comment);
        // Paste puts a copy of the comment after the selected comment, giving folder, comment,
        // copy. Moving the comment up then gives comment, folder, copy.
        tab.pasteButtonActionPerformed();
        assertEquals(3, main.getChildCount());
        edit.setSelected(comment);
        tab.moveSelectedNodeUp();
        assertSame(comment, main.getChildAt(0));
        tab.suppressNode(folder);
        assertTrue(main.getChildAt(1) instanceof SuppressedNode);
        // After suppression the folder sits at index 1 in a SuppressedNode. Cutting the comment
        // leaves two children, and deleting child 0 removes the suppressed folder.
        tab.cutToClipboard(comment);
        assertEquals(2, main.getChildCount());
        edit.deleteNode((AbstractProgramNode) main.getChildAt(0));
        String edited = nodes(root).toString();

        // Five undos reverse delete, cut, suppress, move and paste, in that order. That brings
        // back exactly the folder and then the comment.
        for (int i = 0; i < 5; i++) {
            undoRedo.undo();
        }
        assertEquals(2, main.getChildCount());
        assertSame(folder, main.getChildAt(0));
        assertSame(comment, main.getChildAt(1));
        while (undoRedo.canRedo()) {
            undoRedo.redo();
        }
        // The toString of the preorder list is compared, so redo has to rebuild the same labels in
        // the same order.
        assertEquals(edited, nodes(root).toString());
    }
}
