package com.ur.view.program.subprogramnode;

import static com.ur.swing.FormBuilder.PanelConstraints.LEFT_ALIGN;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_10_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_7_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_8_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_COLUMNS;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamedEntityCollection;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.filemanager.FileContainer;
import com.ur.polyscope.filemanager.FileTypePersistence;
import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.swing.TextProvider;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.swing.HTML;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.filemanager.ProgramFileManagerConfiguration;
import com.ur.view.program.filemanager.UrpProgramFileFilter;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.commandpanels.SubProgramDialogSupport;
import gui.program.FileManagementProgramComponent;
import gui.program.ProgramRootNode;
import gui.program.SubProgramNode;
import gui.tools.dialogs.input.NameValidationFactory;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.io.File;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * View for SubProgramNode in the program node tree.
 * 
 */
public class SubProgramCard extends CommandPanel<SubProgramNode> {
  static final Logger LOG = LogFactory.createLogger(SubProgramCard.class);

  public static final String RENAME_SUBPROGRAM = "Rename.SubProgramCard";
  public static final String LOAD_FROM_FILE = "Load.SubProgramCard";
  public static final String CLEAR_SELECTED_FILE = "ClearFile.SubProgramCard";
  public static final String SAVE_SUBPROGRAM = "SaveSubProgramToFile.SubProgramCard";
  public static final String KEEP_SELECTED_FILE_ENABLED = "KeepSelectedFileInSync.SubProgramCard";

  private final ViewContext context;
  private final SubProgramDialogSupport dialogSupport;
  private final FileTypePersistence filePersistence;
  final NamingService namingService;
  private final ControlProgramTreeStructure controlProgramTreeStructure;

  private FileContainer saveFileContainer;

  private FileContainer loadFileContainer;

  private boolean updating = false;

  private TextResource textResource;

  // --------------------------------------------------
  // All components used in this form. Used by
  // update to update content.
  JTextField selectedFileName;
  private JCheckBox keepSynchronizedWithSelectedFile;
  private JButton renameButton;
  private JButton clearSelectedFiled;
  private JCheckBox hideSubTree;
  private JLabel titleLabel;
  // --------------------------------------------------

  /**
   * Constructor.
   */
  @Inject
  SubProgramCard(ViewContext context,
                 SubProgramDialogSupport dialogSupport,
                 FileTypePersistence filePersistence,
                 NamingService nameServer,
                 ControlProgramTreeStructure controlProgramTreeStructure) {
    super(SubProgramNode.class);

    this.context = context;
    this.dialogSupport = dialogSupport;
    this.filePersistence = filePersistence;
    this.namingService = nameServer;
    this.controlProgramTreeStructure = controlProgramTreeStructure;

    // Fetch text resources
    textResource = context.getTextResource(TextResource.class);

    initComponents();

    context.getHelpIdAssigner().assignHelpId(this, "gui:command_subprog");
  }

  /**
   * Get a validator for the name text picker.
   */
  private ValidationStrategy createValidator(NamingService namingService) {
    TextProvider textProvider = createTextProvider();
    return NameValidationFactory.getVariableNameValidator(textProvider, namingService, SubProgramNode.class,
        textResource);
  }

  private TextHolder createTextHolder() {
    return new TextHolder() {
      @Override
      public String getText() {
        return getNode().getName();
      }

      @Override
      public void setText(String text) {
        getNode().setName(text);
        updateCard();
      }
    };
  }

  /**
   * TextProvider used by the subprogram name text picker.
   */
  private TextProvider createTextProvider() {
    return new TextProvider() {
      @Override
      public String getText() {
        return getNode().getName();
      }
    };
  }

