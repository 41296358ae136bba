/*
 * Each call that the aspect hands to invoke is sorted by its annotation: ignored calls first, then
 * compound, tree and node changes, and any other call simply proceeds. A tree change is recorded
 * by comparing the node's parent before and after the call. A node change is recorded by cloning
 * the node first and then comparing the fields that settingFields picks out. Every recorded
 * Reversible goes through record, which holds it in the compound list while a compound call runs
 * and otherwise passes it straight to the undo/redo service. Three depth counters on this one
 * instance track how deeply such calls nest.
 */
package com.ur.polyscope.program.undoredo;

// Records the program changes that ProgramUndoRedoAspect hands it, so that they can be undone and redone:
// a node inserted into or removed from the tree (ProgramTreeChange), and the settings of a node changed
// (ProgramNodeChange, ProgramNodeRemoveProperty; a setter that calls another records once). The
// changes made within a CompoundProgramChange method are undone as one step; those made within an
// IgnoreProgramChanges method are not recorded.

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramModel;
import com.ur.polyscope.scriptwriter.ScriptGenerator;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleSequence;
import com.ur.reversible.UndoRedoService;

import gui.program.ProgramUndoRedoService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class ProgramUndoRedoInterceptor implements MethodInterceptor {
    /**
     * Stays null until it is injected; while it is null, invoke records nothing and only proceeds.
     */
    private UndoRedoService<AbstractProgramNode> undoRedoService;
    /**
     * Counts the running IgnoreProgramChanges calls and the calls made inside them; while it is
     * above zero, every marked call proceeds unrecorded, compound and node changes included.
     */
    private int ignoreDepth;
    /**
     * Counts nested CompoundProgramChange calls; only the outermost call opens and closes the
     * compound list.
     */
    private int compoundDepth;
    /**
     * Is raised while the outermost node change runs, so marked setters it calls, on this node or
     * on any other, record nothing of their own.
     */
    private int nodeChangeDepth;
    /**
     * Is non-null only while a compound call runs; while it is set, record adds to it instead of
     * consuming.
     */
    private List<Reversible<AbstractProgramNode>> compound;

    @Inject
    public void setUndoRedoService(ProgramUndoRedoService undoRedoService) {
        this.undoRedoService = undoRedoService;
    }

    @Override
    public Object invoke(MethodInvocation invocation) throws Throwable {
        Method method = invocation.getMethod();
        if (undoRedoService == null) {
            return invocation.proceed();
        }
        // Ignore is checked first, so a compound or change method reached from an ignored one is
        // never recorded; the finally restores the depth even when the call throws.
        if (method.isAnnotationPresent(IgnoreProgramChanges.class) || ignoreDepth > 0) {
            ignoreDepth++;
            try {
                return invocation.proceed();
            } finally {
                ignoreDepth--;
            }
        }
        if (method.isAnnotationPresent(CompoundProgramChange.class)) {
            return proceedAsCompound(invocation);
        }
        // Only calls on a ProgramModel count as tree changes; the same annotation on any other
        // target falls through to the checks below.
        if (method.isAnnotationPresent(ProgramTreeChange.class) && invocation.getThis() instanceof ProgramModel) {
            return proceedWithTreeChange(invocation, (ProgramModel) invocation.getThis());
        }
        if ((method.isAnnotationPresent(ProgramNodeChange.class) || method.isAnnotationPresent(ProgramNodeRemoveProperty.class))
                && invocation.getThis() instanceof AbstractProgramNode) {
            // Inner marked calls run unrecorded, because the outer call's before-and-after
            // comparison already covers their effect.
            if (nodeChangeDepth > 0) {
                return invocation.proceed();
            }
            AbstractProgramNode node = (AbstractProgramNode) invocation.getThis();
            nodeChangeDepth++; // before the snapshot too: a node's clone may call its own change methods
            AbstractProgramNode before;
            Object result;
            // If the call throws, the finally restores the depth and the exception leaves before
            // the comparison, so nothing is recorded.
            try {
                before = snapshot(node);
                result = invocation.proceed();
            } finally {
                nodeChangeDepth--;
            }
            // A change is recorded only if some setting field differs, so a setter called with the
            // value it already holds adds no undo step.
            if (!sameSettings(before, node)) {
                record(new NodeChange(node, before));
            }
            return result;
        }
        return invocation.proceed();
    }

    private Object proceedAsCompound(MethodInvocation invocation) throws Throwable {
        if (compoundDepth++ == 0) {
            compound = new ArrayList<>();
        }
        try {
            return invocation.proceed();
        } finally {
            // This also runs when the call throws, so the changes made before the exception are
            // still recorded. Example: two insertions give one ReversibleSequence, undone as one
            // step; a single change is consumed as it is; no change adds nothing.
            if (--compoundDepth == 0) {
                List<Reversible<AbstractProgramNode>> changes = compound;
                compound = null;
                if (changes.size() == 1) {
                    undoRedoService.consume(changes.get(0));
                } else if (changes.size() > 1) {
                    undoRedoService.consume(new ReversibleSequence<AbstractProgramNode>(changes));
                }
            }
        }
    }

    private Object proceedWithTreeChange(MethodInvocation invocation, ProgramModel model) throws Throwable {
        Object[] arguments = invocation.getArguments();
        // Every marked model method is taken to have the node as its first argument; for
        // insertNodeInto the second argument is the intended parent.
        MutableTreeNode node = (MutableTreeNode) arguments[0];
        if (invocation.getMethod().getName().equals("insertNodeInto")) {
            Object result = invocation.proceed();
            // The insertion is recorded only if the node has actually ended up under the given
            // parent.
            if (node instanceof AbstractProgramNode && node.getParent() == arguments[1]) {
                record(new TreeInsertion(model, (AbstractProgramNode) node));
            }
            return result;
        }
        // Every other marked method is taken as a removal; the parent and index are read before
        // the call, because afterwards the node no longer knows them.
        MutableTreeNode parent = (MutableTreeNode) node.getParent();
        int index = parent == null ? -1 : parent.getIndex(node);
        Object result = invocation.proceed();
        // The removal is recorded only if the node had a parent before the call and has none after
        // it, so a call that removed nothing adds no step.
        if (node instanceof AbstractProgramNode && parent != null && node.getParent() == null) {
            record(new TreeRemoval(model, (AbstractProgramNode) node, parent, index));
        }
        return result;
    }

    private void record(Reversible<AbstractProgramNode> change) {
        // Inside a compound call, a change waits for the outermost call to end; otherwise each
        // change is its own undo step.
        if (compound != null) {
            compound.add(change);
        } else {
            undoRedoService.consume(change);
        }
    }

    // ---- the settings of a node: the fields it declares, copied the way the node clones itself; fields that
    // refer to nodes of the tree are its structure, which tree changes record

    private static AbstractProgramNode snapshot(AbstractProgramNode node) {
        try {
            return AbstractProgramNode.cloneWithoutChildren(node);
        } catch (RuntimeException e) {
            return node.clone(); // a clone that reads its own children (anchored sequence): the tree fields are not restored
        }
    }

    private static List<Field> settingFields(AbstractProgramNode node) {
        List<Field> result = new ArrayList<>();
        // Walks from the node's own class up to ScriptGenerator, leaving ScriptGenerator out, so
        // fields of ScriptGenerator and its superclasses are never settings; every node class
        // needs ScriptGenerator as an ancestor, or the walk reaches null.
        for (Class<?> type = node.getClass(); type != ScriptGenerator.class; type = type.getSuperclass()) {
            for (Field each : type.getDeclaredFields()) {
                int modifiers = each.getModifiers();
                // The TreeNode test uses the declared field type: a field typed TreeNode or a
                // subtype is skipped, but a field typed as a list or Object that holds nodes is
                // compared and restored like any setting.
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && !TreeNode.class.isAssignableFrom(each.getType())) {
                    // This lets private fields of the node classes be read and written.
                    each.setAccessible(true);
                    result.add(each);
                }
            }
        }
        return result;
    }

    /**
     * before must be a snapshot of this same node, because the fields are taken from node's class.
     */
    private static boolean sameSettings(AbstractProgramNode before, AbstractProgramNode node) throws IllegalAccessException {
        for (Field each : settingFields(node)) {
            // Objects.equals compares arrays by identity, so a field given a new array with the
            // same contents counts as a change.
            if (!Objects.equals(each.get(before), each.get(node))) {
                return false;
            }
        }
        return true;
    }

    private static void restore(AbstractProgramNode node, AbstractProgramNode settings) {
        try {
            for (Field each : settingFields(node)) {
                // Final fields keep the node's current values.
                if (!Modifier.isFinal(each.getModifiers())) {
                    each.set(node, each.get(settings));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // The field writes above go through no setter and so pass no interceptor; these two calls
        // are the node's only notice of the restore.
        AbstractProgramNode.notifySettingsRestored(node);
        node.textHasChanged();
    }

    // ---- the recorded changes; undoing one makes the opposite change, which the service keeps for redo

    private class NodeChange implements Reversible<AbstractProgramNode> {
        private final AbstractProgramNode node;
        /**
         * Holds a clone of the node, not a live node of the tree; the class is non-static so that
         * undo can use the interceptor's depth counter and record.
         */
        private final AbstractProgramNode settings;

        NodeChange(AbstractProgramNode node, AbstractProgramNode settings) {
            this.node = node;
            this.settings = settings;
        }

        @Override
        public AbstractProgramNode getTarget() {
            return node;
        }

        @Override
        public void undo() {
            // Snapshots the current settings before restoring, then records a NodeChange that
            // holds them, so undoing that one, the redo, swaps the settings back.
            AbstractProgramNode current;
            nodeChangeDepth++; // a node's clone may call its own change methods
            try {
                current = snapshot(node);
            } finally {
                nodeChangeDepth--;
            }
            restore(node, settings);
            record(new NodeChange(node, current));
        }
    }

    private static class TreeInsertion implements Reversible<AbstractProgramNode> {
        private final ProgramModel model;
        private final AbstractProgramNode node;

        TreeInsertion(ProgramModel model, AbstractProgramNode node) {
            this.model = model;
            this.node = node;
        }

        @Override
        public AbstractProgramNode getTarget() {
            return node;
        }

        @Override
        public void undo() {
            // Unlike NodeChange.undo, this records nothing itself, so a record for redo can only
            // come from intercepting this model call.
            model.removeNodeFromParent(node);
        }
    }

    private static class TreeRemoval implements Reversible<AbstractProgramNode> {
        private final ProgramModel model;
        private final AbstractProgramNode node;
        private final MutableTreeNode parent;
        private final int index;

        TreeRemoval(ProgramModel model, AbstractProgramNode node, MutableTreeNode parent, int index) {
            this.model = model;
            this.node = node;
            this.parent = parent;
            this.index = index;
        }

        @Override
        public AbstractProgramNode getTarget() {
            return node;
        }

        @Override
        public void undo() {
            // Reinserts the node under the saved parent at the index it had before it was removed.
            model.insertNodeInto(node, parent, index);
        }
    }
}
