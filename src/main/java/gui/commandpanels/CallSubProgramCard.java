/*
 * Edit card for a CallSubProgramNode that lets the user choose, from a combo box, which subprogram
 * the node calls. updateCard rebuilds the box model as a None entry, then every named
 * SubProgramNode among the program root's children, then a trailing create-new entry, and selects
 * the one the node currently calls. A choice in the box runs through ProgramUndoRedoAspect as one
 * compound program change. The body then clears the call target, links the subprogram with the
 * chosen name, or creates a new subprogram and links that. The static join point is built once, in
 * the static initializer.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.StringUtils;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.util.CollectionUtils;
import com.ur.view.program.CommandPanel;

import gui.polyscope.program.InsertNodeStrategy;
import gui.program.CallSubProgramNode;
import gui.program.EntityFactory;
import gui.program.ProgramRootNode;
import gui.program.SubProgramNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CallSubProgramCard extends CommandPanel<CallSubProgramNode> {

    private final String createNewString;
    private final EntityFactory entityFactory;
    private final InsertNodeStrategy.AfterPlacementStrategy placementStrategy;

    /**
     * STRINGS
     */
    private TextResource textResource;

    private DefaultComboBoxModel subProgramComboBoxModel;

    private JComboBox variableSelectorComboBox;

    private static JoinPoint.StaticPart variableSelectorJoinPoint;

    @Inject
    CallSubProgramCard(ViewContext viewContext, EntityFactory entityFactory, InsertNodeStrategy.AfterPlacementStrategy placementStrategy) {
        super(CallSubProgramNode.class, viewContext);
        this.entityFactory = entityFactory;
        this.placementStrategy = placementStrategy;

        textResource = viewContext.getTextResource(TextResource.class);
        subProgramComboBoxModel = new DefaultComboBoxModel();
        createNewString = viewContext.getTextResource(TextResource.class).createNew();
        initComponents();

        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_call_subprog");
    }

    private DefaultComboBoxModel getSubroutinesComboBoxModel() {
        return subProgramComboBoxModel;
    }

    @Override
    protected void updateCard() {
        // A new model is built on every refresh and installed on the box only once it is filled.
        // The field is reassigned as well, because the selection body reads it directly.
        subProgramComboBoxModel = new DefaultComboBoxModel();
        subProgramComboBoxModel.addElement(getViewContext().getTextResource(TextResource.class).None());
        for (SubProgramNode each : getSubProgramNodes(getNode())) {
            // Subprograms with a null or blank name are left out, so they cannot be chosen.
            if (!StringUtils.isNullOrOnlyWhitespace(each.getName())) {
                subProgramComboBoxModel.addElement(each.getName());
                // Identity comparison. If no child matches, the model keeps the selection it took
                // on its first addElement, which is the None entry.
                if (each == getNode().getSubProgramNodeToCall()) {
                    subProgramComboBoxModel.setSelectedItem(each.getName());
                }
            }
        }
        subProgramComboBoxModel.addElement(createNewString);
        variableSelectorComboBox.setModel(subProgramComboBoxModel);
    }

    /**
     * Lists the SubProgramNode children of the program root that holds the given node; it is
     * overridable.
     */
    protected Iterable<SubProgramNode> getSubProgramNodes(CallSubProgramNode node) {
        return CollectionUtils.filter(ProgramRootNode.get(node).children(), SubProgramNode.class);
    }

    private void initComponents() {
        CommandNamesResource commands = getViewContext().getTextResource(CommandNamesResource.class);
        TextResource text = getViewContext().getTextResource(TextResource.class);

        variableSelectorComboBox = new JComboBox<>();
        variableSelectorComboBox.setModel(getSubroutinesComboBoxModel());
        variableSelectorComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                variableSelectorComboBoxActionPerformed();
            }
        });

        // @formatter:off
        getViewContext().createFormBuilder().
                headerLabel(commands.CallSubroutine(), FormBuilder.PanelConstraints.SPAN_5_COLUMNS).end().
                end(2).
                label(text.commandCallSubroutine(), FormBuilder.PanelConstraints.SPAN_5_COLUMNS).end().
                component(variableSelectorComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                setOnPanel(this);
        // @formatter:on
    }

    /**
     * Hands ProgramUndoRedoAspect's around advice a closure over this card and a join point built
     * from the static part. The actual selection logic runs in
     * variableSelectorComboBoxActionPerformedBody under that advice.
     */
    @CompoundProgramChange
    void variableSelectorComboBoxActionPerformed() {
        final JoinPoint tjp = Factory.makeJP(variableSelectorJoinPoint, this, this);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        aspect.aroundAnnotatedMethod(new CallSubProgramCardClosure(new Object[]{this, tjp}).linkClosureAndJoinPoint(69648));
    }

    private void createSubProgramNode(CallSubProgramNode node) {
        ProgramRootNode programRootNode = ProgramRootNode.get(node);

        if (programRootNode != null) {
            SubProgramNode newSubProgNode = entityFactory.createSubProgramNode();
            newSubProgNode.setProgramRoot(programRootNode);

            // The index starts at 1 and rises by one for each of the before-start and
            // init-variables sections present, so it is 3 when both exist.
            int insertIndex = 1;
            if (programRootNode.hasBeforeStart()) {
                ++insertIndex;
            }
            if (programRootNode.hasInitVariables()) {
                ++insertIndex;
            }
            // The injected after-placement strategy places the new subprogram relative to the
            // root's last child, and the calling node is then linked to it.
            placementStrategy.insertChild(newSubProgNode, (AbstractProgramNode) programRootNode.getLastChild(), insertIndex);
            node.setSubProgramNodeToCall(newSubProgNode);
        }
    }

    /**
     * None clears the call target, and any other existing name links the node to the child with
     * that name; both paths return early. Only the create-new entry reaches the creation step.
     */
    static final void variableSelectorComboBoxActionPerformedBody(CallSubProgramCard card, JoinPoint tjp) {
        CallSubProgramNode node = card.getNode();

        if (card.textResource.None().equals(card.subProgramComboBoxModel.getSelectedItem())) {
            node.setSubProgramNodeToCall(null);

            return;

        } else if (!card.subProgramComboBoxModel.getSelectedItem().equals(card.createNewString)) {
            // The loop does not stop at a match, so when names repeat, the last matching
            // subprogram is linked.
            for (SubProgramNode each : card.getSubProgramNodes(node)) {
                if (card.subProgramComboBoxModel.getSelectedItem().equals(each.getName())) {
                    node.setSubProgramNodeToCall(each);
                }
            }

            return;
        }

        // No subprogram is created when the card has no node or the node has no program root.
        if (node != null) {
            card.createSubProgramNode(node);
        }
    }

    // AspectJ Prebuilt Advice section.
    private static final void initJoinPoints() {
        Factory factory = new Factory("CallSubProgramCard.java", CallSubProgramCard.class);
        // Static join-point description of variableSelectorComboBoxActionPerformed, which
        // Factory.makeJP reuses on every selection.
        variableSelectorJoinPoint =  factory.makeSJP("method-execution", factory.makeMethodSig("0", "variableSelectorComboBoxActionPerformed", "gui.commandpanels.CallSubProgramCard", "", "", "", "void"), 110);
    }

    static {
        initJoinPoints();
    }
}