  /**
   * Is subProgram already loaded.
   */
  protected boolean isSubProgramAlreadyLoaded(File file) {
    ProgramRootNode programRootNode = ProgramRootNode.get(getNode());
    for (int i = 0; i < programRootNode.getChildCount(); i++) {
      if (programRootNode.getChildAt(i) instanceof SubProgramNode) {
        SubProgramNode rootsSpn = (SubProgramNode)programRootNode.getChildAt(i);
        if (rootsSpn.getFile() != null) {
          if (rootsSpn.getFile().getAbsolutePath().equals(file.getAbsolutePath())) { return true; }
        }

      }
    }
    return false;
  }

  /**
   * Is the provided file a program file?
   */
  final boolean isProgramFile(File file) {
    return new UrpProgramFileFilter().accept(file);
  }

  /**
   * File select event handler.
   * 
   */
  private void handleSelectFileEvent() {
    SubProgramNode node = getNode();

    // If node contains subtrees prompt user to confirm replacement
    if (node.hasChildren()) {
      DialogReturnValue result = dialogSupport.showConfirmReplaceLoadedSubProgram(node.getName());
      if (result == DialogReturnValue.CANCEL) { return; }
    }

    // Set the current file on the container and open the file manager
    // to pick the file to load
    loadFileContainer = new FileContainer();
    loadFileContainer.setFile(node.getFile());
    filePersistence.openFile(loadFileContainer, new ProgramFileManagerConfiguration(textResource.loadProgram()));
  }

  /**
   * Updates the card to display the node.
   * 
   */
  @Override
  protected void updateCard() {
    final SubProgramNode node = getNode();

    updating = true;

    // Save program to selected file, if any
    if (isFileContainerWithFile(saveFileContainer)) {
      final File file = saveFileContainer.getFile();
      saveProgramToFile(node, file);

      // Disable the container
      saveFileContainer = null;
    }

    // Load program from selected file, if any
    if (isFileContainerWithFile(loadFileContainer) && loadFileContainer.hasFile()) {
      final File file = loadFileContainer.getFile();
      loadProgramFromFile(node, file);

      // Disable the container
      loadFileContainer = null;
    }

    hideSubTree.setSelected(node.getKeepHidden());
    if (node.getKeepHidden()) {
      controlProgramTreeStructure.collapsePathTo(node);
    } else {
      controlProgramTreeStructure.expandPathTo(node);
    }

    titleLabel.setText(HTML.html(HTML.h1(node.getName())));

    clearSelectedFiled.setEnabled(node.getFile() != null);

    if (node.getFile() == null) {
      selectedFileName.setText(textResource.noFileSelected());
      keepSynchronizedWithSelectedFile.setSelected(false);
      keepSynchronizedWithSelectedFile.setEnabled(false);
    } else {
      selectedFileName.setText(node.getFile().getAbsolutePath());
      keepSynchronizedWithSelectedFile.setSelected(node.isKeepSynchronizedWithDisk());
      keepSynchronizedWithSelectedFile.setEnabled(true);
    }

    updating = false;
  }

  /**
   * Checks if the FileContainer exists and contains a file.
   * 
   * @param fileContainer the container to check
   * @return true, if the container contains a file.
   */
  private boolean isFileContainerWithFile(FileContainer fileContainer) {
    if (fileContainer != null && fileContainer.getFile() != null) { return true; }
    return false;
  }

