/*
 * Edits a script node's code either as a single expression line or as a script file shown in a
 * text area, and switches between two CardLayout cards with a combo box. The constructor builds
 * the widgets once, and updateCard refreshes them from the node. The edit button stores a
 * FileContainer and stacks the on-screen file editor. When this card is shown again, updateCard
 * consumes that container and reads the chosen file. Text typed in the area reaches the node when
 * the area loses focus. The save button and exit then write it to disk after a backup, and on
 * failure they retry with a copy in the program directory.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.polyscope.filemanager.FileContainer;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.ViewContext;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.program.CommandPanel;

import gui.controllerinterface.RawScriptExpressionValidatorImpl;
import gui.main.OnScreenFileEditor;
import gui.program.FileManagementProgramComponent;
import gui.program.ProgramRootNode;
import gui.program.ScriptNode;
import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;
import gui.tools.URFileUtils;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.io.File;

import javax.inject.Inject;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class ScriptCard extends CommandPanel<ScriptNode> {

    // Key command help IDs
    public final static String KEYBOARD =
            "keyboardButton.ScriptCard";
    /**
     * The suffix comes from the class's simple name, so the ID ends in ".ScriptCard" just like
     * KEYBOARD.
     */
    public final static String EXPRESSION_EDITOR =
            "expressionEditorButton." + ScriptCard.class.getSimpleName();
    // Variables declaration
    private final ExpressionField expEditTextField;
    /**
     * Shared with OnScreenFileEditor: the edit button creates it before stacking that card.
     * updateCard clears it only after applying an Open or SaveAs result, so the same file is never
     * reread on later refreshes.
     */
    private FileContainer fileContainer;
    private JButton clearButton;
    private JButton editButton;
    private JTextField fileNameTextField;
    private JButton saveButton;
    private JPanel scriptCodeTypePanel;
    private JTextArea scriptTextArea;
    /**
     * Index 0 means line type and index 1 means file type, following the order of scriptChoices.
     * Both updateCard and typeComboBoxItemStateChanged rely on this mapping.
     */
    private JComboBox typeComboBox;
    // End of variables declaration

    @Inject
    ScriptCard(final ViewContext viewContext, final ExpressionField expEditor) {
        super(ScriptNode.class, viewContext);
        expEditTextField = expEditor;
        // The injected field is the same component that initComponents places on the line card, so
        // this validator checks what the user types there.
        expEditTextField.setExpressionValidator(new RawScriptExpressionValidatorImpl());
        // Must run before the drag listener and help IDs, because it creates scriptTextArea and
        // lays out this panel. Earlier, the listener would be built on a null text area.
        initComponents();
        // This mouseListener is used to add 2 finger scrolling to the text area
        // using touch screen.
        new URFingerDragScrollMouseListener(scriptTextArea);
        assignHelpIds();
    }

    /**
     * Measures every string in the combo's own font and sets the widest one, plus a space, as the
     * prototype display value. The box is then sized for the longest choice, whichever is
     * selected. An empty array leaves the prototype as a single space.
     */
    public static void setComboBoxWidth(final JComboBox cBox, final String[] strings) {
        int maxWidth = 0;
        String maxVal = "";
        final Font font = cBox.getFont();
        final AffineTransform affinetransform = new AffineTransform();
        // Uses an identity transform with antialiasing and fractional metrics on. Each measured
        // width is rounded up by Math.ceil, so 57.2 counts as 58.
        final FontRenderContext fontRenderContext = new FontRenderContext(affinetransform, true, true);
        for (int i = 0; i < strings.length; i++) {
            final int textWidth = (int) Math.ceil(font.getStringBounds(strings[i], fontRenderContext).getWidth());
            // The comparison is strict, so when two strings measure the same width the earlier one
            // is kept.
            if (textWidth > maxWidth) {
                maxWidth = textWidth;
                maxVal = strings[i];
            }
        }
        // The trailing space adds a little padding beyond the measured text.
        cBox.setPrototypeDisplayValue(maxVal + " ");
    }

    private void assignHelpIds() {
        getViewContext().getHelpIdAssigner().assignHelpId(this, "gui:command_script");
    }

    /**
     * Writes any changed file content to disk before leaving the card, then returns whatever
     * CommandPanel.exit returns. It calls getNode() directly, so a node must be set when this
     * runs.
     */
    @Override
    public Object exit() {
        if (getNode().isLoadedFileContentChanged()) {
            saveChangesToFile();
        }
        return super.exit();
    }

    /**
     * Does nothing without a node or a file. A failed backup is only logged, and the save is still
     * attempted.
     */
    private void saveChangesToFile() {
        final ScriptNode node = getNode();
        if (node != null && node.getFile() != null) {

            // backup original file
            try {
                // The backup is taken before the node overwrites the file, so the previous
                // contents survive a failed or unwanted save.
                URFileUtils.backupFile(node.getFile(), "bak");
            } catch (final Exception e) {
                Log.error("Was not able to create backup file for file: " + node.getFile().getAbsolutePath());
            }

            final boolean didSave = node.saveChangesToFile();
            if (!didSave) {
                if (node.getFile() != null) {
                    final String file = node.getFile().getAbsolutePath();
                    LegacyURDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().unableToSaveScriptFile(file));
                }
                // The fallback runs only when the node belongs to a program root. The error dialog
                // above is shown whether or not it does.
                final ProgramRootNode programRootNode = ProgramRootNode.get(node);
                if (programRootNode != null) {
                    final FileManagementProgramComponent component = ProgramRootNode.get(node).getComponent(FileManagementProgramComponent.class);
                    final String fileDirectory = component.getProgramDirectory();
                    // Example: a file named test.script becomes test.script in the program
                    // directory. If that file already exists, the name becomes test.script_bak
                    // instead.
                    File otherFile = new File(fileDirectory + File.separator + node.getFile().getName());
                    if (otherFile.exists()) {
                        otherFile = new File(otherFile.getAbsoluteFile() + "_bak");
                    }
                    // This retargets the node itself, so later saves and the file name shown by
                    // updateCard use the new location.
                    node.setFile(otherFile);
                    node.saveChangesToFile();
                }
            }
        }
    }

    /**
     * Refreshes every widget from the current node. The line-versus-file decision comes from the
     * node's type, not from the combo box.
     */
    @Override
    protected void updateCard() {
        TextResource textResource;

        final ScriptNode node = getNode();

        // A container holding Open or SaveAs means the file editor returned a chosen file. That
        // file is loaded into the node, the node is marked changed, and the container is dropped.
        // In that pass the expression field is not rebound.
        if (fileContainer != null && (fileContainer.getAction().equals(FileContainer.Action.Open)
                || fileContainer.getAction().equals(FileContainer.Action.SaveAs))) {
            node.setAndReadFile(fileContainer.getFile());
            node.textHasChanged();
            fileContainer = null;
        } else {
            expEditTextField.setNodeWithExpression(node);
        }

        if (node.getType() == ScriptNode.Type.LINE_TYPE) {
            // Calling setSelectedIndex fires the combo's item listener.
            // typeComboBoxItemStateChanged returns without effect because the node already has the
            // matching type, so this does not recurse.
            typeComboBox.setSelectedIndex(0);
            CardLayout cl = (CardLayout) (scriptCodeTypePanel.getLayout());
            cl.show(scriptCodeTypePanel, "lineCard");
        } else {
            textResource = getViewContext().getTextResource(TextResource.class);
            typeComboBox.setSelectedIndex(1);
            CardLayout cl = (CardLayout) (scriptCodeTypePanel.getLayout());
            cl.show(scriptCodeTypePanel, "fileCard");

            // With no file, the text area is emptied and made read-only, and clear is disabled.
            // The edit button stays usable so a file can be created or chosen.
            if (node.getFile() == null) {
                fileNameTextField.setText(textResource.noFileSelected());
                scriptTextArea.setText("");
                editButton.setText(textResource.Edit());
                scriptTextArea.setEditable(false);
                clearButton.setEnabled(false);
            } else {
                fileNameTextField.setText(node.getFile().getName());
                scriptTextArea.setText(node.getLoadedFileContents());
                editButton.setText(textResource.Edit());
                scriptTextArea.setEditable(true);
                clearButton.setEnabled(true);
            }

            // The save button is enabled only while the node reports loaded contents that differ
            // from the file.
            saveButton.setEnabled(node.isLoadedFileContentChanged());
        }
    }

    /**
     * This method is called from within the constructor to initialise the form.
     */
    private void initComponents() {

        final JLabel jLabel1 = new JLabel();
        typeComboBox = new JComboBox<String>();
        scriptCodeTypePanel = new JPanel();
        JPanel linePanel = new JPanel();
        // This is the injected ExpressionField under a JTextField type, not a new component. The
        // listener, alignment and size below apply to the shared instance.
        final JTextField expressionTextField = expEditTextField;
        final JLabel jLabel3 = new JLabel();
        final JPanel filePanel = new JPanel();
        fileNameTextField = new JTextField();
        editButton = new JButton();
        final JScrollPane jScrollPane1 = new JScrollPane();
        scriptTextArea = new JTextArea();
        final JLabel jLabel2 = new JLabel();
        clearButton = new JButton();
        saveButton = new JButton();

        final TextResource textResource = getViewContext().getTextResource(TextResource.class);

        jLabel1.setText(HTML.html(HTML.h1(getViewContext().getTextResource(CommandNamesResource.class).scriptCode())));

        final String scriptLine = textResource.scriptLine();
        final String scriptFile = textResource.scriptFile();
        // The array order fixes the combo indices: 0 is the script line and 1 is the script file.
        final String[] scriptChoices = {scriptLine, scriptFile};

        typeComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(scriptChoices));

        setComboBoxWidth(typeComboBox, scriptChoices);
        // JComboBox fires an item event for both the deselected and the selected item. The handler
        // may therefore run twice per change, and the second run finds the type already set.
        typeComboBox.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(final java.awt.event.ItemEvent evt) {
                typeComboBoxItemStateChanged();
            }
        });

        // The card names "lineCard" and "fileCard" added below must match the names updateCard
        // passes to show.
        scriptCodeTypePanel.setLayout(new java.awt.CardLayout());

        // The action event, normally pressing Enter, marks the node's text as changed.
        expressionTextField.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(final java.awt.event.ActionEvent e) {
                getNode().textHasChanged();
            }
        });
        expressionTextField.setHorizontalAlignment(SwingConstants.CENTER);
        expressionTextField.setPreferredSize(new Dimension(300, 28));

        jLabel3.setText(textResource.commandScript());

        final GroupLayout linePanelLayout = new GroupLayout(linePanel);
        linePanel.setLayout(linePanelLayout);
        linePanelLayout.setHorizontalGroup(
                linePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 718, Short.MAX_VALUE).addGroup(linePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(linePanelLayout.createSequentialGroup().addContainerGap().addGroup(linePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).
                                addComponent(expressionTextField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 694, Short.MAX_VALUE).addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 689, Short.MAX_VALUE)).addContainerGap())));
        // Places the label at the top and the expression field 35 pixels below it, with the rest
        // of the height left as stretchable space.
        linePanelLayout.setVerticalGroup(
                linePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 311, Short.MAX_VALUE).addGroup(linePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(linePanelLayout.createSequentialGroup().addContainerGap().addComponent(jLabel3).addGap(35, 35, 35).addComponent(expressionTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addContainerGap(180, Short.MAX_VALUE))));

        scriptCodeTypePanel.add(linePanel, "lineCard");

        // A read-only display given the panel background; the name changes only through
        // updateCard.
        fileNameTextField.setEditable(false);
        fileNameTextField.setBackground(getBackground());
        fileNameTextField.setText(textResource.noFileSelected());

        editButton.setText(textResource.Edit());
        editButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                editButtonActionPerformed();
            }
        });

        scriptTextArea.setColumns(20);
        scriptTextArea.setRows(5);
        // Focus loss is the only path by which edited text reaches the node. Saving then writes
        // whatever the node last received.
        scriptTextArea.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(final java.awt.event.FocusEvent evt) {
                scriptTextAreaFocusLost();
            }
        });
        // Any typed key enables save, even if the text ends up the same as the file.
        scriptTextArea.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyTyped(final java.awt.event.KeyEvent evt) {
                scriptTextAreaKeyTyped();
            }
        });
        jScrollPane1.setViewportView(scriptTextArea);

        jLabel2.setText(textResource.commandScriptLoad());

        clearButton.setText(textResource.Clear());
        clearButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                clearButtonActionPerformed();
            }
        });

        saveButton.setText(textResource.Save());
        saveButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed();
            }
        });

        final GroupLayout filePanelLayout = new GroupLayout(filePanel);
        filePanel.setLayout(filePanelLayout);
        filePanelLayout.setHorizontalGroup(
                filePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(filePanelLayout.createSequentialGroup().addContainerGap().addGroup(filePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(filePanelLayout.createSequentialGroup().addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addGroup(filePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(clearButton, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE).addComponent(editButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE).
                                        addComponent(saveButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE))).addComponent(jLabel2).addComponent(fileNameTextField, GroupLayout.DEFAULT_SIZE, 689, Short.MAX_VALUE)).addContainerGap()));
        // Stacks edit, save and clear beside the scroll pane with 18-pixel gaps, below the label
        // and file name field.
        filePanelLayout.setVerticalGroup(
                filePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, filePanelLayout.createSequentialGroup().addContainerGap().addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addComponent(fileNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addGroup(filePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE).
                                addGroup(filePanelLayout.createSequentialGroup().addComponent(editButton).addGap(18, 18, 18).addComponent(saveButton).addGap(18, 18, 18).addComponent(clearButton))).addContainerGap()));

        scriptCodeTypePanel.add(filePanel, "fileCard");

        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 643, Short.MAX_VALUE).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(typeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()).
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(scriptCodeTypePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap())));
        // The card panel starts 60 pixels down in an overlapping parallel group, so it sits below
        // the title row and combo box.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(typeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(344, Short.MAX_VALUE)).
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(60, 60, 60).addComponent(scriptCodeTypePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap())));


    }

    /**
     * Maps index 0 to LINE_TYPE and any other index to FILE_TYPE. The node changes and the card
     * refreshes only when the type actually differs.
     */
    private void typeComboBoxItemStateChanged() {
        final ScriptNode.Type newType =
                typeComboBox.getSelectedIndex() == 0
                        ? ScriptNode.Type.LINE_TYPE
                        : ScriptNode.Type.FILE_TYPE;

        final ScriptNode node = getNode();
        if (node.getType() != newType) {
            node.setType(newType);
            updateCard();
        }
    }

    private void editButtonActionPerformed() {
        final ScriptNode node = getNode();
        fileContainer = new FileContainer();
        // New is used when the node has no file yet, and Edit otherwise. The editor receives the
        // node's current file, which may be null.
        fileContainer.setAction(node.getFile() == null ? FileContainer.Action.New
                : FileContainer.Action.Edit);
        fileContainer.setFile(node.getFile());
        Log.debug("switching to file load dialog");
        // Stacks the file editor with the shared container. When this card returns, updateCard
        // reads the action the editor left in it.
        stackCurrentCardAndSwitchTo(OnScreenFileEditor.class, fileContainer);
    }

    private void clearButtonActionPerformed() {
        // Detaching the file puts updateCard into the "no file selected" state: empty area,
        // read-only, clear disabled.
        getNode().setAndReadFile(null);
        updateCard();
    }

    private void saveButtonActionPerformed() {
        saveChangesToFile();
        // After saving, the button stays enabled only if the node still reports unsaved changes.
        saveButton.setEnabled(getNode().isLoadedFileContentChanged());
    }

    private void scriptTextAreaKeyTyped() {
        saveButton.setEnabled(true);
    }

    private void scriptTextAreaFocusLost() {
        getNode().setLoadedFileContents(scriptTextArea.getText());
    }
}
