/*
 * A subclass supplies a node's own behaviour, while this base supplies what every node shares.
 * Root lookups go to the program root, taken from an explicit link or else from the top of the
 * tree. Script output puts the label and the children's scripts between the inherited begin and
 * end steps, and entity and reference queries walk the subtree in preorder. The execution flow
 * graph is built by computing each node's successors from its tree position and linking them in
 * both directions, and position searches then walk that graph breadth first. Cloning copies the
 * subtree but resets per-run and per-program state, and a thread-local flag lets it skip the
 * children.
 */
package com.ur.polyscope.program.nodes;

// The base of every program node: a node of the program tree that writes its own script range, knows
// the program root it belongs to, the entities and references it uses, and the nodes that run before
// and after it (the execution flow graph).

import com.ur.lang.adt.Pair;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamedEntityCollection;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.scriptwriter.ScriptGenerator;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.reference.Reference;
import com.ur.reference.ReferenceOwner;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.tree.TreeNode;

@SuppressWarnings("serial")
public abstract class AbstractProgramNode extends ScriptGenerator implements Cloneable, ReferenceOwner, ProgramNodeTraversal {

    public enum ProgramNodeSort {
        TOP_LEVEL,
        PRE_PROGRAM
    }

    /** Whether the program pauses before or after a node when it has a breakpoint. */
    public enum BreakpointType {
        breakBefore,
        breakAfter
    }

    /**
     * Both getNodeType and getProgramNodeType return this value, and its isChildrenAllowed decides
     * whether the flow graph steps into the children.
     */
    private ProgramNodeType programNodeType;
    private String nodeTypeName = "";
    private String name;
    /**
     * Stays -1 until setId is called, since nothing in this class assigns ids.
     */
    private int id = -1;
    /**
     * Replaced by a new object in clone, so a copy can lock or unlock its children without
     * touching the original's state.
     */
    private LockChildState state = new LockChildState();
    private boolean unregisterProgramReferencesOnDelete = true;
    private boolean generateProgramLabel = true;
    /**
     * Transient like the fields below it, so it is lost on serialization; while it is null, the
     * root is taken from the top of the tree.
     */
    private transient AbstractProgramNode programRoot;
    private transient boolean executing;
    private transient ScriptWriter.ScriptPosition scriptError;
    /**
     * Insertion-ordered, so flow-graph searches visit neighbours in the order they were linked;
     * only setExecutionFlowGraph fills these sets, and clone and readObject give them new empty
     * sets.
     */
    private transient Set<AbstractProgramNode> nextExecutionNodes = new LinkedHashSet<>();
    private transient Set<AbstractProgramNode> prevExecutionNodes = new LinkedHashSet<>();

    protected AbstractProgramNode() {
        this(new ProgramNodeTypeImpl(false, false));
    }

    protected AbstractProgramNode(ProgramNodeType programNodeType) {
        this.programNodeType = programNodeType;
    }

    public ProgramNodeType getNodeType() {
        return programNodeType;
    }

    public ProgramNodeType getProgramNodeType() {
        return programNodeType;
    }

    public void setProgramNodeType(ProgramNodeType programNodeType) {
        this.programNodeType = programNodeType;
    }

    public String getNodeTypeName() {
        return nodeTypeName;
    }

    protected void setNodeTypeName(String nodeTypeName) {
        this.nodeTypeName = nodeTypeName;
    }

    /** The name of the node; a node without a name of its own is named by its type. */
    public String getName() {
        // Falls back to the type name while no name is set, so setName(null) brings the type name
        // back.
        return name != null ? name : nodeTypeName;
    }

