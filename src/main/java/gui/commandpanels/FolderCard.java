/*
 * Panel for a FolderNode: it edits the folder's display name and a flag that keeps the folder's
 * subtree hidden in the program tree. updateCard copies name and flag from the node into the field
 * and check box. The field's action listener writes the name back, and the check box listener
 * stores the flag, then collapses or expands the tree path to the node through
 * ControlProgramTreeStructure. Both controls are exposed through getters.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.InputField;
import com.ur.swing.ViewContext;
import com.ur.view.program.CommandPanel;

import gui.program.FolderNode;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

public class FolderCard extends CommandPanel<FolderNode> {
    /**
     * Component name given to the folder name field so it can be looked up by name.
     */
    public static final String RENAME_FOLDER = "GeomCardRenameFolder";
    
    private final ViewContext context;
    private final ControlProgramTreeStructure controlProgramTreeStructure;
    private InputField folderNameField;
    private JCheckBox hideSubtreeCheckBox;
   
    @Inject
    FolderCard(final ViewContext context, final ControlProgramTreeStructure controlProgramTreeStructure) {
        // This base constructor takes no view context, so the card keeps its own context field and
        // uses it directly instead of getViewContext.
        super(FolderNode.class);
        this.context = context;
        this.controlProgramTreeStructure = controlProgramTreeStructure;

        this.initComponents();
        this.context.getHelpIdAssigner().assignHelpId(this, "gui:command_folder");
    }

    @Override
    public void updateCard() {
        this.folderNameField.setText(getNode().getName());
        // When the node's flag differs from the check box, setSelected fires the item listener,
        // which writes the same flag back and collapses or expands the tree path.
        this.hideSubtreeCheckBox.setSelected(getNode().getKeepHidden());
    }

    public InputField getFolderNameField() {
        return folderNameField;
    }

    private void initComponents() {
        TextResource textResource = context.getTextResource(TextResource.class);
        CommandNamesResource commandNamesResource = context.getTextResource(CommandNamesResource.class);

        folderNameField = new InputField();

        folderNameField.setName(RENAME_FOLDER);
        folderNameField.setHorizontalAlignment(SwingConstants.CENTER);
        folderNameField.setFocusable(false);
        folderNameField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The node's name is taken from the field when the field fires an action event.
                getNode().setName(folderNameField.getText());
            }
        });

        hideSubtreeCheckBox = new JCheckBox(textResource.hideFolderProgramTree());
        hideSubtreeCheckBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                hideSubtreeCheckBoxItemStateChanged();
            }
        });

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder());
       
        // Header, description, prompt and name field share one form panel at the top; the check
        // box gets its own form panel at the bottom, leaving the center empty.
        add(context.createFormBuilder().headerLabel(commandNamesResource.Folder(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                description(textResource.commandFolder(), FormBuilder.PanelConstraints.SPAN_COLUMNS).end(2).
                label(textResource.pleaseEnterTextToBeDisplayedInTheProgramTree(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                component(folderNameField, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().getPanel(), BorderLayout.NORTH);
        
        add(context.createFormBuilder().component(hideSubtreeCheckBox, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                getPanel(), BorderLayout.SOUTH);
    }
    
    private void hideSubtreeCheckBoxItemStateChanged() {
        FolderNode node = getNode();
        node.setKeepHidden(hideSubtreeCheckBox.isSelected());
        // The branch reads the flag back from the node, not from the check box, so collapse or
        // expand follows what the node stored.
        if (node.getKeepHidden())
            controlProgramTreeStructure.collapsePathTo(node);
        else
            controlProgramTreeStructure.expandPathTo(node);
    }
    
    public AbstractButton getHideSubtree() {
        return hideSubtreeCheckBox;
    }
}
