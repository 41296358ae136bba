/*
 * Builds a program whose Move node has a direction holding an Until node, and runs the whole test
 * on the Swing event thread. Once children are allowed on the Until, three comments replace its
 * placeholder and the middle one is suppressed. Switching children off must remove all three. A
 * single undo must then restore them, with the first and last comments back in their places.
 */
package gui.program.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.nodes.ProgramModel;

import gui.main.URGUI;
import gui.polyscope.DashBoard;
import gui.program.EntityFactory;
import gui.program.ProgramRootNode;
import gui.program.ProgramUndoRedoService;
import gui.program.direction.MoveDirectionNode;
import gui.program.services.ProgramServiceBinding;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ToggleAllowChildrenServiceTest {

    @Test
    public void switchingOffChildrenWithASuppressedOneRemovesAllAndUndoBringsThemBackInOrder() throws Throwable {
        // Points the programs folder at a new temporary directory, so program files the services
        // use live there.
        System.setProperty("ur.programs", Files.createTempDirectory("until").toString());
        try {
            // invokeAndWait wraps any failure on the event thread in InvocationTargetException;
            // rethrowing its cause reports the real assertion error.
            SwingUtilities.invokeAndWait(ToggleAllowChildrenServiceTest::switchOffOnScreen);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static void switchOffOnScreen() {
        Builder builder = URGUI.bindServices(null);
        ProgramServiceBinding.registerReferenceStrategies(builder);
        ProgramServiceBinding.registerListeners(builder);
        builder.get(RobotInstallationSite.class).loadDefaultInstallation();
        EntityFactory factory = builder.get(EntityFactory.class);
        ProgramRootNode program = factory.getEmptyProgramTemplate();
        DashBoard.setProgram(program);
        ProgramModel tree = program.getProgramTreeModel();
        MoveDirectionNode direction = factory.createMoveDirectionNode();
        tree.insertNodeInto(factory.createMoveNode(direction), program.getMainProgram(), 0);
        // Creating the move node gives its direction an Until node as first child; the cast fails
        // if that is not so.
        UntilNode until = (UntilNode) direction.getChildAt(0);
        ToggleAllowChildrenService service = builder.get(ToggleAllowChildrenService.class);
        // The service is bound with a listener that ignores the new setting and a supplier that
        // always gives this Until node.
        service.bind(allowed -> { }, () -> until);
        assertTrue(service.setChildrenAllowed(true));
        tree.removeNodeFromParent((AbstractProgramNode) until.getChildAt(0)); // the user puts commands in the placeholder's place
        AbstractProgramNode first = factory.createCommentNode();
        AbstractProgramNode suppressed = factory.createCommentNode();
        AbstractProgramNode last = factory.createCommentNode();
        tree.insertNodeInto(first, until, 0);
        tree.insertNodeInto(suppressed, until, 1);
        tree.insertNodeInto(last, until, 2);
        // Suppressing the middle node checks that a suppressed child is removed and restored like
        // the others.
        builder.get(EditProgramService.class).suppressNode(suppressed);

        assertTrue(service.setChildrenAllowed(false));
        assertEquals(0, until.getChildCount());
        builder.get(ProgramUndoRedoService.class).undo();
        assertEquals(3, until.getChildCount());
        // assertSame checks identity, so undo must bring back these very node objects, not copies.
        assertSame(first, until.getChildAt(0));
        assertSame(last, until.getChildAt(2));
    }
}
