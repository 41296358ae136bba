/*
 * Base for the set-action command panels of a SetNode: it holds help and component ID constants
 * and two flags that subclasses share. bindComponents routes edits from the payload and TCP view
 * components into the node, but ignores them while enteringCard is true. The payload route goes
 * through BlockUpdatesOnModifyListener, which holds updated false while the node is written and
 * sets it true afterwards.
 */
package gui.commandpanels;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.ViewComponent;
import com.ur.view.program.CommandPanel;

import gui.program.setnode.SetNode;

import javax.inject.Inject;

public abstract class SetCard extends CommandPanel<SetNode> {

    public static final String TEST_NODE = "ActionCard.testNode";
    public static final String INCREMENT_SELECTION_ID = "ActionCard.incrementSelectionId";
    public static final String INCREMENT_VARIABLE_SELECTION_ID = "ActionCard.incrementVariableSelectionId";
    public static final String PAYLOAD_CHECKBOX_ID = "ActionCard.setPayloadCheckboxId";
    public static final String USE_TCP_AS_COG_CHECKBOX_ID = "ActionCard.useTcpAsCogCheckboxId";
    // Key command help IDs
    public static final String NO_ACTION = "ActionCard.noAction";
    public static final String DIGITAL_OUTPUT = "ActionCard.digitalOutput";
    public static final String DIGITAL_OUTPUT_SELECTION = "ActionCard.digitalOutputSelection";
    public static final String DIGITAL_OUTPUT_VALUE = "ActionCard.digitalOutputValue";
    public static final String ANALOG_OUTPUT = "ActionCard.analogOutput";
    public static final String ANALOG_OUTPUT_SELECTION = "ActionCard.analogOutputSelection";
    public static final String ANALOG_VALUE = "ActionCard.analogValue";
    public static final String OUTPUT_EXPRESSION = "ActionCard.outputExpression";
    public static final String OUTPUT_EXPRESSION_SELECTION =
            "ActionCard.outputExpressionSelection";
    public static final String OUTPUT_EXPRESSION_VALUE = "ActionCard.outputExpressionValue";
    public static final String SINGLE_DIGITAL_PULSE = "ActionCard.singleDigitalPulse";
    public static final String SINGLE_DIGITAL_PULSE_SELECTION =
            "ActionCard.singleDigitalPulseSelection";
    public static final String SINGLE_DIGITAL_PULSE_VALUE = "ActionCard.singleDigitalPulseTime";
    /**
     * False while the payload listener writes into the node and true after it returns. It is
     * protected so subclasses can inspect it.
     */
    protected boolean updated;
    /**
     * While true, both listeners in bindComponents ignore modifications. Nothing in this class
     * sets it.
     */
    protected boolean enteringCard;

    @Inject
    protected SetCard() {
        super(SetNode.class);
        // The component name "ActionCard" matches the prefix of the ID constants above.
        setName("ActionCard");
    }

    /**
     * Bind the payload and TCP components to the appropriate setModifyListeners
     */
    protected void bindComponents(final ViewComponent payloadComponent, final ViewComponent tcpComponent) {
        // Only the payload listener goes through BlockUpdatesOnModifyListener, so only payload
        // writes toggle updated. TCP writes leave it unchanged.
        payloadComponent.setModifyListener(new BlockUpdatesOnModifyListener() {
            @Override
            protected void invoke(final DomainComponent domainComponentSnapshot) {
                if (!enteringCard) {
                    getNode().setPayloadWithCog(domainComponentSnapshot);
                }
            }
        });

        tcpComponent.setModifyListener(new ViewComponent.ModifyListener() {
            @Override
            public void onModified(final DomainComponent domainComponentSnapshot) {
                if (!enteringCard) {
                    getNode().setTcpReference(domainComponentSnapshot);
                }
            }
        });
    }

    public abstract class BlockUpdatesOnModifyListener implements ViewComponent.ModifyListener {
        @Override
        public void onModified(final DomainComponent domainComponentSnapshot) {
            // Without a node the event is dropped entirely, and updated keeps its previous value.
            if (getNode() != null) {
                updated = false;
                invoke(domainComponentSnapshot);
                updated = true;
            }
        }

        protected abstract void invoke(final DomainComponent domainComponentSnapshot);
    }
}
