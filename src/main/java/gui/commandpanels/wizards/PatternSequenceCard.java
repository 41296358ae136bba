/*
 * Lets the user pick which waypoint anchors an AnchoredSequenceNode. The card keeps its own node
 * field: enter stores the entered node and rebuilds the whole panel so the header shows that
 * node's name, and exit clears the field so the next enter rebuilds again. updateCard refills the
 * combo box with the waypoints found under the node and selects its current anchor. Choosing
 * another entry writes it back to the node.
 */
package gui.commandpanels.wizards;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.view.program.CommandPanel;

import gui.program.AnchoredSequenceNode;
import gui.program.position.WaypointNode;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.inject.Inject;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class PatternSequenceCard extends CommandPanel<AnchoredSequenceNode> {
    private final ViewContext context;
    private JComboBox anchorPositionComboBox;
    /**
     * Set only between enter and exit, and getNode is overridden to return it. While it is null,
     * the title falls back to the generic command name and the waypoint model stays empty.
     */
    private AnchoredSequenceNode node;

    @Inject
    PatternSequenceCard(ViewContext context) {
        super(AnchoredSequenceNode.class);
        this.context = context;
        initComponents();
        assignHelpIds();
    }
    
    private void assignHelpIds() {
        context.getHelpIdAssigner().assignHelpId(this, "gui:command_anchorablesequence");
    }

    @Override
    public AnchoredSequenceNode getNode() {
        return node;
    }

    @Override
    public void enter(Object o) {
        if (getNode() == null) {
            // rebuild the panel for the entered node so the title matches it.
            node = (AnchoredSequenceNode) o;
            // Clears the components built earlier, including those made by the constructor, before
            // initComponents adds a fresh header and a new combo box.
            removeAll();
            initComponents();
        }
        super.enter(o);
    }

    @Override
    public Object exit() {
        node = null;
        return super.exit();
    }

    @Override
    protected void updateCard() {
        anchorPositionComboBox.setModel(getWaypointModel());
        // Runs after setModel so the stored anchor replaces the default selection that
        // DefaultComboBoxModel gives to the first element added.
        anchorPositionComboBox.setSelectedItem(node.getAnchorWaypointNode());
    }

    private void initComponents() {

        TextResource specialTextsResource = context.getTextResource(TextResource.class);

        JLabel anchorPositionLabel = new JLabel(specialTextsResource.anchorPosition());
        anchorPositionComboBox = new JComboBox();
        anchorPositionComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                anchorPositionComboBoxItemStateChanged(evt);
            }
        });

        context.createFormBuilder()
                .headerLabel(getTitle(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end()
                .description(specialTextsResource.commandPositionSequence(), FormBuilder.PanelConstraints.SPAN_5_ROWS, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end(6)
                .label(anchorPositionLabel, FormBuilder.PanelConstraints.INDENT, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .component(anchorPositionComboBox).end()
                .setOnPanel(this);
    }

    private void anchorPositionComboBoxItemStateChanged(ItemEvent evt) {
        // Deselection events and any item that is not a WaypointNode are ignored. After the anchor
        // is set, the node is told its text has changed.
        if (evt.getStateChange() == ItemEvent.SELECTED && evt.getItem() instanceof WaypointNode) {
            this.node.setAnchorWaypointNode((WaypointNode) evt.getItem());
            node.textHasChanged();
        }
    }

    public String getTitle() {
        CommandNamesResource commandNamesResource = context.getTextResource(CommandNamesResource.class);
        return getNode() == null ? commandNamesResource.PatternSequence() : getNode().getName();
    }

    public ComboBoxModel getWaypointModel() {
        DefaultComboBoxModel result = new DefaultComboBoxModel();

        if (getNode() == null) {
            return result;
        }

        // collect all waypoints in the subtree below this node.
        Enumeration<?> en = node.breadthFirstEnumeration();
        while (en.hasMoreElements()) {
            AbstractProgramNode p = (AbstractProgramNode) en.nextElement();
            if (p instanceof WaypointNode) {
                result.addElement(p);
            }
        }

        return result;
    }
}
