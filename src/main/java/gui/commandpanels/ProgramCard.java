/*
 * Edits the program root's settings through three check boxes: whether the main program loops or
 * runs once, whether an initial-variables node exists, and whether a before-start sequence exists.
 * The constructor builds the widgets before naming the initial-variables box, so initComponents
 * must run first. enter swaps a root node for its main program, and updateCard copies the node's
 * current state into the boxes. Toggling a box writes back to the node, and the two structure
 * boxes insert or delete a child of the root only when the box disagrees with what the root holds,
 * reselecting the main program after a deletion.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.swing.ViewContext;
import com.ur.util.swing.HTML;
import com.ur.view.action.DeleteNodeAction;
import com.ur.view.program.CommandPanel;

import gui.polyscope.program.InsertNodeStrategy;
import gui.program.EntityFactory;
import gui.program.MainProgram;
import gui.program.ProgramRootNode;

import javax.inject.Inject;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The card is used to edit an {@link MainProgram}.
 */
public class ProgramCard extends CommandPanel<MainProgram> {
  /**
   * Component name for the initial-variables box; the suffix makes it
   * "initialVarsCheckbox.ProgramCard".
   */
  public final static String INITIAL_VARS_CHECKBOX = "initialVarsCheckbox." + ProgramCard.class.getSimpleName();
  private final EntityFactory entityFactory;
  private final DeleteNodeAction deleteNodeAction;
  private final InsertNodeStrategy insertNodeStrategy;

  private JCheckBox addBeforeStartSequenceCheckBox;
  private JCheckBox loopForeverCheckbox;

  private JCheckBox setInitialVariableValuesCheckBox;

  @Inject
  protected ProgramCard(ViewContext viewContext,
      EntityFactory entityFactory,
      DeleteNodeAction deleteNodeAction) {
    super(MainProgram.class, viewContext);
    this.entityFactory = entityFactory;
    this.deleteNodeAction = deleteNodeAction;
    // Both structure boxes insert their new nodes through this one strategy, built from the same
    // entity factory and the text resource.
    insertNodeStrategy = new InsertNodeStrategy.AfterPlacementStrategy(entityFactory,
        viewContext.getTextResource(TextResource.class));
    initComponents();
    // Runs after initComponents so it replaces the name "setInitialVariableValues" given there.
    setInitialVariableValuesCheckBox.setName(INITIAL_VARS_CHECKBOX);
    assignHelpIds();
  }

  private void assignHelpIds() {
    getViewContext().getHelpIdAssigner().assignHelpId(this, "gui:command_program");
  }

  @Override
  public void enter(Object nodeOrNode) {
    // A root node is swapped for its main program, which is also marked selected, so the
    // superclass always receives a MainProgram.
    if (nodeOrNode instanceof ProgramRootNode) {
      ProgramRootNode rootNode = (ProgramRootNode) nodeOrNode;
      MainProgram mainProgram = rootNode.getMainProgram();
      mainProgram.setSelected();
      nodeOrNode = mainProgram;
    }

    super.enter(nodeOrNode);
  }

  @Override
  protected void updateCard() {
    // Setting a box this way fires its item listener when the state changes; the handlers compare
    // against the root's current state first, so refreshing the card does not insert or delete
    // nodes.
    loopForeverCheckbox.setSelected(!getNode().isRunOnlyOnce());
    ProgramRootNode programRootNode = ProgramRootNode.get(getNode());
    setInitialVariableValuesCheckBox.setSelected(programRootNode.hasInitVariables());
    addBeforeStartSequenceCheckBox.setSelected(programRootNode.hasBeforeStart());
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents() {
    final JPanel jPanel2 = new javax.swing.JPanel();
    final JPanel jPanel1 = new javax.swing.JPanel();
    addBeforeStartSequenceCheckBox = new javax.swing.JCheckBox();
    setInitialVariableValuesCheckBox = new javax.swing.JCheckBox();
    loopForeverCheckbox = new javax.swing.JCheckBox();
    final JPanel jPanel3 = new javax.swing.JPanel();
    final JLabel jLabel3 = new javax.swing.JLabel();
    final JLabel jLabel2 = new javax.swing.JLabel();

    setName("ProgramRootCard");
    setLayout(new java.awt.BorderLayout());

    jPanel2.setName("ProgramRootCard");
    jPanel2.setLayout(new java.awt.BorderLayout());

    jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.PAGE_AXIS));

