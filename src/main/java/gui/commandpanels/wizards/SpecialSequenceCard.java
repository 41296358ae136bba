/*
 * Shows a heading and explanatory text for a SpecialSequenceNode. initComponents fills both labels
 * with generic special-sequence text. updateCard replaces them with text chosen by the node's type
 * and, for point-based types, by the kind of parent node. Each text getter returns an empty string
 * when no case matches, so an unknown combination leaves the label blank rather than failing.
 */
package gui.commandpanels.wizards;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.ViewContext;
import com.ur.util.swing.HTML;
import com.ur.view.program.CommandPanel;

import gui.program.PalletNode;
import gui.program.SpecialSequenceNode;
import gui.program.StackNode;
import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.tree.TreeNode;

public class SpecialSequenceCard extends CommandPanel<SpecialSequenceNode> {
    private final ViewContext viewContext;
    private JLabel specialSequenceText;
    private JLabel titleLabel;

    @Inject
    SpecialSequenceCard(ViewContext viewContext) {
        super(SpecialSequenceNode.class);
        this.viewContext = viewContext;
        initComponents();
    }

    @Override
    protected void updateCard() {
        titleLabel.setText(HTML.html(HTML.h1(getTranslatedName())));
        specialSequenceText.setText(getTranslatedDescription());
    }

    /**
     * Picks the sequence name by parent: a PalletNode gives the pallet sequence name, a StackNode
     * of type STACK the place sequence and one of type DESTACK the pick sequence. Any other parent
     * yields an empty string. It calls getNode() without a null check, so it relies on
     * getTranslatedDescription having checked first.
     */
    private String getBeforePointDescription() {
        TextResource specialTextsResource = viewContext.getTextResource(TextResource.class);
        CommandNamesResource commandsNamesResource = viewContext.getTextResource(CommandNamesResource.class);

        TreeNode parent = getNode().getParent();
        if (parent instanceof PalletNode) {
            return specialTextsResource.commandSequenceBeforeFirstPoint(commandsNamesResource.PalletSequence());
        }
        if (parent instanceof StackNode) {
            if (((StackNode) parent).getType() == StackNode.Type.STACK) {
                return specialTextsResource.commandSequenceBeforeFirstPoint(commandsNamesResource.PlaceSequence());
            }
            if (((StackNode) parent).getType() == StackNode.Type.DESTACK) {
                return specialTextsResource.commandSequenceBeforeFirstPoint(commandsNamesResource.PickSequence());
            }
        }
        return "";
    }

    /**
     * Mirrors getBeforePointDescription with the after-end text. For example, an AFTER_END node
     * whose parent is a StackNode of type DESTACK gets commandSequenceAfterEnd with the pick
     * sequence name.
     */
    private String getAfterEndDescription() {
        TextResource specialTextsResource = viewContext.getTextResource(TextResource.class);
        CommandNamesResource commandsNamesResource = viewContext.getTextResource(CommandNamesResource.class);

        TreeNode parent = getNode().getParent();
        if (parent instanceof PalletNode) {
            return specialTextsResource.commandSequenceAfterEnd(commandsNamesResource.PalletSequence());
        }
        if (parent instanceof StackNode) {
            if (((StackNode) parent).getType() == StackNode.Type.STACK) {
                return specialTextsResource.commandSequenceAfterEnd(commandsNamesResource.PlaceSequence());
            }
            if (((StackNode) parent).getType() == StackNode.Type.DESTACK) {
                return specialTextsResource.commandSequenceAfterEnd(commandsNamesResource.PickSequence());
            }
        }
        return "";
    }

    private String getTranslatedName() {
        CommandNamesResource commandsNamesResource = viewContext.getTextResource(CommandNamesResource.class);

        if (getNode() != null) {
            switch (getNode().getType()) {
                // BEFORE_START and BEFORE_POINT share the same title; only their descriptions
                // differ.
                case BEFORE_START:
                case BEFORE_POINT:
                    return commandsNamesResource.BeforeStart();
                case AFTER_END:
                    return commandsNamesResource.AfterEnd();
            }
        }

        return "";
    }

    private String getTranslatedDescription() {
        TextResource specialTextsResource = viewContext.getTextResource(TextResource.class);

        if (getNode() != null) {
            switch (getNode().getType()) {
                case BEFORE_START:
                    return specialTextsResource.commandSequenceBeforeProgramStart();
                // Only the point-based types depend on the parent; BEFORE_START uses one fixed
                // text.
                case BEFORE_POINT:
                    return getBeforePointDescription();
                case AFTER_END:
                    return getAfterEndDescription();
            }
        }

        return "";
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        titleLabel = new JLabel();
        specialSequenceText = new JLabel();

        // Placeholder texts, shown until updateCard sets the type-specific ones.
        titleLabel.setText(HTML.html(HTML.h1(LanguagePack.getCommandName("SpecialSequence"))));
        specialSequenceText.setText(LanguagePack.getText("Special_Sequence")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the description is indented 24 pixels with a trailing gap of preferably 24
        // that can grow. The title starts at the left edge with a preferred width of 400 and can
        // stretch without limit.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(24, 24, 24)
                                .addComponent(specialSequenceText)
                                .addContainerGap(24, Short.MAX_VALUE))
                        .addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)

        );
        // Vertically, the title sits above the description with a fixed 18 pixel gap, followed by
        // a bottom gap of preferably 214 pixels that can grow.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(titleLabel)
                                .addGap(18, 18, 18)
                                .addComponent(specialSequenceText)
                                .addContainerGap(214, Short.MAX_VALUE))

        );
    }// </editor-fold>                        
}
