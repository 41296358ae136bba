/*
 * Provides the shared base for cards that edit an until node's condition type. It fills a combo
 * box with the available until contributions, sorted by type order and filtered by the node's
 * parent. Under a waypoint the distance option is dropped, and under a move direction the
 * reached-waypoint option is dropped. Picking an entry changes the node's selected type node. The
 * entering flag silences that listener while enter runs, so refilling the combo during entry does
 * not rewrite the node.
 */
package gui.program.until.types;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.swing.HTML;
import com.ur.view.program.CommandPanel;

import gui.program.direction.MoveDirectionNode;
import gui.program.position.WaypointNode;
import gui.program.until.UntilNode;
import gui.program.until.contribution.UntilDistanceNodeContribution;
import gui.program.until.contribution.UntilReachedWaypointNodeContribution;
import gui.tools.LegacyURDialogCreator;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public abstract class UntilTypeCard extends CommandPanel<UntilNode> {

    protected static final int INSERT_LEFT = 10;

    protected static final int INSERT_BOTTOM = 0;

    protected static final int INSERT_RIGHT = 10;

    private final ViewContext viewContext;

    protected HelpIdAssigner helpIdAssigner;

    /**
     * True only while super.enter runs; the combo's action listener ignores events then, so
     * selection changes made while syncing the view are not written back to the node.
     */
    private boolean entering;

    @Inject
    protected UntilTypeCard(ViewContext viewContext) {
        super(UntilNode.class);

        this.viewContext = viewContext;
        this.helpIdAssigner = viewContext.getHelpIdAssigner();
    }

    @Override
    public void enter(Object object) {
        entering = true;
        super.enter(object);
        entering = false;
    }

    protected abstract void initComponents();

    protected List<UntilNodeContribution> getUntilConditionOptions(Set<UntilNodeContribution> untilNodeContributions) {
        List<UntilNodeContribution> untilConditionOptions = new ArrayList<UntilNodeContribution>();
        for (UntilNodeContribution unc : untilNodeContributions) {
            untilConditionOptions.add(unc);
        }

        Collections.sort(untilConditionOptions, new Comparator<UntilNodeContribution>() {
            @Override
            public int compare(UntilNodeContribution first, UntilNodeContribution second) {
                // Sorts ascending by the enum ordinal of each contribution's type, so the combo
                // order follows the declaration order of UntilTypeNode.Type. Subtracting ordinals
                // cannot overflow because both are small non-negative values.
                return first.getUntilTypeNode().getType().ordinal() - second.getUntilTypeNode().getType().ordinal();
            }
        });
        return untilConditionOptions;
    }

    protected List<UntilNodeContribution> filterContributions(List<UntilNodeContribution> untilConditionOptions) {
        List<UntilNodeContribution> filteredContributions = new ArrayList<>();
        // With no node, or a parent that is neither a WaypointNode nor a MoveDirectionNode, the
        // result is an empty list. For example, under a waypoint, every contribution except the
        // distance one is kept.
        UntilNode node = getNode();
        if (node != null) {
            for (UntilNodeContribution contribution : untilConditionOptions) {
                if (node.getParent() instanceof WaypointNode && !(contribution instanceof UntilDistanceNodeContribution)) {
                    filteredContributions.add(contribution);
                } else if (node.getParent() instanceof MoveDirectionNode && !(contribution instanceof UntilReachedWaypointNodeContribution)) {
                    filteredContributions.add(contribution);
                }
            }
        } else return filteredContributions;
        return  filteredContributions;
    }


    protected void setUntilNodeComboBoxModel(JComboBox untilNodeComboBox, UntilTypeNode.Type type, List<UntilNodeContribution> untilNodeContributions) {
        // parentSwitch becomes true when the combo still holds an option that the current parent
        // forbids, such as DISTANCE while under a waypoint. That means the items were built for a
        // different kind of parent and must be rebuilt.
        boolean isWaypoint = getNode().getParent() instanceof WaypointNode;
        boolean parentSwitch = false;
        for (int i = 0; i < untilNodeComboBox.getItemCount(); i++) {
            UntilNodeContribution itemInComboBox = (UntilNodeContribution) untilNodeComboBox.getItemAt(i);
            if ((itemInComboBox.getUntilTypeNode().getType() == UntilTypeNode.Type.DISTANCE && isWaypoint)
                    || (itemInComboBox.getUntilTypeNode().getType() == UntilTypeNode.Type.REACHED_WAYPOINT && !isWaypoint)) {
                parentSwitch = true;
                break;
            }
        }
        Object item = untilNodeComboBox.getSelectedItem();
        // A null selection (empty combo) counts as not different, so only the empty-combo check
        // below triggers the fill.
        boolean differentUntilType = item != null && ((UntilNodeContribution) item).getUntilTypeNode().getType() != type;
        if (differentUntilType || parentSwitch) {
            untilNodeComboBox.removeAllItems();
        }
        // Items are added only into an empty combo, so repeated calls with the same type and
        // parent leave the existing items and selection untouched.
        if (untilNodeComboBox.getItemCount() == 0) {
            for (UntilNodeContribution each : filterContributions(untilNodeContributions)) {
                untilNodeComboBox.addItem(each);
                // The matching type is selected explicitly unless only the parent changed. In that
                // case no explicit selection is made, and with the default combo model the first
                // added item stays selected.
                if (each.getUntilTypeNode().getType() == type && (!parentSwitch || differentUntilType)) {
                    untilNodeComboBox.setSelectedItem(each);
                }
            }
        }
    }

    protected JLabel createUntilLabel(ViewContext viewContext) {
        return makeHeader(new JLabel(viewContext.getTextResource(TextResource.class).Until() + " - "));
    }

    protected JComboBox createUntilTypeComboBox() {
        final JComboBox comboBox = new JComboBox();
        comboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                UntilNode node = getNode();
                UntilNodeContribution untilNodeContribution = (UntilNodeContribution) comboBox.getSelectedItem();
                // Acts only for a real user choice: a node is present, the card is not entering,
                // and the chosen type differs from the node's current one.
                if (node != null
                        && comboBox.getSelectedItem() instanceof UntilNodeContribution && !entering
                        && node.getSelectedTypeNode().getType() != untilNodeContribution.getUntilTypeNode().getType()) {
                    if (node.canBeOfType(untilNodeContribution)) {
                        node.setSelectedTypeNode(untilNodeContribution.getUntilTypeNode());
                    } else {
                        LegacyURDialogCreator.showMessageDialog(viewContext.getTextResource(TextResource.class).CannotAddUntilNode(untilNodeContribution.getTitle()));
                        // Resetting the combo fires this listener again, but the type then equals
                        // the node's own, so the condition above stops any further loop.
                        comboBox.setSelectedItem(getCurrentlySelectedItem(comboBox, node.getSelectedTypeNode().getType()));
                    }
                }
            }
        });
        comboBox.setRenderer(new DefaultComboBoxRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof UntilNodeContribution) {
                    setText(((UntilNodeContribution) value).getTitle());
                }
                // Each cell shows the contribution's title in the same bold HTML header style as
                // the label.
                return makeHeader(this);
            }
        });
        return comboBox;
    }

    protected JPanel initUntilPanel(JComboBox untilNodesComboBox) {
        JPanel untilPanel = viewContext.createFormBuilder().label(createUntilLabel(viewContext), FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .component(untilNodesComboBox, FormBuilder.PanelConstraints.SPAN_3_COLUMNS).end().getPanel();
        // Adds 15 pixels above the panel and 10 pixels on each side, with none below.
        untilPanel.setBorder(new EmptyBorder(15, 10, 0, 10));
        return untilPanel;

    }

    private UntilNodeContribution getCurrentlySelectedItem(JComboBox comboBox, UntilTypeNode.Type type) {
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            if (((UntilNodeContribution) comboBox.getItemAt(i)).getUntilTypeNode().getType() == type) {
                return (UntilNodeContribution) comboBox.getItemAt(i);
            }
        }

        // Falls back to the first entry when no item has the given type; on an empty combo,
        // getItemAt returns null.
        return (UntilNodeContribution) comboBox.getItemAt(0);
    }

    private JLabel makeHeader (JLabel label) {
        // Wraps the current text in an HTML h1 and sets a bold 18-point font, so the label must
        // already hold its plain text.
        label.setText(HTML.html(HTML.h1(label.getText())));
        label.setFont(label.getFont().deriveFont(Font.BOLD, 18.0f));

        return label;
    }
}