  /**
   * Save program to file.
   * 
   * @param node the subprogram node to save
   * @param file the file to save to
   */
  private void saveProgramToFile(final SubProgramNode node, final File file) {
    // If saving same as main-program, display error
    if (isMainProgram(node, file)) {
      dialogSupport.showSubProgramIsSameAsLoadedProgram();
    } else {
      // Run later on the event dispatch thread
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          LOG.debug("Saving SubProgram {0}", file);

          // Set file and name
          node.setFileAndName(file);

          // Save the file.
          node.saveFile();

          // Update field
          selectedFileName.setText(file.getAbsolutePath());

          LOG.debug("Saved SubProgram {0}", node.getName());

        }
      });
    }
  }

  /**
   * 
   * Loads program from selected file.
   * 
   * @param node the subprogram node to load into
   * @param file the file to load from
   */
  private void loadProgramFromFile(final SubProgramNode node, final File file) {
    // Check for same as main-program, if so display error.
    if (isMainProgram(node, file)) {
      dialogSupport.showSubProgramIsSameAsLoadedProgram();
    }
    // Check if already loaded as sub-program, if so display error.
    else if (isSubProgramAlreadyLoaded(file)) {
      dialogSupport.showSubProgramAlreadyLoaded();
    } else if (!isMainProgram(node, file)) {
      // Run later on the event dispatch thread
      SwingUtilities.invokeLater(new Runnable() {
        @CompoundProgramChange
        @Override
        public void run() {
          LOG.debug("Loading SubProgram {0}", file);
          node.setFile(file);

          // Load the file.
          if (isProgramFile(file)) {
            node.loadFile();
          }

          // Update the name
          String name = extractNameFromFile(node, file);

          node.setName(namingService.makeUniqueName(SubProgramNode.class, name));

          // Update field
          selectedFileName.setText(file.getAbsolutePath());

          // Notify JTree
          nodeStructureChanged(node);

          LOG.debug("Loaded SubProgram {0}", node.getName());
        }
      });
    }
  }

  /**
   * Extracts the name of the program stored in selected file.
   * 
   * @param node
   * @param file
   */
  protected String extractNameFromFile(final SubProgramNode node, final File file) {
    ProgramRootNode subRootNode = node.getSubProgramRootNode();
    return subRootNode.getComponent(FileManagementProgramComponent.class).setDirectoryAndExtractName(file);
  }

  /**
   * Is program file same as loaded main-program.
   */
  protected boolean isMainProgram(SubProgramNode node, File file) {
    return file.getName().equals(ProgramRootNode.get(node).getName() + ".urp");
  }

  /**
   * Initializes components.
   * <P>
   * Includes definition of layout.
   */
  private void initComponents() {
    CommandNamesResource commandNamesResource = context.getTextResource(CommandNamesResource.class);

    titleLabel = new JLabel(HTML.html(HTML.h1(commandNamesResource.SubProgam())));

    renameButton = new JButton(textResource.Rename());
    renameButton.setName(RENAME_SUBPROGRAM);
    TextFieldUtils.bindTextPicker(renameButton, createTextHolder(), createValidator(namingService));

    JButton saveSubProgramToFile = new JButton(textResource.saveSubprogram());
    saveSubProgramToFile.setName(SAVE_SUBPROGRAM);
    saveSubProgramToFile.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        if (!updating) {
          saveFileContainer = new FileContainer();
          saveFileContainer.setFile(getNode().getFile());
          filePersistence.saveFile(saveFileContainer, new ProgramFileManagerConfiguration(textResource.saveProgram()),
              ".urp");
        }
      }
    });

    clearSelectedFiled = new JButton(textResource.clearSubprogram());
    clearSelectedFiled.setName(CLEAR_SELECTED_FILE);
    clearSelectedFiled.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        clearSubProgramButtonActionPerformed();
      }
    });

    keepSynchronizedWithSelectedFile = new JCheckBox(textResource.keepSubprogramFileUpdatedWithThisProgram());
    keepSynchronizedWithSelectedFile.setEnabled(false);
    keepSynchronizedWithSelectedFile.setName(KEEP_SELECTED_FILE_ENABLED);
    keepSynchronizedWithSelectedFile.setFocusable(false);

    keepSynchronizedWithSelectedFile.addItemListener(new java.awt.event.ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent evt) {
        keepSynchronizedCheckBoxItemStateChanged();
      }
    });
    hideSubTree = new JCheckBox(textResource.hideSubprogramTree());
    hideSubTree.setFocusable(false);
    hideSubTree.addItemListener(new java.awt.event.ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent evt) {
        showSubtreeCheckBoxItemStateChanged();
      }
    });

    selectedFileName = new JTextField();
    selectedFileName.setFocusable(false);
    selectedFileName.setEditable(false);
    selectedFileName.addMouseListener(new java.awt.event.MouseAdapter() {
      @Override
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        handleSelectFileEvent();
      }
    });

    JButton loadSubProgram = new JButton(textResource.loadFile());
    loadSubProgram.setName(LOAD_FROM_FILE);
    loadSubProgram.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        handleSelectFileEvent();
      }
    });

    JPanel topPanel = context.createFormBuilder().label(titleLabel, SPAN_7_COLUMNS).component(renameButton,
        SPAN_3_COLUMNS).end().description(textResource.commandSubprogram(), SPAN_8_COLUMNS, SPAN_3_ROWS).end(3).label(
        textResource.subprogramFile(), SPAN_COLUMNS).end().component(selectedFileName, SPAN_8_COLUMNS).end().spacer(5)
        .component(loadSubProgram, SPAN_3_COLUMNS).end(getFillerRows()).buttonRow(saveSubProgramToFile,
            clearSelectedFiled, LEFT_ALIGN, SPAN_10_COLUMNS).end().getPanel();

    JPanel bottomPanel = context.createFormBuilder().component(keepSynchronizedWithSelectedFile, SPAN_3_COLUMNS).end()
        .component(hideSubTree, SPAN_3_COLUMNS).end().getPanel();

    if (UIManager.getLookAndFeel() instanceof G5LookAndFeel) {
      setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
    }

    setLayout(new BorderLayout(0, 5));
    add(topPanel, BorderLayout.CENTER);
    add(bottomPanel, BorderLayout.SOUTH);
    setBorder(BorderFactory.createEmptyBorder());
  }

  private int getFillerRows() {
    if (UIManager.getLookAndFeel() instanceof G5LookAndFeel)
      return 11;
    else
      return 9;
  }

  private void showSubtreeCheckBoxItemStateChanged() {
    if (!updating) {
      SubProgramNode node = getNode();
      node.setKeepHidden(hideSubTree.isSelected());
      if (node.getKeepHidden()) {
        controlProgramTreeStructure.collapsePathTo(node);
      } else {
        controlProgramTreeStructure.expandPathTo(node);
      }
    }
  }

  /**
   * Event handler for the clear button.
   * <p>
   * Behaviour depends on whether the subprogram has steps in it. If there are steps in it then the user must confirm
   * its removal. If the subprogram is empty then no confirmation is required.
   */
  private void clearSubProgramButtonActionPerformed() {
    SubProgramNode node = getNode();
    if (node != null) {
      // If the program has children, display a confirmation
      // dialog
      if (node.hasChildren()) {
        DialogReturnValue ret = dialogSupport.showConfirmClearSelectedProgram(node.getName());
        if (ret == DialogReturnValue.CANCEL) { return; }
      }

      // Get the named entities in the subtree of the Subprogram and
      // deregister them.
      // Then clear the subProgram, and register the now empty subprogram
      // (it still contains itself).
      NamedEntityCollection collection = (NamedEntityCollection)node
          .getProgramEntitiesInSubtree(new NamedEntityCollection());

      // Deregister all named entities below the subprogram node
      namingService.deregisterNamedEntities(collection);

      node.clear();

      // Now register the subprogram again.
      collection = (NamedEntityCollection)node.getProgramEntitiesInSubtree(new NamedEntityCollection());

      // Register all named entities below the subprogram node
      namingService.registerNamedEntities(collection);

      nodeStructureChanged(node);

      updateCard();
    }
  }

  /**
   * Notifies the jtree UI that the node structure has changed under this node.
   * 
   */
  protected void nodeStructureChanged(SubProgramNode node) {
    ((ProgramRootNode)node.getRoot()).getProgramTreeModel().nodeStructureChanged(node);
  }

  private void keepSynchronizedCheckBoxItemStateChanged() {
    SubProgramNode node = getNode();
    // Update underlying data if we care (update the model)...
    if (null != node && !updating) {
      node.setKeepSynchronizedWithDisk(keepSynchronizedWithSelectedFile.isSelected());
    }
  }
}
