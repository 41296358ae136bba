/*
 * Lets a program node gain or lose the ability to hold children, with undo support. Adding sets
 * the node's type and then inserts a placeholder child through the silent edit service; removing
 * deletes every child and clears the type. Each successful public call pushes a Reversible to the
 * undo/redo service. Calling undo on that Reversible performs the opposite step and, if it works,
 * pushes a new Reversible with the direction flipped, so redo is the undo of that new object. Type
 * changes and child restores go through methods marked @IgnoreProgramChanges rather than through
 * the edit service.
 */
package gui.program;

import com.ur.polyscope.program.PlaceholderOperationService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeType;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.reversible.Reversible;
import com.ur.view.domain.program.services.SilentEditProgramService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import javax.inject.Inject;

public class AllowChildrenServiceImpl implements PlaceholderOperationService {
    private final EntityFactory entityFactory;
    private final SilentEditProgramService editProgramService;
    private final ProgramUndoRedoService undoRedoService;

    @Inject
    public AllowChildrenServiceImpl(final EntityFactory entityFactory,
                                    final SilentEditProgramService silentEditProgramService,
                                    final ProgramUndoRedoService undoRedoService) {
        this.entityFactory = entityFactory;
        this.editProgramService = silentEditProgramService;
        this.undoRedoService = undoRedoService;
    }

