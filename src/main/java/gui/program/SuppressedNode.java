/*
 * Wraps one program node as a suppressed entry in the program tree: it holds the wrapped node as a
 * child and writes no script code. Each setter marked @ProgramNodeChange builds a join point from
 * the static parts that ajc$preClinit prepares at class load. It then packs its arguments into a
 * closure and hands it to ProgramUndoRedoAspect, which runs the matching static *_aroundBody
 * method. The display name is built from the first injected renderer that supports the wrapped
 * node.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.view.domain.program.services.impl.UpdateInternalVariables;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.SuppressedCard;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class SuppressedNode extends AbstractProgramNode implements CommandPanelProvider, UpdateInternalVariables, NamedEntity {

    /**
     * The wrapped node; null until setSuppressedNode gets a non-null value, and getCardClass
     * returns null while it is unset.
     */
    private AbstractProgramNode suppressedNodeChild;
    private String commentString = "";
    private String name = "";
    /**
     * Turns the wrapped node into display text; it is fixed at construction from the injected
     * renderer set.
     */
    private final LookupText renderers;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * With no renderers, LookupText always falls back to the wrapped node's toString.
     */
    public SuppressedNode() {
        this(Collections.<ProgramTreeNodeRenderer>emptySet());
    }

    @Inject
    public SuppressedNode(Set<ProgramTreeNodeRenderer> renderers) {
        this.renderers = new LookupText(renderers);
    }

    public AbstractProgramNode getSuppressedNode() {
        return suppressedNodeChild;
    }

    @ProgramNodeChange
    public void setSuppressedNode(final AbstractProgramNode suppressedNode) {
        // The join point records this node and the new child as the call's target and argument,
        // for the aspect to use.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, suppressedNode);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        Object[] state = new Object[] { this, suppressedNode, point };
        // the undo/redo aspect runs setSuppressedNode_aroundBody0 through the closure
        aspect.aroundAnnotatedMethod(((AroundClosure) new SuppressedNode$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
    }

    public String getCommentString() {
        return commentString;
    }

    @ProgramNodeChange
    public void setCommentString(String commentString) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, commentString);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        Object[] state = new Object[] { this, commentString, point };
        aspect.aroundAnnotatedMethod(((AroundClosure) new SuppressedNode$AjcClosure3(state)).linkClosureAndJoinPoint(69648));
    }

    @Override
    public SuppressedNode clone() {
        // The wrapped child is cloned too, so the copy and the original do not share one child
        // instance.
        final SuppressedNode newNode = (SuppressedNode) super.clone();
        newNode.suppressedNodeChild = suppressedNodeChild != null ? suppressedNodeChild.clone() : null;
        newNode.name = name;

        return newNode;
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        return writer;
    }

    @Override
    public Class<? extends CommandPanel<SuppressedNode>> getCardClass() {
        // No card is offered until a node has been wrapped.
        if (suppressedNodeChild != null) {
            return SuppressedCard.class;
        }
        else {
            return null;
        }
    }

    @Override
    public boolean isUndefined() {
        return false;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void updateProgramCounters(EntityFactory entityFactory, NamingService namingService) {
        // Counter updates pass through to the wrapped node only when it implements
        // UpdateInternalVariables; otherwise nothing is done, including when there is no child.
        if (getSuppressedNode() instanceof UpdateInternalVariables) {
          UpdateInternalVariables v = (UpdateInternalVariables) getSuppressedNode();
          v.updateProgramCounters(entityFactory, namingService);
        }
    }

    @Override
    public boolean canStartFromSelection() {
        return false;
    }

    @Override
    public boolean canPauseOnNode() {
        return false;
    }

    @Override
    protected boolean canChildrenStartFromSelection() {
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Assigns directly, without the undo/redo aspect and without textHasChanged, unlike the two
     * annotated setters.
     */
    @Override
    public void setName(String newName) {
        this.name = newName;
    }

    @Override
    public boolean sameAs(NamedEntity entityToCompareTo) {
        if (this == entityToCompareTo) {
            return true;
        }
        // Identity wins first; a name mismatch rules out equality before the full equals check
        // runs.
        if (!this.getName().equals(entityToCompareTo.getName())) {
            return false;
        }
        return this.equals(entityToCompareTo);
    }

    /**
     * Runs inside the undo/redo advice. A null child clears the child but keeps the old name;
     * otherwise the name becomes the renderer text in single quotes, e.g. text Wait gives 'Wait'.
     */
    static final void setSuppressedNode_aroundBody0(SuppressedNode node, AbstractProgramNode suppressedNode, JoinPoint point) {
        node.suppressedNodeChild = suppressedNode;
        if (suppressedNode != null) {
            node.name = "'" + node.renderers.getText(suppressedNode) + "'";
        }
        node.textHasChanged();
    }

    static final void setCommentString_aroundBody2(SuppressedNode node, String commentString, JoinPoint point) {
        // Text listeners are told only when the comment really changes, and EqualsUtil.equals
        // handles null on either side.
        if (!EqualsUtil.equals(node.commentString, commentString)) {
            node.commentString = commentString;
            node.textHasChanged();
        }
    }

    private static void ajc$preClinit() {
        // Runs once from the static initializer, before any setter needs ajc$tjp_0 or ajc$tjp_1.
        Factory factory = new Factory("SuppressedNode.java", SuppressedNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setSuppressedNode", "gui.program.SuppressedNode",
                "com.ur.polyscope.program.nodes.AbstractProgramNode", "suppressedNode", "", "void"), 44);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setCommentString", "gui.program.SuppressedNode", "java.lang.String",
                "commentString", "", "void"), 57);
    }

    /**
     * Chooses display text for a node. The first renderer in the set's iteration order that
     * supports the node is used; because a HashSet has no fixed order, the winner is not fixed
     * when several renderers match.
     */
    private static class LookupText {

        private final Set<ProgramTreeNodeRenderer> renderers;

        public LookupText(Set<ProgramTreeNodeRenderer> renderers) {
            this.renderers = new HashSet<>(renderers);
        }

        public String getText(AbstractProgramNode suppressedNode) {
            for (final ProgramTreeNodeRenderer each : renderers) {
                if (each.isSupported(suppressedNode)) {
                    return each.getText(suppressedNode, suppressedNode.isDefined());
                }
            }
            // Used when no renderer supports the node, which includes an empty renderer set.
            return suppressedNode.toString();
        }
    }
}
