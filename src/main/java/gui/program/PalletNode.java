/*
 * Models a pallet program node that owns a pattern node, an anchored sequence, and optional
 * before-start and after-end special sequences, keeping each one both as a tree child and in a
 * field. The field and the child list must stay in step: insert and remove update the
 * special-sequence fields, while the setHas methods add or delete those children through the edit
 * service. Execution runs the before-start sequence if present, then the anchored sequence, then
 * the after-end sequence if present, and then hands control back to the parent. Script generation
 * follows the same order, and it wraps each special sequence in a check that the pattern's counter
 * variable equals zero.
 */
package gui.program;

import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.view.domain.program.services.impl.UpdateInternalVariables;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.variables.core.ProgramVariable;

import gui.commandpanels.wizards.PalletCard;
import gui.tools.LanguagePack;

import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Vector;

import javax.inject.Inject;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class PalletNode extends AbstractProgramNode implements CommandPanelProvider, WithBeforeAndAfter, WizardNode,
	UpdateInternalVariables {

    private static final long serialVersionUID = 46;

    /**
     * Builds the before-start and after-end sequence nodes and the replacement program variables.
     * Being transient, it is left out when the node is serialized.
     */
    private final transient EntityFactory entityFactory;
    private final EditProgramService editProgramService;

    private PatternNode patternNode;
    private AnchoredSequenceNode patternSequenceNode;

    private SpecialSequenceNode specialSequenceBeforeStart = null;
    private SpecialSequenceNode specialSequenceAfterEnd = null;

    @Inject
    public PalletNode(EditProgramService editProgramService, EntityFactory entityFactory) {
	super(new ProgramNodeTypeImpl(true, true));

	this.editProgramService = editProgramService;
	setNodeTypeName(LanguagePack.getCommandNamesResource().Pallet());
	this.entityFactory = entityFactory;
    }

    public PatternNode getPatternNode() {
	return patternNode;
    }

    @ProgramNodeChange
    public void setPatternNode(PatternNode patternNode) {
	this.patternNode = patternNode;
	// getIndex returns -1 only when the node is not yet a child, so passing the current pattern
	// node again does not add a duplicate.
	if (this.getIndex(patternNode) == -1) {
	    this.add(patternNode);
	}
    }

    public AnchoredSequenceNode getAnchoredSequenceNode() {
	return patternSequenceNode;
    }

    @ProgramNodeChange
    public void setAnchoredSequenceNode(AnchoredSequenceNode anchoredSequenceNode) {
	this.patternSequenceNode = anchoredSequenceNode;
	// Same guard as for the pattern node: the sequence is appended only if it is not already a
	// child.
	if (this.getIndex(patternSequenceNode) == -1) {
	    this.add(patternSequenceNode);
	}
    }

    @Override
    public SpecialSequenceNode getBeforeStartSequence() {
	return specialSequenceBeforeStart;
    }

    @Override
    @ProgramNodeChange
    public void setBeforeStartSequence(SpecialSequenceNode beforeStartSequence) {
	// Only the field changes here; the child list is untouched, so callers must add or remove the
	// matching child themselves.
	this.specialSequenceBeforeStart = beforeStartSequence;
    }

    @Override
    public boolean getHasBeforeStartSequence() {
	if (specialSequenceBeforeStart != null) {
	    return true;
	}
	return false;
    }

    @Override
    @CompoundProgramChange
    public void setHasBeforeStartSequence(boolean shouldHaveBeforeStartSequence) {
	// Acts only when the requested state differs from the current one, so asking for the state the
	// node already has does nothing.
	if (!getHasBeforeStartSequence() && shouldHaveBeforeStartSequence) {
	    insertBeforeStartNode();
	}
	else if (getHasBeforeStartSequence() && !shouldHaveBeforeStartSequence) {
	    deleteBeforeStartNode();
	}
    }

    private void insertBeforeStartNode() {
	SpecialSequenceNode beforeStartSequence = entityFactory.createBeforePointNode();
	// Uses the last child as the anchor, which assumes at least one child exists. Example: with
	// children [pattern, anchored, afterEnd], the anchor is afterEnd and the new node is inserted
	// before it, giving [pattern, anchored, before, afterEnd].
	AbstractProgramNode lastNode = (AbstractProgramNode) getProgramTreeModel().getChild(this, getChildCount() - 1);
	boolean isInserted;
	// If there is an after node, we need to insert the before node before the after node.
	if (getHasAfterEndSequence()) {
	    isInserted = editProgramService.insertNodeBefore(beforeStartSequence, lastNode);
	}
	else {
	    isInserted = editProgramService.insertNodeAfter(beforeStartSequence, lastNode);
	}
	// The field and the selection change only when the edit service reports a successful insert,
	// so a refused insert leaves the node unchanged.
	if (isInserted) {
	    setBeforeStartSequence(beforeStartSequence);
	    editProgramService.setSelected(this);
	}
    }

    private void deleteBeforeStartNode() {
	// A null result means the delete did not happen, in which case the field keeps its reference.
	if (editProgramService.deleteNode(specialSequenceBeforeStart) != null) {
	    setBeforeStartSequence(null);
	    editProgramService.setSelected(this);
	}
    }

    @Override
    public SpecialSequenceNode getAfterEndSequence() {
	return specialSequenceAfterEnd;
    }

    @Override
    @ProgramNodeChange
    public void setAfterEndSequence(SpecialSequenceNode afterEndSequence) {
	this.specialSequenceAfterEnd = afterEndSequence;
    }

    @Override
    public boolean getHasAfterEndSequence() {
	if (specialSequenceAfterEnd != null) {
	    return true;
	}
	return false;
    }

    @Override
    @CompoundProgramChange
    public void setHasAfterEndSequence(boolean shouldHaveAfterEndSequence) {
	if (!getHasAfterEndSequence() && shouldHaveAfterEndSequence) {
	    insertAfterEndNode();
	}
	else if (getHasAfterEndSequence() && !shouldHaveAfterEndSequence) {
	    deleteAfterEndNode();
	}
    }

    private void insertAfterEndNode() {
	SpecialSequenceNode afterEndSequence = entityFactory.createAfterEndNode();
	// The after-end sequence is always placed after the current last child, so it ends up last.
	AbstractProgramNode lastNode = (AbstractProgramNode) getProgramTreeModel().getChild(this, getChildCount() - 1);
	if (editProgramService.insertNodeAfter(afterEndSequence, lastNode)) {
	    setAfterEndSequence(afterEndSequence);
	    editProgramService.setSelected(this);
	}
    }

    private void deleteAfterEndNode() {
	if (editProgramService.deleteNode(specialSequenceAfterEnd) != null) {
	    setAfterEndSequence(null);
	    editProgramService.setSelected(this);
	}
    }

    @Override
    public PalletNode clone() {
	PalletNode newNode = (PalletNode) super.clone();
	// super.clone copies fields shallowly, so the copy gets its own child list; otherwise both
	// nodes would share and change one vector.
	newNode.children = new Vector<TreeNode>();

	// Requires the pattern and anchored nodes to be set, or this throws NullPointerException.
	// Children are re-added in the order pattern, anchored, before-start, after-end.
	newNode.patternNode = patternNode.clone();
	newNode.add(newNode.patternNode);

	newNode.patternSequenceNode = patternSequenceNode.clone();
	newNode.add(newNode.patternSequenceNode);

	if (getHasBeforeStartSequence()) {
	    newNode.specialSequenceBeforeStart = specialSequenceBeforeStart.clone();
	    newNode.add(newNode.specialSequenceBeforeStart);
	}

	if (getHasAfterEndSequence()) {
	    newNode.specialSequenceAfterEnd = specialSequenceAfterEnd.clone();
	    newNode.add(newNode.specialSequenceAfterEnd);
	}

	return newNode;
    }

    @Override
    public LinkedHashSet<AbstractProgramNode> computeNextExecutionNodes() {
	// LinkedHashSet keeps insertion order, so the before-start sequence is listed ahead of the
	// anchored sequence.
	LinkedHashSet<AbstractProgramNode> hs = new LinkedHashSet<AbstractProgramNode>();
	if (getHasBeforeStartSequence()) {
	    hs.add(specialSequenceBeforeStart);
	}

	hs.add(patternSequenceNode);

	return hs;
    }

    @Override
    public LinkedHashSet<AbstractProgramNode> computeNodeToExecuteAfterCompletingThisChild(AbstractProgramNode child) {
	// Children are matched by identity. After the anchored sequence, control goes to the after-end
	// sequence if one exists, and otherwise to whatever the parent picks after this node.
	if (child == patternSequenceNode) {
	    if (getHasAfterEndSequence()) {
		return specialSequenceAfterEnd.computeNextExecutionNodes();
	    }
	    return ((AbstractProgramNode) getParent()).computeNodeToExecuteAfterCompletingThisChild(this);
	}
	else if (child == specialSequenceBeforeStart) {
	    return patternSequenceNode.computeNextExecutionNodes();
	}
	else if (child == specialSequenceAfterEnd) {
	    return ((AbstractProgramNode) getParent()).computeNodeToExecuteAfterCompletingThisChild(this);
	}
	else if (child == patternNode) {
	    // The pattern node holds configuration rather than steps, so finishing it leads to no
	    // further nodes.
	    return new LinkedHashSet<AbstractProgramNode>();
	}
	else {
	    return ((AbstractProgramNode) getParent()).computeNodeToExecuteAfterCompletingThisChild(this);
	}
    }

    @Override
    public boolean isUndefined() {
	// The node counts as undefined if any child is undefined; with no children it returns false.
	Enumeration<?> e = children();
	while (e.hasMoreElements()) {
	    AbstractProgramNode p = (AbstractProgramNode) e.nextElement();
	    if (p.isUndefined()) {
		return true;
	    }
	}

	return false;
    }

    @Override
    public void insert(MutableTreeNode newChild, int childIndex) {
	// A special sequence added through insert is recorded in the field matching its type, so the
	// fields stay in step without a separate setter call; other children are inserted unchanged.
	if (newChild instanceof SpecialSequenceNode) {
	    SpecialSequenceNode sequenceNode = (SpecialSequenceNode) newChild;
	    if (SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT.matches(sequenceNode)) {
		specialSequenceBeforeStart = sequenceNode;
	    }
	    else if (SpecialSequenceNode.SpecialSequenceType.AFTER_END.matches(sequenceNode)) {
		specialSequenceAfterEnd = sequenceNode;
	    }
	}
	super.insert(newChild, childIndex);
    }

    public boolean containsChild(MutableTreeNode newChild) {
	for (int i = 0; i < getChildCount(); i++) {
	    TreeNode childAt = getChildAt(i);
	    // Example: if a BEFORE_POINT sequence is already a child, an AFTER_END sequence is not
	    // reported as present, but a second BEFORE_POINT is.
	    if (isSameType(childAt, newChild)) {
		return true;
	    }
	}

	return false;
    }

    private boolean isSameType(TreeNode childAt, MutableTreeNode newChild) {
	boolean isSameType = false;
	// Requires exactly the same class, so a subclass instance does not match its parent class.
	if (childAt.getClass().equals(newChild.getClass())) {
	    if (newChild instanceof SpecialSequenceNode
		    && childAt instanceof SpecialSequenceNode) {
		SpecialSequenceNode existingNode = (SpecialSequenceNode) childAt;
		SpecialSequenceNode newNode = (SpecialSequenceNode) newChild;
		isSameType = existingNode.getType().equals(newNode.getType());
	    }
	    else {
		isSameType = true;
	    }
	}
	return isSameType;
    }

    @Override
    public void remove(int childIndex) {
	// The field is cleared before the child is removed, so the field never points at a detached
	// sequence.
	TreeNode nodeToRemove = getChildAt(childIndex);
	if (nodeToRemove == specialSequenceBeforeStart) {
	    specialSequenceBeforeStart = null;
	}
	else if (nodeToRemove == specialSequenceAfterEnd) {
	    specialSequenceAfterEnd = null;
	}
	super.remove(childIndex);
    }

    @Override
    public Class<? extends CommandPanel<PalletNode>> getCardClass() {
	return PalletCard.class;
    }

    @Override
    public String toString() {
	return LanguagePack.getCommandNamesResource().Pallet();
    }

    @Override
    public void setGenerateProgramLabel(boolean generateProgramlabel) {
	// Passes the flag to every program-node child. Any other object is reported on standard error
	// and skipped rather than cast.
	if (children != null) {
	    for (Object o : children) {
		if (o instanceof AbstractProgramNode) {
		    AbstractProgramNode child = (AbstractProgramNode) o;
		    child.setGenerateProgramLabel(generateProgramlabel);
		}
		else {
		    System.err.println("Something that was not a program node was in the program.");
		}
	    }
	}
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
	scriptBegin(writer);
	writer.writeProgramLabel(this);

	if (getHasBeforeStartSequence()) {
	    // Example: with a counter variable named c, the before-start sequence runs only inside "if
	    // c == 0". Because the check is emitted on every pass, it acts as a first-pass guard only
	    // if the counter is zero on that pass alone.
	    writer.ifCondition(patternNode.getCounterVariable() + " == 0");
	    specialSequenceBeforeStart.generateScriptCode(writer);
	    writer.end();
	}

	// The anchor pose is computed ahead of the anchored sequence and keyed by that sequence's id,
	// so the moves in the sequence can use it.
	patternNode.generateCodeForCalculatingAnchorPose(writer, patternSequenceNode.getId());

	patternSequenceNode.generateScriptCode(writer);

	if (getHasAfterEndSequence()) {
	    // The after-end sequence is guarded by the same zero test on the counter, but here it is
	    // evaluated after the anchored sequence has run.
	    writer.ifCondition(patternNode.getCounterVariable() + " == 0");
	    specialSequenceAfterEnd.generateScriptCode(writer);
	    writer.end();
	}
	scriptEnd(writer);
	return writer;
    }

    @Override
    public void updateProgramCounters(EntityFactory entityFactory, NamingService namingService) {
	// Fresh count and pose variables replace the pattern node's variables without firing change
	// notification. Each new variable is then registered with the naming service.
	ProgramVariable newCountVariable = entityFactory.createCountVariable();
	getPatternNode().setCounterVariableWithoutChangeNotification(newCountVariable);
	namingService.registerNamedEntity(newCountVariable);

	ProgramVariable newPoseVariable = entityFactory.createPoseVariable();
	getPatternNode().setPatternPoseVariableWithoutChangeNotification(newPoseVariable);
	namingService.registerNamedEntity(newPoseVariable);
    }

    @Override
    protected boolean canChildrenStartFromSelection() {
	// Returning false here and in canChildrenPauseOnNode stops execution from starting at, or
	// pausing on, any child of this node.
	return false;
    }

    @Override
    protected boolean canChildrenPauseOnNode() {
	return false;
    }

}