    final TextResource textResource = getViewContext().getTextResource(TextResource.class);

    final CommandNamesResource commandNamesResource = getViewContext().getTextResource(CommandNamesResource.class);

    addBeforeStartSequenceCheckBox.setText(textResource.addBeforeStartSequence());
    addBeforeStartSequenceCheckBox.addItemListener(new java.awt.event.ItemListener() {
      @Override
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        ProgramCard.this.addBeforeStartSequenceCheckBoxItemStateChanged();
      }
    });
    addBeforeStartSequenceCheckBox.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        ProgramCard.this.addBeforeStartSequenceCheckBoxActionPerformed();
      }
    });
    jPanel1.add(addBeforeStartSequenceCheckBox);

    setInitialVariableValuesCheckBox.setText(textResource.setInitialVariableValues());
    setInitialVariableValuesCheckBox.setName("setInitialVariableValues");
    setInitialVariableValuesCheckBox.addItemListener(new java.awt.event.ItemListener() {
      @Override
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        ProgramCard.this.setInitialVariableValuesCheckBoxItemStateChanged();
      }
    });
    jPanel1.add(setInitialVariableValuesCheckBox);

    loopForeverCheckbox.setText(textResource.programLoopsForever());
    loopForeverCheckbox.addItemListener(new java.awt.event.ItemListener() {
      @Override
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        ProgramCard.this.loopForeverCheckboxItemStateChanged();
      }
    });
    jPanel1.add(loopForeverCheckbox);

    jPanel2.add(jPanel1, java.awt.BorderLayout.SOUTH);

    jPanel3.setLayout(new java.awt.BorderLayout());

    jLabel3.setText(HTML.html(HTML.h1(commandNamesResource.Program())));

    jPanel3.add(jLabel3, java.awt.BorderLayout.NORTH);

    jLabel2.setText(textResource.commandProgram());

    jPanel3.add(jLabel2, java.awt.BorderLayout.CENTER);

    jPanel2.add(jPanel3, java.awt.BorderLayout.NORTH);

    add(jPanel2, java.awt.BorderLayout.CENTER);
  }

  /**
   * Ticked means looping, so run-only-once is stored inverted: ticking calls
   * setRunOnlyOnce(false).
   */
  private void loopForeverCheckboxItemStateChanged() {
    getNode().setRunOnlyOnce(!loopForeverCheckbox.isSelected());
  }

  private void setInitialVariableValuesCheckBoxItemStateChanged() {
    ProgramRootNode programRootNode = ProgramRootNode.get(getNode());
    boolean selected = setInitialVariableValuesCheckBox.isSelected();
    // The enabled flag is written before the comparison, so it follows the box even when no node
    // is added or removed.
    getNode().setInitVarsEnabled(selected);

    // Returns when the tree already matches the box, for example when updateCard has just set it
    // from hasInitVariables.
    if (selected == programRootNode.hasInitVariables())
      return;

    // The new node is placed against the root's first child at index 0, and removal deletes the
    // first child, so the initial-variables node is expected to be the root's first child whenever
    // it exists.
    if (selected)
      insertNodeStrategy.insertChild(entityFactory.createInitVariablesNode(),
          (AbstractProgramNode) programRootNode.getFirstChild(),
          0);
    else {
      deleteNodeAction.execute((AbstractProgramNode) programRootNode.getFirstChild());
      // Selection moves to the main program once the node is removed.
      programRootNode.getComponent(ProgramSelectionModel.class).setSelected(programRootNode.getMainProgram());
    }
  }

  private void addBeforeStartSequenceCheckBoxItemStateChanged() {
    MainProgram node = getNode();
    ProgramRootNode programRootNode = ProgramRootNode.get(node);
    boolean selected = addBeforeStartSequenceCheckBox.isSelected();
    // Same guard as for initial variables: no change when hasBeforeStart already equals the box.
    if (selected == programRootNode.hasBeforeStart())
      return;
    if (selected)
      insertNodeStrategy.insertChild(entityFactory.createBeforeStartNode(), node, programRootNode.getIndex(node));
    else {
      deleteNodeAction.execute(programRootNode.getBeforeStart());
      programRootNode.getComponent(ProgramSelectionModel.class).setSelected(programRootNode.getMainProgram());
    }
  }

  /**
   * Empty; all work for this box happens in its item listener.
   */
  private void addBeforeStartSequenceCheckBoxActionPerformed() {
  }

}
