/*
 * Shows a program node's contribution view inside a card-switched panel that sits under the shared
 * command-panel title. On enter, the node's contribution is asked to open its view: a true result
 * adds the contribution's view as a card keyed by the contribution id, and a false result puts the
 * contribution's error view in its place. Opening and closing go through
 * ProgramUndoRedoAspect.aroundAnnotatedMethod with a closure that carries this panel and a join
 * point, so the aspect's around advice wraps the calls to doOpenView and doCloseView. The static
 * join point parts must exist before any instance opens or closes a view. Veto calls reach the
 * contribution only when it implements OpenCloseVeto.
 */
package gui.commandpanels;

import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.view.gui.OpenCloseVeto;
import com.ur.view.program.CommandPanelContribution;

import gui.polyscope.contribution.Contribution;
import gui.program.ContributableProgramNode;

import java.awt.CardLayout;
import java.awt.Component;

import javax.inject.Inject;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Panel hosting the contribution view for a program node.
 */
public class ContributableProgramNodePanel
        extends DefaultCommandPanel<ContributableProgramNode>
        implements CommandPanelContribution, OpenCloseVeto {

    /**
     * The same CardLayout instance is given to viewPanel, because cards.show only works on the
     * container that uses this layout.
     */
    private final CardLayout cards = new CardLayout();
    private final JPanel viewPanel = new JPanel(cards);
    /**
     * Built once by initJoinPoints and reused for every open and close call to make each call's
     * join point.
     */
    private static JoinPoint.StaticPart openViewStaticPart;
    private static JoinPoint.StaticPart closeViewStaticPart;

    static {
        // Runs when the class loads, so both static parts are set before any enter or exit builds
        // a join point from them.
        initJoinPoints();
    }

    /**
     * Constructs the panel.
     * @param view View context.
     */
    @Inject
    public ContributableProgramNodePanel(final ViewContext view) {
        super(ContributableProgramNode.class, view);
        this.setTitle("<Contributable Node>");
        this.viewPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        this.add(this.viewPanel);
        // Replaces the layout installed by the DefaultCommandPanel constructor, so the children of
        // this panel, viewPanel among them, stack from top to bottom.
        this.setLayout(new BoxLayout(this,
                BoxLayout.PAGE_AXIS));
    }

    @Override
    public Class<? extends CardPanel> getCardPanelClass() {
        return ContributableProgramNodePanel.class;
    }

    @Override
    public CardPanel getCardPanel() {
        return this;
    }

    @Override
    public void enter(final Object args) {
        // The superclass enter runs first so that getNode reflects the entered node before it is
        // checked; with no node, nothing is opened and the panel is only repainted.
        super.enter(args);
        if (this.getNode() != null) {
            final boolean success = annotatedOpenView();
            if (!success) {
                showErrorPanel();
            } else {
                showUIPanel();
            }
        }
        this.repaint();
    }

    private void showErrorPanel() {
        // Earlier cards are removed first, so the error view is the only child of viewPanel.
        viewPanel.removeAll();
        viewPanel.add(
            getNode().getContribution().getErrorView());
    }

    private void showUIPanel() {
        final ContributableProgramNode node = getNode();
        final JComponent view = node.getContribution().getView();
        // Add the view as a card and show it
        if (view != null) {
            // The contribution id is both the card's constraint and the key cards.show uses to
            // bring it to the front; a null view leaves viewPanel unchanged.
            viewPanel.add(view,
                    node.getContribution().getId());
            cards.show(viewPanel,
                    node.getContribution().getId());
        }
    }

    // Ignore everything done during view.
    // Opens the view through the undo/redo aspect.
    @IgnoreProgramChanges
    private boolean annotatedOpenView() {
        final JoinPoint point = Factory.makeJP(openViewStaticPart, this, this);
        final ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        // The order must match what the closure's run reads: index 0 is the panel and index 1 is
        // the join point.
        final Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        // The advice returns an Object, and Conversions.booleanValue unboxes the boolean that
        // doOpenView produced through the closure.
        return Conversions.booleanValue(aspect.aroundAnnotatedMethod(
                new ContributableProgramNodePanel$AjcClosure1(state).linkClosureAndJoinPoint(69648)));
    }

    @Override
    public Object exit() {
        // The title and all cards are cleared before the contribution closes its view, so the next
        // enter starts from an empty viewPanel.
        this.setTitle("");
        viewPanel.removeAll();
        if (this.getNode() != null) {
            annotatedCloseView();
        }
        return super.exit();
    }

    // Closes the view through the undo/redo aspect.
    @IgnoreProgramChanges
    private void annotatedCloseView() {
        final JoinPoint point = Factory.makeJP(closeViewStaticPart, this, this);
        final ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        final Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        aspect.aroundAnnotatedMethod(
                new ContributableProgramNodePanel$AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    protected void initPanel(final JPanel container) {
        // Do nothing.
    }

    @Override
    protected void updateCard() {
        // Reads the node without a null check, so it relies on a node being set whenever the card
        // is updated.
        this.setTitleVisible(
                this.getNode().isContributingTitleComponent());
        this.setTitle(this.getNode().getContribution().getTitle());
    }

    /**
     * Forwards the veto to the contribution if it supports vetoes.
     */
    @Override
    public void vetoCloseOpenOnce() {
        Contribution contribution = getNode().getContribution();
        if (contribution instanceof OpenCloseVeto) {
            ((OpenCloseVeto)contribution).vetoCloseOpenOnce();
        }
    }

    /**
     * Revokes the veto on the contribution if it supports vetoes.
     */
    @Override
    public void revokeVeto() {
        final Contribution contribution = getNode().getContribution();
        if (contribution instanceof OpenCloseVeto) {
            ((OpenCloseVeto)contribution).revokeVeto();
        }
    }

    /* ASPECTS */

    static final boolean doOpenView(final ContributableProgramNodePanel aThis, final JoinPoint point) {
        // Its result decides whether enter shows the UI card or the error view.
        return aThis.getNode().getContribution().openView();
    }

    static final void doCloseView(final ContributableProgramNodePanel aThis, final JoinPoint point) {
        aThis.getNode().getContribution().closeView();
    }

    private static void initJoinPoints() {
        final Factory factory = new Factory("ContributableProgramNodePanel.java", ContributableProgramNodePanel.class);
        openViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "annotatedOpenView", "gui.commandpanels.ContributableProgramNodePanel", "",
                "", "", "boolean"), 71);
        closeViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "annotatedCloseView", "gui.commandpanels.ContributableProgramNodePanel", "",
                "", "", "void"), 86);
    }
}
