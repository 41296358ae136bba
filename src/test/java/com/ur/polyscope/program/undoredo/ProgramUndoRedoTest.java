/*
 * Wires ProgramUndoRedoServiceImpl to ProgramUndoRedoAspect through a ProgramUndoRedoInterceptor,
 * then checks what undo and redo restore after annotated node and tree-model calls. Each annotated
 * method passes its body as a closure to woven. woven builds the AspectJ join point from the
 * call's arguments and a static part made once per class, then calls the aspect's around advice.
 * The interceptor is held statically on the aspect, so setUp installs a fresh one for each test
 * and tearDown removes it.
 */
package com.ur.polyscope.program.undoredo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramModel;

import gui.program.ProgramUndoRedoServiceImpl;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Undo and redo of program edits, as the hand-woven program code hands them to ProgramUndoRedoAspect. */
public class ProgramUndoRedoTest {
    private ProgramUndoRedoServiceImpl service;

    @Before
    public void setUp() {
        // A fresh service per test starts with an empty undo history.
        service = new ProgramUndoRedoServiceImpl();
        ProgramUndoRedoInterceptor interceptor = new ProgramUndoRedoInterceptor();
        interceptor.setUndoRedoService(service);
        // The interceptor is set on the aspect class itself, so every woven call shares it until
        // it is cleared.
        ProgramUndoRedoAspect.setInterceptor(interceptor);
    }

    @After
    public void tearDown() {
        ProgramUndoRedoAspect.setInterceptor(null);
    }

    @Test
    public void nodeChangeIsUndoneAndRedone() {
        CounterNode node = new CounterNode();
        node.setCount(5);
        // Undo restores the previous value 0, and redo reapplies 5.
        service.undo();
        assertEquals(0, node.count);
        service.redo();
        assertEquals(5, node.count);
    }

    @Test
    public void sameValueAndIgnoredChangesAreNotRecorded() {
        CounterNode node = new CounterNode();
        // Setting 0 on a fresh node leaves the value unchanged, so nothing is recorded;
        // setCountIgnored reaches setCount from inside an ignored call, so the change to 3 happens
        // but cannot be undone either.
        node.setCount(0);
        node.setCountIgnored(3);
        assertEquals(3, node.count);
        assertFalse(service.canUndo());
    }

    @Test
    public void compoundChangeIsUndoneInOneStep() {
        CounterNode first = new CounterNode();
        CounterNode second = new CounterNode();
        // The two node changes made inside one compound call form a single undo entry, and one
        // undo resets both counters.
        first.setBoth(second, 7);
        assertEquals(1, service.getUndoSize());
        service.undo();
        assertEquals(0, first.count);
        assertEquals(0, second.count);
        assertFalse(service.canUndo());
    }

    @Test
    public void treeInsertionAndRemovalAreUndoneAndRedone() {
        CounterNode root = new CounterNode();
        CounterNode child = new CounterNode();
        CounterNode other = new CounterNode();
        TreeModel model = new TreeModel(root);
        // After both inserts, child is at index 0 and other at 1; undo detaches child, and redo
        // puts it back at 0.
        model.insertNodeInto(other, root, 0);
        model.insertNodeInto(child, root, 0);
        service.undo();
        assertNull(child.getParent());
        service.redo();
        assertSame(child, root.getChildAt(0));

        // Undoing the removal must restore child at its old index 0, ahead of other.
        model.removeNodeFromParent(child);
        service.undo();
        assertSame(child, root.getChildAt(0));
        assertSame(other, root.getChildAt(1));
    }

    // ---- a node and a tree model woven by hand the way the program's own are