    public void setName(String name) {
        this.name = name;
        // Redraws the node so the tree shows the new name; this does nothing while the node is
        // outside a program model.
        textHasChanged();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public LockChildState getState() {
        return state;
    }

    public void setState(LockChildState state) {
        this.state = state;
    }

    public boolean isUnregisterProgramReferencesOnDelete() {
        return unregisterProgramReferencesOnDelete;
    }

    public void setUnregisterProgramReferencesOnDelete(boolean unregisterProgramReferencesOnDelete) {
        this.unregisterProgramReferencesOnDelete = unregisterProgramReferencesOnDelete;
    }

    public boolean isGenerateProgramLabel() {
        return generateProgramLabel;
    }

    public void setGenerateProgramLabel(boolean generateProgramLabel) {
        this.generateProgramLabel = generateProgramLabel;
    }

    // ---- the program this node belongs to

    public AbstractProgramNode getProgramRoot() {
        return programRoot;
    }

    public void setProgramRoot(AbstractProgramNode programRoot) {
        this.programRoot = programRoot;
    }

    /**
     * An explicit root wins. Otherwise the top of the tree counts only when it is a program node
     * other than this one, so a detached node, or the root itself, gets null.
     */
    private AbstractProgramNode findProgramRoot() {
        if (programRoot != null) {
            return programRoot;
        }
        TreeNode root = getRoot();
        return root instanceof AbstractProgramNode && root != this ? (AbstractProgramNode) root : null;
    }

    public ProgramModel getProgramTreeModel() {
        AbstractProgramNode root = findProgramRoot();
        // The root != this checks here and below stop a node from delegating to itself, which
        // would recurse without end; a node with no root gets null, or the inherited lookup in
        // getScriptGeneratorLookup.
        return root != null && root != this ? root.getProgramTreeModel() : null;
    }

    public <T extends ProgramComponent> T getComponent(Class<T> type) {
        AbstractProgramNode root = findProgramRoot();
        return root != null && root != this ? root.getComponent(type) : null;
    }

    @Override
    public ScriptGeneratorLookup getScriptGeneratorLookup() {
        AbstractProgramNode root = findProgramRoot();
        return root != null && root != this ? root.getScriptGeneratorLookup() : super.getScriptGeneratorLookup();
    }

    /** Tells the program tree that the text or state of this node changed, so that it is drawn again. */
    public void textHasChanged() {
        ProgramModel model = getProgramTreeModel();
        // A node that is not yet in a program, such as a fresh clone, has no model, so the change
        // is dropped.
        if (model != null) {
            model.nodeChanged(this);
        }
    }

    /** Selects this node in the program tree. */
    public void setSelected() {
        ProgramSelectionModel selectionModel = getComponent(ProgramSelectionModel.class);
        // Without a program or a selection model the call does nothing.
        if (selectionModel != null) {
            selectionModel.setSelected(this);
        }
    }

    public boolean isExecuting() {
        return executing;
    }

    public void setExecuting(boolean executing) {
        this.executing = executing;
        // Redraws the node so the tree can mark the node that is running.
        textHasChanged();
    }

    // ---- rules of the node

    public boolean isUndefined() {
        // Here a node is undefined only through its children, checked recursively, so a leaf
        // counts as defined. Example: a child whose own child is undefined makes this node
        // undefined as well.
        for (int i = 0; i < getChildCount(); i++) {
            TreeNode child = getChildAt(i);
            if (child instanceof AbstractProgramNode && ((AbstractProgramNode) child).isUndefined()) {
                return true;
            }
        }
        return false;
    }

    public boolean isDefined() {
        return !isUndefined();
    }

    public boolean isSuppressible() {
        return true;
    }

    public boolean isOfSort(ProgramNodeSort sort) {
        return false;
    }

    public boolean isTreeExpandable() {
        return true;
    }

    public boolean canPauseOnNode() {
        // A node with no program node above it may pause. Otherwise the parent's
        // canChildrenPauseOnNode decides, which by default asks the parent's own canPauseOnNode,
        // so the question climbs until a node overrides it or the top is reached.
        return !(getParent() instanceof AbstractProgramNode) || ((AbstractProgramNode) getParent()).canChildrenPauseOnNode();
    }

    protected boolean canChildrenPauseOnNode() {
        return canPauseOnNode();
    }

    public boolean canStartFromSelection() {
        // Same climbing rule as canPauseOnNode, applied to starting the program from the selected
        // node.
        return !(getParent() instanceof AbstractProgramNode)
                || ((AbstractProgramNode) getParent()).canChildrenStartFromSelection();
    }

    protected boolean canChildrenStartFromSelection() {
        return canStartFromSelection();
    }

    /** The index in the parent at which a node inserted before this one goes. */
    public int getIndexBefore(AbstractProgramNode toInsert) {
        // The node must have a parent, or this throws a NullPointerException.
        return getParent().getIndex(this);
    }

    /** The index in the parent at which a node inserted after this one goes. */
    public int getIndexAfter(AbstractProgramNode toInsert) {
        // Example: a node at index 2 gives 3, so the inserted node lands right after it.
        return getParent().getIndex(this) + 1;
    }

    // ---- script

    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        // The inherited begin and end steps frame the label and the children, so a subclass that
        // overrides only generateLabeledChildren keeps that frame.
        scriptBegin(writer);
        generateLabeledChildren(writer);
        scriptEnd(writer);
        return writer;
    }

