/*
 * The card of a Euromap67 node: one check box per step of the node (set a signal to the machine,
 * or wait for a signal from it); a step that is not checked is left out of the node's script.
 */
package gui.commandpanels;

import com.ur.polyscope.immi.node.ImmiNode;
import com.ur.view.program.CommandPanel;

import java.awt.Font;
import java.awt.GridLayout;

import javax.inject.Inject;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ImmiCard extends CommandPanel<ImmiNode> {

    private final JLabel header = new JLabel();
    private final JPanel steps = new JPanel(new GridLayout(0, 1));

    @Inject
    ImmiCard() {
        super(ImmiNode.class);
        setName("ImmiCard");
        header.setFont(header.getFont().deriveFont(Font.BOLD, 26f));
        JPanel content = new JPanel(new GridLayout(0, 1));
        content.add(header);
        content.add(steps);
        add(content);
    }

    @Override
    protected void updateCard() {
        final ImmiNode node = getNode();
        header.setText(node.toString());
        steps.removeAll();
        final boolean[] enabled = node.getStepsEnabled();
        String[] descriptions = node.getStepDescriptions();
        for (int i = 0; i < descriptions.length; i++) {
            final int step = i;
            final JCheckBox box = new JCheckBox(descriptions[i], enabled[i]);
            box.addActionListener(e -> {
                boolean[] changed = node.getStepsEnabled();
                changed[step] = box.isSelected();
                node.setStepsEnabled(changed);
            });
            steps.add(box);
        }
        revalidate();
        repaint();
    }
}