    /**
     * {@inheritDoc}
     */
    public boolean insertPlaceholderNodeToGivenNode(final AbstractProgramNode nodeToAddAllowsChildrenTo) {
        if (nodeToAddAllowsChildrenTo == null) {
            throw new IllegalArgumentException("Program node can not be null !");
        }

        boolean added = addPlaceHolder(nodeToAddAllowsChildrenTo);

        // The undo entry is recorded only when the placeholder was really added, so a failed call
        // leaves no history.
        if (added) {
            undoRedoService.consume(new ReversibleAllowChildren(nodeToAddAllowsChildrenTo));
        }

        return added;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean removePlaceholderNodeFromGivenNode(final AbstractProgramNode nodeToRemoveAllowsChildrenFrom) {
        if (nodeToRemoveAllowsChildrenFrom == null) {
            throw new IllegalArgumentException("Program node can not be null !");
        }

        final RemovalResult result = removeChildren(nodeToRemoveAllowsChildrenFrom);

        // A result of false means a child could not be deleted; the children already removed are
        // then restored, and nothing is pushed to undo/redo.
        if (result.success) {
            undoRedoService.consume(new ReversibleRemoveChildren(nodeToRemoveAllowsChildrenFrom, result.children));
        }

        return result.success;
    }

    private boolean addPlaceHolder(final AbstractProgramNode nodeToAddPlaceHolderTo) {
        // The old type is kept so that a failed insertion can put it back and leave the node as it
        // was.
        final ProgramNodeType previousProgramNodeType = nodeToAddPlaceHolderTo.getProgramNodeType();
        setProgramNodeType(nodeToAddPlaceHolderTo, new ProgramNodeTypeImpl(true, true));
        final PlaceholderNode placeholderNode = entityFactory.createPlaceholderNode();
        final boolean added = editProgramService.addNode(placeholderNode, nodeToAddPlaceHolderTo);
        if (!added) {
            setProgramNodeType(nodeToAddPlaceHolderTo, previousProgramNodeType);
        }
        return added;
    }

    private RemovalResult removeChildren(final AbstractProgramNode nodeToRemoveChildrenFrom) {
        // The type is set to (true, false) before any deletion; it ends as (false, false) on
        // success or as (true, true) on failure.
        setProgramNodeType(nodeToRemoveChildrenFrom, new ProgramNodeTypeImpl(true, false));
        final List<AbstractProgramNode> removedChildren = new ArrayList<>();
        // The children are fetched again after each deletion, since deleting changes the child list
        for (Enumeration enumeration = nodeToRemoveChildrenFrom.children(); enumeration.hasMoreElements();
                enumeration = nodeToRemoveChildrenFrom.children()) {
            final AbstractProgramNode node = (AbstractProgramNode) enumeration.nextElement();
            final Collection<AbstractProgramNode> collection = editProgramService.deleteNode(node);
            // A delete counts as failed if the service returns null or a collection without this
            // child. The removed children are then put back at indices 0, 1, 2 in removal order.
            // For example, if each delete returned just its child, then with children A, B, C and
            // C failing, A returns to index 0 and B to index 1.
            if (collection == null || !collection.contains(node)) {
                setProgramNodeType(nodeToRemoveChildrenFrom, new ProgramNodeTypeImpl(true, true));
                for (int i = 0; i < removedChildren.size(); i++) {
                    restoreChild(nodeToRemoveChildrenFrom, removedChildren.get(i), i);
                }
                return new RemovalResult(false, removedChildren);
            } else {
                // The whole returned collection is kept, not just the child, because this list is
                // what undo later re-adds.
                removedChildren.addAll(collection);
            }
        }
        setProgramNodeType(nodeToRemoveChildrenFrom, new ProgramNodeTypeImpl(false, false));
        return new RemovalResult(true, removedChildren);
    }

    // Puts a deleted child back at the place it had, as the first children are deleted first
    @IgnoreProgramChanges
    private void restoreChild(final AbstractProgramNode parent, final AbstractProgramNode child, final int index) {
        parent.getProgramTreeModel().insertNodeInto(child, parent, index);
    }

    @IgnoreProgramChanges
    private void setProgramNodeType(final AbstractProgramNode nodeToSetProgramNodeTo, final ProgramNodeType programNodeType) {
        nodeToSetProgramNodeTo.setProgramNodeType(programNodeType);
    }

    /**
     * Pairs the outcome of removeChildren with the list of nodes deleted before it ended, in
     * deletion order.
     */
    private static class RemovalResult {
        public final boolean success;
        public final List<AbstractProgramNode> children;

        RemovalResult(final boolean success, final List<AbstractProgramNode> children) {
            this.success = success;
            this.children = children;
        }
    }

    private class ReversibleAllowChildren implements Reversible<AbstractProgramNode> {
        private final AbstractProgramNode node;
        /**
         * When true, undo removes the children that the placeholder insertion allowed; when false,
         * it adds a placeholder again, which serves as redo.
         */
        private boolean isUndo;

        ReversibleAllowChildren(final AbstractProgramNode node) {
            this(node, true);
        }

        ReversibleAllowChildren(final AbstractProgramNode node, final boolean isUndo) {
            this.node = node;
            this.isUndo = isUndo;
        }

        @Override
        public AbstractProgramNode getTarget() {
            return node;
        }

        public void undo() {
            // It calls the private helpers rather than the public methods, whose own undo entries
            // would otherwise be pushed on top of the flipped one below.
            final boolean success = isUndo ? AllowChildrenServiceImpl.this.removeChildren(node).success : addPlaceHolder(node);
            if (success) {
                undoRedoService.consume(new ReversibleAllowChildren(node, !isUndo));
            }
        }
    }

    private class ReversibleRemoveChildren implements Reversible<AbstractProgramNode> {
        private final AbstractProgramNode node;
        private final List<AbstractProgramNode> children;
        private final boolean isUndo;

        ReversibleRemoveChildren(final AbstractProgramNode node, final List<AbstractProgramNode> children) {
            this(node, children, true);
        }

        ReversibleRemoveChildren(final AbstractProgramNode node, final List<AbstractProgramNode> children, final boolean isUndo) {
            this.node = node;
            // The list is copied, so later changes to the list passed in do not change what this
            // entry re-adds.
            this.children = new ArrayList<>(children);
            this.isUndo = isUndo;
        }

        @Override
        public AbstractProgramNode getTarget() {
            return node;
        }

        public void undo() {
            final boolean success = isUndo ? addChildren() : AllowChildrenServiceImpl.this.removeChildren(node).success;
            if (success) {
                undoRedoService.consume(new ReversibleRemoveChildren(node, children, !isUndo));
            }
        }

        /**
         * Re-adds the saved children in order through the edit service after setting the type to
         * (true, true). On the first failed add, it sets the type to (false, false) and returns
         * false without trying the remaining children.
         */
        private boolean addChildren() {
            setProgramNodeType(node, new ProgramNodeTypeImpl(true, true));
            for (AbstractProgramNode child : children) {
                final boolean result = editProgramService.addNode(child, node);
                if (!result) {
                    setProgramNodeType(node, new ProgramNodeTypeImpl(false, false));
                    return false;
                }
            }
            return true;
        }
    }
}
