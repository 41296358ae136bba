/*
 * Checks that edits to program nodes are recorded by an undo/redo service, reached through a
 * static interceptor on ProgramUndoRedoAspect. Each test edits a node, calls undo or redo on the
 * shared service, and checks the node's state. The last test checks UntilNode.canBeOfType against
 * what a folder already holds.
 */
package gui.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoInterceptor;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import gui.program.until.UntilNode;
import gui.program.until.types.UntilReachedWaypointNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Editing program nodes on their cards: each edit is undone and redone, and the Until rules hold. */
public class ProgramNodeEditTest {
    private ProgramUndoRedoServiceImpl service;

    @Before
    public void setUp() {
        service = new ProgramUndoRedoServiceImpl();
        ProgramUndoRedoInterceptor interceptor = new ProgramUndoRedoInterceptor();
        interceptor.setUndoRedoService(service);
        // The interceptor is held statically, so node edits made after this call reach this test's
        // fresh service.
        ProgramUndoRedoAspect.setInterceptor(interceptor);
    }

    @After
    public void tearDown() {
        // Cleared so later tests don't record into a stale service.
        ProgramUndoRedoAspect.setInterceptor(null);
    }

    @Test
    public void commentEditIsUndoneAndRedone() {
        CommentNode comment = new CommentNode();
        comment.setCommentString("pick");
        service.undo();
        // A fresh node's toString stands for the default comment, avoiding a hard-coded literal.
        assertEquals(new CommentNode().toString(), comment.toString());
        service.redo();
        // After redo the text comes back wrapped in single quotes.
        assertEquals("'pick'", comment.toString());
    }

    @Test
    public void waitTimeSetOnTheCardSwitchesTheTypeAndIsUndoneInOneStep() {
        WaitNode wait = new WaitNode(null);
        wait.setWaitTimeAndType(2.5);
        assertEquals(WaitNode.Type.TIMER_WAIT, wait.getType());
        assertTrue(wait.generateScriptCode(new ScriptWriter()).generateScript().contains("sleep(2.5)"));
        // One undo must revert both the type and the time, back to UNDEFINED and 1.0, leaving
        // nothing more to undo.
        service.undo();
        assertEquals(WaitNode.Type.UNDEFINED, wait.getType());
        assertEquals(1.0, wait.getWaitTime(), 0.0);
        assertFalse(service.canUndo());
    }

    @Test
    public void aMoveTakesOneReachedWaypointUntil() {
        UntilNode first = new UntilNode();
        first.setSelectedTypeNode(new UntilReachedWaypointNode());
        UntilNode second = new UntilNode();
        second.setSelectedTypeNode(new UntilReachedWaypointNode());
        FolderNode move = new FolderNode();
        // An empty folder accepts a reached-waypoint Until; after the first is added, a second is
        // refused while the first keeps its type.
        assertTrue(UntilNode.canBeOfType(second.getSelectedTypeNode(), move));
        move.add(first);
        assertFalse(UntilNode.canBeOfType(second.getSelectedTypeNode(), move));
        assertEquals(UntilTypeNode.Type.REACHED_WAYPOINT, first.getSelectedTypeNode().getType());
    }
}