    /** Writes the program label of this node, then the script of each child (each child labels itself). */
    protected void generateLabeledChildren(ScriptWriter writer) {
        // The label is written before any child, so this node's script position comes before its
        // children's.
        writer.writeProgramLabel(this);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AbstractProgramNode) {
                ((AbstractProgramNode) getChildAt(i)).generateScriptCode(writer);
            }
        }
    }

    @Override
    public void setScriptError(ScriptWriter.ScriptPosition scriptPosition) {
        // Stored here as well as passed to the superclass, and the node is redrawn so the tree can
        // show the error.
        super.setScriptError(scriptPosition);
        this.scriptError = scriptPosition;
        textHasChanged();
    }

    public ScriptWriter.ScriptPosition getScriptError() {
        return scriptError;
    }

    /**
     * Two spaces per level, so indent(3) gives six spaces; a level of zero or below gives no
     * spaces.
     */
    public static String indent(int level) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < level; i++) {
            result.append("  ");
        }
        return result.toString();
    }

    // ---- entities and references

    /** Adds the entities (variables, features, pins, ...) this node itself uses. */
    protected void getInternalProgramEntities(Collection<Object> entities) {
    }

    public Collection<Object> getProgramEntities(Collection<Object> entities) {
        // Subclasses add their entities through getInternalProgramEntities; the given collection
        // is filled and returned, so a caller can pass a new list inline.
        getInternalProgramEntities(entities);
        return entities;
    }

    /** Adds the named entities of this node and all nodes below it. */
    public NamedEntityCollection getProgramEntitiesInSubtree(NamedEntityCollection collection) {
        // Preorder includes this node. The contains check stops an entity used by several nodes
        // from being added twice, and entities that are not NamedEntity are skipped.
        Enumeration<?> nodes = preorderEnumeration();
        while (nodes.hasMoreElements()) {
            Object each = nodes.nextElement();
            if (each instanceof AbstractProgramNode) {
                for (Object entity : ((AbstractProgramNode) each).getProgramEntities(new ArrayList<Object>())) {
                    if (entity instanceof NamedEntity && !collection.contains((NamedEntity) entity)) {
                        collection.add((NamedEntity) entity);
                    }
                }
            }
        }
        return collection;
    }

    @Override
    public Collection<Object> getReferenceEntities(Collection<Object> references) {
        // Keeps only the entities that are references and skips the rest of the node's entities.
        for (Object each : getProgramEntities(new ArrayList<Object>())) {
            if (each instanceof Reference) {
                references.add(each);
            }
        }
        return references;
    }

    @Override
    public void referenceStateChanged(Reference<?, ?> reference) {
        // A reference that changes state can change how the node reads, so the node is redrawn.
        textHasChanged();
    }

    @Override
    public void substituteReference(Reference<?, ?> original, Reference<?, ?> substitute) {
        // The casts to Object pick the overload below, so the reference is replaced across the
        // whole subtree and not only in this node.
        substituteReference((Object) original, (Object) substitute);
    }

    /** Replaces the original entity with the substitute in this node and the nodes below it. */
    public boolean substituteReference(Object original, Object substitute) {
        // True when at least one node in the subtree reports a substitution, and each node that
        // does is redrawn. With the base doSubstituteReference no node reports one, so the result
        // stays false.
        boolean result = false;
        Enumeration<?> nodes = preorderEnumeration();
        while (nodes.hasMoreElements()) {
            Object each = nodes.nextElement();
            if (each instanceof AbstractProgramNode && ((AbstractProgramNode) each).doSubstituteReference(original, substitute)) {
                ((AbstractProgramNode) each).textHasChanged();
                result = true;
            }
        }
        return result;
    }

    protected boolean doSubstituteReference(Object original, Object substitute) {
        return false;
    }

    // ---- execution flow

    /** The nodes that run after this one. */
    public LinkedHashSet<AbstractProgramNode> computeNextExecutionNodes() {
        // Children come first: a node that allows children and has a program node as its first
        // child runs into that child. Otherwise the parent decides what follows this child.
        if (getNodeType().isChildrenAllowed() && getChildCount() > 0 && getFirstChild() instanceof AbstractProgramNode) {
            LinkedHashSet<AbstractProgramNode> result = new LinkedHashSet<>();
            result.add((AbstractProgramNode) getFirstChild());
            return result;
        }
        AbstractProgramNode parent = getParent() instanceof AbstractProgramNode ? (AbstractProgramNode) getParent() : null;
        // A node with no program parent, such as the root, has no successor and gets an empty set.
        return parent != null ? parent.computeNodeToExecuteAfterCompletingThisChild(this) : new LinkedHashSet<>();
    }

    /** The nodes that run after the given child of this node has completed. */
    public LinkedHashSet<AbstractProgramNode> computeNodeToExecuteAfterCompletingThisChild(AbstractProgramNode child) {
        // A child that is not found gives a negative index and falls through to the climb.
        // Example: for the last child of P, where P is child 1 of G and G has three children, the
        // result is G's child 2.
        int index = getIndex(child);
        if (index >= 0 && index + 1 < getChildCount() && getChildAt(index + 1) instanceof AbstractProgramNode) {
            LinkedHashSet<AbstractProgramNode> result = new LinkedHashSet<>();
            result.add((AbstractProgramNode) getChildAt(index + 1));
            return result;
        }
        AbstractProgramNode parent = getParent() instanceof AbstractProgramNode ? (AbstractProgramNode) getParent() : null;
        // The climb stops at the top with an empty set, which ends the program's flow.
        return parent != null ? parent.computeNodeToExecuteAfterCompletingThisChild(this) : new LinkedHashSet<>();
    }

    /**
     * Links this node to its computed successors in both directions. A node's previous set is
     * filled only when its predecessors run this method, so the graph is complete only after every
     * node has run it. The sets only grow, so clearExecutionFlowGraph must run on every node
     * before a rebuild, or stale links remain.
     */
    public void setExecutionFlowGraph() {
        for (AbstractProgramNode each : computeNextExecutionNodes()) {
            nextExecutionNodes.add(each);
            each.prevExecutionNodes.add(this);
        }
    }

    public void clearExecutionFlowGraph() {
        nextExecutionNodes.clear();
        prevExecutionNodes.clear();
    }

    public Set<AbstractProgramNode> getNextExecutionProgramNodes() {
        // Read-only views of the live sets, so they show later changes to the graph.
        return Collections.unmodifiableSet(nextExecutionNodes);
    }

    public Set<AbstractProgramNode> getPrevExecutionProgramNodes() {
        return Collections.unmodifiableSet(prevExecutionNodes);
    }

    /** The previous nodes, leaving out those reached by starting the program over. */
    protected Set<AbstractProgramNode> getPrevExecutionProgramNodesNoWrapAround() {
        Set<AbstractProgramNode> result = new LinkedHashSet<>();
        // Keeps only the predecessors that isBefore puts earlier in tree order than this node.
        for (AbstractProgramNode each : prevExecutionNodes) {
            if (isBefore(each, this)) {
                result.add(each);
            }
        }
        return result;
    }

    /**
     * Compares tree order within one tree. When first.isNodeDescendant(second) holds, the answer
     * is false. Paths are compared from index 1, because index 0 is the shared root, and at the
     * first step that differs the indices under the common parent decide. Example: paths R, A, X
     * and R, B, with A at index 0 and B at index 2 of R, give true. When one path is a prefix of
     * the other, the shorter path comes first.
     */
    private static boolean isBefore(AbstractProgramNode first, AbstractProgramNode second) {
        if (first.isNodeDescendant(second)) {
            return false;
        }
        TreeNode[] a = first.getPath();
        TreeNode[] b = second.getPath();
        for (int i = 1; i < Math.min(a.length, b.length); i++) {
            if (a[i] != b[i]) {
                return a[i - 1].getIndex(a[i]) < a[i - 1].getIndex(b[i]);
            }
        }
        return a.length < b.length;
    }

    public <T> Set<T> getNextPositionNodes(Class<T> type) {
        // Searches forward and leaves this node itself out.
        return nodesOf(searchPositionNodes(type, false, false, false));
    }

    public <T> Set<T> getPreviousPositionNodes(Class<T> type) {
        // Searches backward over all previous nodes, including those reached by wrapping around.
        return nodesOf(searchPositionNodes(type, true, false, false));
    }

    /** This node when it is of the type, else the nearest nodes of the type that run after it, with their distance. */
    public <T> Set<Pair<Integer, T>> getThisOrNextPositionNodePair(Class<T> type) {
        return searchPositionNodes(type, false, true, false);
    }

    public <T> Set<Pair<Integer, T>> getThisOrPreviousPositionNodePairsNoWrapAround(Class<T> type) {
        // Backward search limited to predecessors that come earlier in tree order, so it does not
        // wrap past the start of the program.
        return searchPositionNodes(type, true, true, true);
    }

    /**
     * Breadth-first walk over the flow graph. Distances count edges, so a node's first visit is
     * always by the fewest steps. A node of the type is collected and not walked past, so each
     * path stops at its first match, and the visited set stops the walk on cycles. Example: with
     * this to X to Y and only Y of the type, Y is found at distance 2 and nothing beyond Y is
     * searched.
     */
    private <T> Set<Pair<Integer, T>> searchPositionNodes(Class<T> type, boolean backwards, boolean includeThis, boolean noWrapAround) {
        Set<Pair<Integer, T>> result = new LinkedHashSet<>();
        // With includeThis, a start node of the type is the only result, at distance 0.
        if (includeThis && type.isInstance(this)) {
            result.add(new Pair<Integer, T>(0, type.cast(this)));
            return result;
        }
        Set<AbstractProgramNode> visited = new HashSet<>();
        Deque<Pair<Integer, AbstractProgramNode>> queue = new ArrayDeque<>();
        visited.add(this);
        queue.add(new Pair<Integer, AbstractProgramNode>(0, this));
        while (!queue.isEmpty()) {
            Pair<Integer, AbstractProgramNode> current = queue.poll();
            AbstractProgramNode node = current.getSecond();
            // A backward search uses the filtered predecessors when noWrapAround is set and the
            // raw set otherwise.
            Set<AbstractProgramNode> neighbours = !backwards ? node.nextExecutionNodes
                    : noWrapAround ? node.getPrevExecutionProgramNodesNoWrapAround() : node.prevExecutionNodes;
            for (AbstractProgramNode each : neighbours) {
                if (visited.add(each)) {
                    if (type.isInstance(each)) {
                        result.add(new Pair<Integer, T>(current.getFirst() + 1, type.cast(each)));
                    } else {
                        queue.add(new Pair<Integer, AbstractProgramNode>(current.getFirst() + 1, each));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Keeps the nodes in the search's order and drops the distances.
     */
    private static <T> Set<T> nodesOf(Set<Pair<Integer, T>> pairs) {
        Set<T> result = new LinkedHashSet<>();
        for (Pair<Integer, T> each : pairs) {
            result.add(each.getSecond());
        }
        return result;
    }

    // ---- tree helpers

    @SuppressWarnings("unchecked")
    public <T> T getNearestAncestorOfClass(Class<T> type) {
        // Starts at the parent, so this node itself never matches.
        for (TreeNode each = getParent(); each != null; each = each.getParent()) {
            if (type.isInstance(each)) {
                return (T) each;
            }
        }
        return null;
    }

    /** This node when it is of the type, else the nearest node above it that is. */
    public <T> T getNodeOfType(Class<T> type) {
        return type.isInstance(this) ? type.cast(this) : getNearestAncestorOfClass(type);
    }

    public boolean containsType(Class<?> type) {
        // Looks only above this node and does not check the node's own type, unlike getNodeOfType.
        return getNearestAncestorOfClass(type) != null;
    }

    public int countNodes() {
        // Counts this node and every node below it, whatever their class.
        int count = 0;
        Enumeration<?> nodes = preorderEnumeration();
        while (nodes.hasMoreElements()) {
            nodes.nextElement();
            count++;
        }
        return count;
    }

    public ProgramNode.GenericProgramNode asGeneric() {
        return new ProgramNode.GenericProgramNode(this);
    }

    /** Called after undo or redo has put back the settings of this node from a copy of it. */
    protected void settingsRestored() {
    }

    public static void notifySettingsRestored(AbstractProgramNode node) {
        node.settingsRestored();
    }

    /**
     * False on each thread by default and set only during cloneWithoutChildren.
     */
    private static final ThreadLocal<Boolean> CLONING_WITHOUT_CHILDREN = ThreadLocal.withInitial(() -> Boolean.FALSE);

    /** A copy of the node's own settings, made the way the node clones itself, without its children. */
    public static AbstractProgramNode cloneWithoutChildren(AbstractProgramNode node) {
        // Thread-local, so a clone running on another thread at the same time copies its children
        // as usual.
        CLONING_WITHOUT_CHILDREN.set(Boolean.TRUE);
        try {
            return node.clone();
        } finally {
            // Reset in finally, so a clone that fails does not leave the flag set for the next
            // clone on this thread.
            CLONING_WITHOUT_CHILDREN.set(Boolean.FALSE);
        }
    }

    /** A copy of this node and all nodes below it; the copy has no parent and no program. */
    @Override
    public AbstractProgramNode clone() {
        // The inherited copy shares its mutable fields with the original, so the lock state and
        // the flow sets are replaced, and the per-program and run state is cleared below.
        AbstractProgramNode copy = (AbstractProgramNode) super.clone();
        copy.state = new LockChildState();
        copy.state.setChildrenLocked(state.isChildrenLocked());
        copy.programRoot = null;
        copy.executing = false;
        copy.nextExecutionNodes = new LinkedHashSet<>();
        copy.prevExecutionNodes = new LinkedHashSet<>();
        // Read once, so this call alone decides whether children are copied.
        boolean withChildren = !CLONING_WITHOUT_CHILDREN.get();
        CLONING_WITHOUT_CHILDREN.set(Boolean.FALSE); // only the outermost copy goes without children, not the nodes its clone copies
        for (int i = 0; i < getChildCount() && withChildren; i++) {
            if (getChildAt(i) instanceof AbstractProgramNode) {
                // Each child copy is itself a full copy of that child's subtree, added under the
                // new node.
                copy.add(((AbstractProgramNode) getChildAt(i)).clone());
            }
        }
        return copy;
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        // Transient fields come back null after deserialization. The flow sets are recreated so
        // that flow-graph calls do not fail, while the root link stays null and is found from the
        // tree.
        in.defaultReadObject();
        nextExecutionNodes = new LinkedHashSet<>();
        prevExecutionNodes = new LinkedHashSet<>();
    }
}
