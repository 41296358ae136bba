/*
 * Supplies a small panel for a program node card: a plus-icon button that inserts a new UntilNode
 * right after the currently selected node, beside a bold localized label. The edit service and
 * view context come from injection, and every getContribution call builds fresh components.
 */
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.resources.ViewImageResource;
import com.ur.swing.ViewContext;

import gui.program.until.UntilNode;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class AddUntilCardContribution implements ProgramNodeCardContribution {

    /**
     * Built from the simple class name, so the button's name reads
     * addUntil.AddUntilCardContribution.
     */
    public static final String ADD_UNTIL = "addUntil." + AddUntilCardContribution.class.getSimpleName();

    private final EditProgramService editProgramService;
    private ViewContext viewContext;

    @Inject
    public AddUntilCardContribution(EditProgramService editProgramService, ViewContext viewContext) {
        this.editProgramService = editProgramService;
        this.viewContext = viewContext;
    }

    @Override
    public JComponent getContribution() {

        JPanel panel = new JPanel(new BorderLayout(10, 0));

        JButton addUntilButton = new JButton();
        addUntilButton.setIcon(ViewImageResource.gtkAdd());
        // The selected node is read when the button is clicked, not when the panel is built.
        addUntilButton.addActionListener(e -> editProgramService.insertNodeAfter(new UntilNode(), editProgramService.getSelected()));

        addUntilButton.setName(ADD_UNTIL);
        Border originalBorder = addUntilButton.getBorder();
        // Wraps the look-and-feel border in 13 pixels of empty space on the left, and the original
        // border is still drawn inside it.
        addUntilButton.setBorder(new CompoundBorder(new EmptyBorder(0, 13, 0, 0), originalBorder));

        JLabel addUntilLabel = new JLabel();

        addUntilLabel.setText(viewContext.getTextResource(TextResource.class).AddUntil());
        Font f = addUntilLabel.getFont();
        // Adds bold to whatever style the font already has instead of replacing that style.
        addUntilLabel.setFont(f.deriveFont(f.getStyle() | Font.BOLD));

        // The button sits at the west edge. The label, added with no constraint, takes the
        // BorderLayout center 10 pixels to its right.
        panel.add(addUntilButton, BorderLayout.WEST);
        panel.add(addUntilLabel);

        return panel;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