    private static Object woven(Object target, JoinPoint.StaticPart staticPart, Object[] arguments, Runnable body) {
        // Builds the join point from the static part and the arguments, with the target serving as
        // both this and target.
        JoinPoint joinPoint = Factory.makeJP(staticPart, target, target, arguments);
        // The closure keeps the target and join point as its state; run executes the method body
        // when the advice proceeds and returns null, as the methods are void.
        AroundClosure closure = new AroundClosure(new Object[] { target, joinPoint }) {
            @Override
            public Object run(Object[] state) {
                body.run();
                return null;
            }
        };
        // Hands the linked closure to the aspect's singleton around advice, which decides how the
        // call is treated and runs the body through the closure.
        return ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(closure.linkClosureAndJoinPoint(69648));
    }

    @SuppressWarnings("serial")
    static class CounterNode extends AbstractProgramNode {
        /**
         * One static part per annotated method, built once in the static block; each describes the
         * signature the aspect sees.
         */
        private static final JoinPoint.StaticPart SET_COUNT;
        private static final JoinPoint.StaticPart SET_COUNT_IGNORED;
        private static final JoinPoint.StaticPart SET_BOTH;
        /**
         * The value under test; it starts at 0, the value that undo returns to in these tests.
         */
        int count;

        @ProgramNodeChange
        public void setCount(int count) {
            woven(this, SET_COUNT, new Object[] { count }, () -> this.count = count);
        }

        @IgnoreProgramChanges
        public void setCountIgnored(int count) {
            // The body calls setCount, which passes through the aspect again, so the ignore covers
            // a nested change.
            woven(this, SET_COUNT_IGNORED, new Object[] { count }, () -> setCount(count));
        }

        @CompoundProgramChange
        public void setBoth(CounterNode other, int count) {
            // Both nested changes run inside this compound call.
            woven(this, SET_BOTH, new Object[] { other, count }, () -> {
                setCount(count);
                other.setCount(count);
            });
        }

        static {
            Factory factory = new Factory("ProgramUndoRedoTest.java", CounterNode.class);
            String type = CounterNode.class.getName();
            // Each signature gives the modifier value 1 for public, the method name, the declaring
            // type, the parameter types and names colon-separated in the same order, no exceptions
            // and void; the source line is 0.
            SET_COUNT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCount", type, "int", "count", "", "void"), 0);
            SET_COUNT_IGNORED = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setCountIgnored", type, "int", "count", "", "void"), 0);
            SET_BOTH = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setBoth", type, type + ":int", "other:count", "", "void"), 0);
        }
    }

    @SuppressWarnings("serial")
    static class TreeModel extends DefaultTreeModel implements ProgramModel {
        private static final JoinPoint.StaticPart INSERT;
        private static final JoinPoint.StaticPart REMOVE;

        TreeModel(AbstractProgramNode root) {
            super(root);
        }

        @Override
        @ProgramTreeChange
        public void insertNodeInto(MutableTreeNode newChild, MutableTreeNode parent, int index) {
            // super is called inside the closure, so the real insertion happens only when the
            // advice proceeds.
            woven(this, INSERT, new Object[] { newChild, parent, index }, () -> super.insertNodeInto(newChild, parent, index));
        }

        @Override
        @ProgramTreeChange
        public void removeNodeFromParent(MutableTreeNode node) {
            woven(this, REMOVE, new Object[] { node }, () -> super.removeNodeFromParent(node));
        }

        @Override
        public void makeVisible(AbstractProgramNode programNode) {
        }

        @Override
        public Class<? extends ProgramComponent> getType() {
            return ProgramModel.class;
        }

        static {
            Factory factory = new Factory("ProgramUndoRedoTest.java", TreeModel.class);
            String type = TreeModel.class.getName();
            // Both parameters of insertNodeInto and the single parameter of removeNodeFromParent
            // are MutableTreeNode, given by its full class name.
            String node = "javax.swing.tree.MutableTreeNode";
            INSERT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "insertNodeInto", type,
                    node + ":" + node + ":int", "newChild:parent:index", "", "void"), 0);
            REMOVE = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "removeNodeFromParent", type, node, "node", "", "void"), 0);
        }
    }
}
