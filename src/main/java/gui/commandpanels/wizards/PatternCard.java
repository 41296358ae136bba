/*
 * Provides the Swing editing panel for a pattern node. Widgets built once in initComponents show
 * the node's axis interval counts, its counter variable, a persistence check box and the shared
 * tool speed and acceleration. updateCard copies node state into the widgets, while number
 * pickers, focus-lost handlers and buttons write user edits back into the node returned by
 * getNode(). The gettingX flags are shared between updateCard and the focus-lost handlers. The
 * speed and acceleration validator registrations are replaced on each updateCard call. The
 * constructor must run initComponents before bindNumberPickers, because the fields being bound are
 * created there.
 */
package gui.commandpanels.wizards;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ViewImageResource;
import com.ur.swing.BindingRegistration;
import com.ur.swing.CompletedListener;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberFieldUtils;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.program.CommandPanel;
import com.ur.view.variables.core.Variable;

import gui.commandpanels.AccelerationFieldParser;
import gui.commandpanels.SpeedFieldParser;
import gui.program.EntityFactory;
import gui.program.PatternNode;
import gui.program.validation.AccelerationValidationStrategyProvider;
import gui.program.validation.SpeedValidationStrategyProvider;
import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Command panel for editing a pattern node.
 *
 * The axis count fields shown depend on the pattern's dimensionality
 * (undefined, list, line, square or box).
 */
public class PatternCard extends CommandPanel<PatternNode> {
  //dimensions
  private static final int FIRST_AXIS_INDEX = 0;
  /**
   * Axis indices are zero-based; updateCard adds one to each to form the card names "axis1" to
   * "axis3", which must match the names registered in initComponents.
   */
  private static final int SECOND_AXIS_INDEX = 1;
  private static final int THIRD_AXIS_INDEX = 2;
  /**
   * Prefix for the blank cards: "empty" plus 1, 2 or 3 gives "empty1" to "empty3", the same
   * strings initComponents builds with EMPTY_CARD + "1" and so on.
   */
  private static final String EMPTY_CARD = "empty";
  //validators
  private final ValidationStrategy AXIS_VALIDATOR;
  /**
   * Used both to create new waypoint children and to change the node's dimensionality together
   * with its child nodes.
   */
  private final EntityFactory entityFactory;
  /**
   * The two providers supply either the cartesian or the joint limit validators, chosen in
   * updateCard from the node's motion type.
   */
  private final SpeedValidationStrategyProvider speedValidationStrategyProvider;
  private final AccelerationValidationStrategyProvider accelerationValidationStrategyProvider;

  /**
   * Field flags: while one is set, the matching focus-lost handler skips its write. updateCard
   * handles at most one set flag per call, in the order speed, acceleration, first, second, third
   * axis, parsing that field into the node and clearing the flag.
   */
  private boolean gettingSpeedValue = false;
  private boolean gettingAccValue = false;
  private boolean gettingFirstAxisCount = false;
  private boolean gettingSecondAxisCount = false;
  private boolean gettingThirdAxisCount = false;

  /**
   * Holds the two speed and acceleration validator bindings made by the latest updateCard, so the
   * next call can remove them first; without that removal, validators for a different motion type
   * would stack on the same fields.
   */
  private List<BindingRegistration> SpeedAccelerationbindingRegistrations = new ArrayList<BindingRegistration>();
  private JTextField accelerationField;
  private JButton addPointButton;
  private JTextField firstAxisTextField;
  private JPanel firstPanel;
  private JLabel jLabel1;
  private JCheckBox rememberPatternPositionsCheckBox;
  private JButton removePointButton;
  private JTextField secondAxisTextField;
  private JPanel secondPanel;
  private JTextField speedField;
  private JTextField thirdAxisTextField;
  private JPanel thirdPanel;
  private JLabel titleLabel;
  private final ViewContext viewContext;
  /**
   * Localized texts for the validator message, the pattern type names, the counting variable label
   * and the confirmation dialog.
   */
  private TextResource textResource;

  @Inject
  PatternCard(
      final EntityFactory entityFactory,
      final SpeedValidationStrategyProvider speedValidationStrategyProvider,
      final AccelerationValidationStrategyProvider accelerationValidationStrategyProvider,
      ViewContext viewContext) {
    // Passes the node class to CommandPanel, so getNode() returns a PatternNode.
    super(PatternNode.class);

    this.entityFactory = entityFactory;
    this.speedValidationStrategyProvider = speedValidationStrategyProvider;
    this.accelerationValidationStrategyProvider = accelerationValidationStrategyProvider;
    this.viewContext = viewContext;
    // Fetched before AXIS_VALIDATOR is built, because its error message comes from this resource,
    // and before initComponents, which uses it for the counter label.
    this.textResource = viewContext.getTextResource(TextResource.class);

    // Axis counts must be whole numbers from 2 to Integer.MAX_VALUE; for example "1" fails and "2"
    // passes. The message is built from the same bounds so it matches the check.
    AXIS_VALIDATOR = ValidationFactory.getRangeValidator(2.0, Integer.MAX_VALUE, true,
        textResource.wholeNumberOutOfRange(2, "", Integer.MAX_VALUE));

    // Must come before bindNumberPickers, which binds the text fields created here.
    initComponents();

    // Links this panel to its help page identifier.
    viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_pattern");

    bindNumberPickers();
  }

  /**
   * Binds a number picker to each of the five fields; its apply callback writes the field into the
   * node, and its cancel callback does nothing, so the node keeps its value. Speed and
   * acceleration accept positive numbers, while axis counts accept only positive whole numbers.
   */
  private void bindNumberPickers() {
    NumberFieldUtils.bindNumberPicker(speedField, new CompletedListener() {
        @Override
        public void requestApply() {
          // SpeedFieldParser converts the field text and stores it on the node; the same call is
          // used on focus loss and in updateCard.
          SpeedFieldParser.parse(speedField, getNode());
        }

        @Override
        public void requestCancel() {
        }
    }, Mode.PositiveNumbers);

    NumberFieldUtils.bindNumberPicker(accelerationField, new CompletedListener() {
        @Override
        public void requestApply() {
          AccelerationFieldParser.parse(accelerationField, getNode());
        }

        @Override
        public void requestCancel() {
        }
      }, Mode.PositiveNumbers);

    NumberFieldUtils.bindNumberPicker(firstAxisTextField, new CompletedListener() {
        @Override
        public void requestApply() {
          // Goes through parseIntegerValue, so a rejected entry stores 2 instead of the typed
          // text.
          getNode().setFirstAxisCount(parseIntegerValue(firstAxisTextField));
        }

        @Override
        public void requestCancel() {
        }
    }, Mode.PositiveWholeNumbers);

    // The axis validators are bound once here and are not tracked for removal, because the allowed
    // range does not depend on node state, unlike the speed and acceleration limits rebound in
    // updateCard.
    NumberFieldUtils.bindErrorValidator(firstAxisTextField, AXIS_VALIDATOR);

    NumberFieldUtils.bindNumberPicker(secondAxisTextField, new CompletedListener() {
        @Override
      public void requestApply() {
        getNode().setSecondAxisCount(parseIntegerValue(secondAxisTextField));
      }

        @Override
        public void requestCancel() {
        }
     }, Mode.PositiveWholeNumbers);

    NumberFieldUtils.bindErrorValidator(secondAxisTextField, AXIS_VALIDATOR);

    NumberFieldUtils.bindNumberPicker(thirdAxisTextField, new CompletedListener() {
        @Override
      public void requestApply() {
        getNode().setThirdAxisCount(parseIntegerValue(thirdAxisTextField));
      }

        @Override
        public void requestCancel() {
        }
    }, Mode.PositiveWholeNumbers);

    NumberFieldUtils.bindErrorValidator(thirdAxisTextField, AXIS_VALIDATOR);
  }

  /**
   * Returns the count to store: text that AXIS_VALIDATOR rejects gives 2, the lowest accepted
   * value, so the node never receives an out-of-range count. For example "1" yields 2 and "7"
   * yields 7.
   */
  private int parseIntegerValue(final JTextField jTextField) {
    if (!AXIS_VALIDATOR.isValid(jTextField.getText())) {
      final String message = AXIS_VALIDATOR.getErrorMessage(jTextField.getText());
      // Falls back to the lower bound of the validator range.
      return 2;
    }
    //the validator has accepted the text as a whole number in range
    return Integer.valueOf(jTextField.getText());
  }

  /**
   * Returns the localized type name used in the delete confirmation text. The obsolete square and
   * box types share their names with the current ones, and UNDEFINED, or any other type, gives an
   * empty string.
   */
  private String getPatternType() {
    return switch (getNode().getDimensionality()) {
      case LIST -> textResource.List();
      case LINE -> textResource.Line();
      case SQUARE_OBSOLETE -> textResource.Square();
      case BOX_OBSOLETE -> textResource.Box();
      case SQUARE -> textResource.Square();
      case BOX -> textResource.Box();
      default -> "";
    };
  }

  @Override
  protected void updateCard() {
    final PatternNode node = getNode();

    // The else-if chain means that if several flags were set, only the first one in this order is
    // committed on this call, and the rest stay set for later calls.
    if (gettingSpeedValue) {
      SpeedFieldParser.parse(speedField, node);
      gettingSpeedValue = false;
    } else if (gettingAccValue) {
      AccelerationFieldParser.parse(accelerationField, node);
      gettingAccValue = false;
    } else if (gettingFirstAxisCount) {
      node.setFirstAxisCount(parseIntegerValue(firstAxisTextField));
      gettingFirstAxisCount = false;
    } else if (gettingSecondAxisCount) {
      final int secondAxis = parseIntegerValue(secondAxisTextField);
      node.setSecondAxisCount(secondAxis);
      gettingSecondAxisCount = false;
    } else if (gettingThirdAxisCount) {
      final int thirdAxis = parseIntegerValue(thirdAxisTextField);
      node.setThirdAxisCount(thirdAxis);
      gettingThirdAxisCount = false;
    }

    // Command names supply the panel title for each pattern type.
    CommandNamesResource commandNamesResource = viewContext.getTextResource(CommandNamesResource.class);

    //prepare the card for the current selected type
    //set the titles and empty cards
    switch (node.getDimensionality()) {
      // UNDEFINED and LIST show no count fields; LINE shows one, the square types show two and the
      // box types show three. Each shown field is filled from the node, for example a SQUARE with
      // counts 3 and 4 shows "3" and "4". Hidden fields keep their old text, and a type not listed
      // here leaves the previous title and cards unchanged.
      case UNDEFINED:
        //display UNDEFINED dimensionality
        titleLabel.setText(
            "<html><h1>" + commandNamesResource.Pattern() + "</h1></html>");
        ((CardLayout) this.firstPanel.getLayout()).show(this.firstPanel, EMPTY_CARD + 1);
        ((CardLayout) this.secondPanel.getLayout()).show(this.secondPanel, EMPTY_CARD + 2);
        ((CardLayout) this.thirdPanel.getLayout()).show(this.thirdPanel, EMPTY_CARD + 3);
        break;
      // A list is edited by adding and removing points, so it has no interval counts.
      case LIST:
        titleLabel.setText("<html><h1>" + commandNamesResource.patternList() + "</h1></html>");
        ((CardLayout) this.firstPanel.getLayout()).show(this.firstPanel, EMPTY_CARD + 1);
        ((CardLayout) this.secondPanel.getLayout()).show(this.secondPanel, EMPTY_CARD + 2);
        ((CardLayout) this.thirdPanel.getLayout()).show(this.thirdPanel, EMPTY_CARD + 3);
        break;
      // Only the first axis card is brought forward; the second and third panels show their blank
      // cards.
      case LINE:
        titleLabel.setText("<html><h1>" + commandNamesResource.patternLine() + "</h1></html>");
        ((CardLayout) this.firstPanel.getLayout()).show(this.firstPanel, "axis" + (FIRST_AXIS_INDEX + 1));
        ((CardLayout) this.secondPanel.getLayout()).show(this.secondPanel, EMPTY_CARD + 2);
        ((CardLayout) this.thirdPanel.getLayout()).show(this.thirdPanel, EMPTY_CARD + 3);
        this.firstAxisTextField.setText("" + node.getFirstAxisCount());
        break;
      // Laid out the same as SQUARE below.
      case SQUARE_OBSOLETE:
        titleLabel.setText("<html><h1>" + commandNamesResource.patternSquare() + "</h1></html>");
        ((CardLayout) this.firstPanel.getLayout()).show(this.firstPanel, "axis" + (FIRST_AXIS_INDEX + 1));
        ((CardLayout) this.secondPanel.getLayout()).show(this.secondPanel, "axis" + (SECOND_AXIS_INDEX + 1));
        ((CardLayout) this.thirdPanel.getLayout()).show(this.thirdPanel, EMPTY_CARD + 3);
        this.firstAxisTextField.setText("" + node.getFirstAxisCount());
        this.secondAxisTextField.setText("" + node.getSecondAxisCount());
        break;
      // Laid out the same as BOX below.
      case BOX_OBSOLETE:
        titleLabel.setText("<html><h1>" + commandNamesResource.patternBox() + "</h1></html>");
        ((CardLayout) this.firstPanel.getLayout()).show(this.firstPanel, "axis" + (FIRST_AXIS_INDEX + 1));
        ((CardLayout) this.secondPanel.getLayout()).show(this.secondPanel, "axis" + (SECOND_AXIS_INDEX + 1));
        ((CardLayout) this.thirdPanel.getLayout()).show(this.thirdPanel, "axis" + (THIRD_AXIS_INDEX + 1));
        this.firstAxisTextField.setText("" + node.getFirstAxisCount());
        this.secondAxisTextField.setText("" + node.getSecondAxisCount());
        this.thirdAxisTextField.setText("" + node.getThirdAxisCount());
        break;
      case SQUARE:
        titleLabel.setText("<html><h1>" + commandNamesResource.patternSquare() + "</h1></html>");
        ((CardLayout) this.firstPanel.getLayout()).show(this.firstPanel, "axis" + (FIRST_AXIS_INDEX + 1));
        ((CardLayout) this.secondPanel.getLayout()).show(this.secondPanel, "axis" + (SECOND_AXIS_INDEX + 1));
        ((CardLayout) this.thirdPanel.getLayout()).show(this.thirdPanel, EMPTY_CARD + 3);
        this.firstAxisTextField.setText("" + node.getFirstAxisCount());
        this.secondAxisTextField.setText("" + node.getSecondAxisCount());
        break;
      case BOX:
        titleLabel.setText("<html><h1>" + commandNamesResource.patternBox() + "</h1></html>");
        ((CardLayout) this.firstPanel.getLayout()).show(this.firstPanel, "axis" + (FIRST_AXIS_INDEX + 1));
        ((CardLayout) this.secondPanel.getLayout()).show(this.secondPanel, "axis" + (SECOND_AXIS_INDEX + 1));
        ((CardLayout) this.thirdPanel.getLayout()).show(this.thirdPanel, "axis" + (THIRD_AXIS_INDEX + 1));
        this.firstAxisTextField.setText("" + node.getFirstAxisCount());
        this.secondAxisTextField.setText("" + node.getSecondAxisCount());
        this.thirdAxisTextField.setText("" + node.getThirdAxisCount());
        break;
    }

    //the add and remove buttons are only enabled for a list
    this.addPointButton.setEnabled(node.getDimensionality() == PatternNode.Type.LIST);
    this.removePointButton.setEnabled(node.getDimensionality() == PatternNode.Type.LIST);

    // setup the counter variable
    final Variable v = node.getCounterVariable();
    TextResource textResource = viewContext.getTextResource(TextResource.class);
    this.jLabel1.setText(textResource.countingVariableUsedToTraverse(v.getName()));

    //prepare the check box
    this.rememberPatternPositionsCheckBox.setSelected(node.getPrefersPersistentCounterVariableValue());

    //remove the previous validators
    for (final BindingRegistration br : SpeedAccelerationbindingRegistrations) {
      // Detaches the validators bound by the previous call before new ones are chosen for the
      // current motion type.
      br.removeRegistration();
    }
    SpeedAccelerationbindingRegistrations.clear();

    // add validation
    if (node.isCartesianMotion()) {
      SpeedAccelerationbindingRegistrations.add(NumberFieldUtils.bindErrorValidator(speedField,
          speedValidationStrategyProvider.getCartesianJointSpeedLimitValidator()));
      SpeedAccelerationbindingRegistrations.add(NumberFieldUtils.bindErrorValidator(
          accelerationField, accelerationValidationStrategyProvider
          .getCartesianJointAccelerationLimitValidator()));
    } else {
      SpeedAccelerationbindingRegistrations.add(NumberFieldUtils.bindErrorValidator(speedField,
          speedValidationStrategyProvider.getJointSpeedLimitValidator()));
      SpeedAccelerationbindingRegistrations.add(NumberFieldUtils.bindErrorValidator(
          accelerationField, accelerationValidationStrategyProvider
          .getJointAccelerationLimitValidator()));
    }

    // set the value to the fields
    SpeedFieldParser.update(speedField, node);
    // Loads the node's speed and acceleration into the fields; this is the reverse of the parse
    // calls used when the user edits them.
    AccelerationFieldParser.update(accelerationField, node);
  }

  /**
   * Creates a confirmation dialog with all the necessary messages for the request.
   *
   * @return the confirmation message
   */
  private ConfirmationMessage confirmDeleteProgrammedPositions(String patternType) {
    // The pattern type name is inserted into the explanation text, and the dialog offers the
    // confirm action or Cancel.
    return new ConfirmationMessage(
        textResource.confirmDeleteProgrammedPositionsTitle(),
        textResource.confirmDeleteProgrammedPositionsExplanation(patternType),
        textResource.confirmDeleteProgrammedPositionsAction(),
        textResource.Cancel());
  }

  /**
   * User wants to change the type of the pattern.
   */
  private void changeOperationButtonActionPerformed() {
    // Resets the pattern to UNDEFINED so the user can pick a new type. When the node already has
    // children, this only happens after the user confirms with OK; any other dialog result leaves
    // the node untouched. The entity factory adjusts the child nodes as part of the change.
    final PatternNode node = getNode();
    if (node.getChildCount() != 0) {
      DialogReturnValue returnValue = LegacyURDialogCreator.confirmMessageDialog(confirmDeleteProgrammedPositions(getPatternType()));

      if (returnValue == DialogReturnValue.OK) {
        // change dimensionality
        this.entityFactory.setDimensionalityAndAdjustNodes(node, PatternNode.Type.UNDEFINED);
      }
    } else {
      this.entityFactory.setDimensionalityAndAdjustNodes(node, PatternNode.Type.UNDEFINED);
    }
  }

  /**
   * Add new point.
   */
  private void addPointButtonActionPerformed() {
    // Appends a new waypoint at index getChildCount(), which is after the last child; for example,
    // with 3 children it goes in at index 3. The type check repeats the button's enabled state, so
    // a call for any other type does nothing.
    final PatternNode node = getNode();
    if (node.getDimensionality() == PatternNode.Type.LIST) {
      node.getProgramTreeModel().insertNodeInto(
          this.entityFactory.createWaypointNode(),
          node,
          node.getChildCount());
    }
  }

  /**
   * Remove point.
   */
  private void removePointButtonActionPerformed() {
    final PatternNode node = getNode();
    // Removes the last child through the tree model, and only for a list that has at least one
    // child, so an empty list is left unchanged.
    if (node.getDimensionality() == PatternNode.Type.LIST && node.getChildCount() > 0) {
      node.getProgramTreeModel().removeNodeFromParent((AbstractProgramNode) node.getLastChild());
    }
  }

  /**
   * Creates and lays out every widget. The north area holds the title and the change-type button.
   * The center holds the counter label, the check box, the add and remove buttons, the shared
   * speed and acceleration panel, and a vertical stack of three CardLayout panels that each hold
   * an axis card and a blank card.
   */
  private void initComponents() {
    JPanel northPanel;
    JPanel jPanel4;
    JButton changeOperationButton;
    JPanel centerPanel;
    JPanel jPanel3;
    JPanel firstAxispanel;
    JLabel jLabel4;
    JPanel emptyPanel4;
    JPanel emptyPanel5;
    JPanel firstAxispanel1;
    JLabel jLabel5;
    JPanel emptyPanel3;
    JPanel firstAxispanel2;
    JLabel jLabel6;
    JPanel gridbagPanel;
    JLabel jLabel7;
    JLabel jLabel8;
    JLabel jLabel9;
    JLabel jLabel10;
    JButton jButton1;

    northPanel = new JPanel();
    jPanel4 = new JPanel();
    titleLabel = new JLabel();
    changeOperationButton = new JButton();
    centerPanel = new JPanel();
    jLabel1 = new JLabel();
    addPointButton = new JButton();
    removePointButton = new JButton();
    rememberPatternPositionsCheckBox = new JCheckBox();
    jPanel3 = new JPanel();
    firstPanel = new JPanel();
    firstAxispanel = new JPanel();
    jLabel4 = new JLabel();
    firstAxisTextField = new JTextField();
    emptyPanel4 = new JPanel();
    secondPanel = new JPanel();
    emptyPanel5 = new JPanel();
    firstAxispanel1 = new JPanel();
    jLabel5 = new JLabel();
    secondAxisTextField = new JTextField();
    thirdPanel = new JPanel();
    emptyPanel3 = new JPanel();
    firstAxispanel2 = new JPanel();
    jLabel6 = new JLabel();
    thirdAxisTextField = new JTextField();
    gridbagPanel = new JPanel();
    jLabel7 = new JLabel();
    speedField = new JTextField();
    jLabel8 = new JLabel();
    jLabel9 = new JLabel();
    accelerationField = new JTextField();
    jLabel10 = new JLabel();
    jButton1 = new JButton();

    setName("PickCard"); // NOI18N
    setLayout(new BorderLayout());

    northPanel.setLayout(new BorderLayout());

    jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 30, 5));

    // Placeholder title, replaced by updateCard according to the pattern type.
    titleLabel.setText(LanguagePack.getText("COMMAND_LIST_OF_POSITIONS"));
    jPanel4.add(titleLabel);

    changeOperationButton.setIcon(ViewImageResource.gtkCancel());
    changeOperationButton.setText(LanguagePack.getText("Change_type"));
    changeOperationButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        changeOperationButtonActionPerformed();
      }
    });
    jPanel4.add(changeOperationButton);

    northPanel.add(jPanel4, BorderLayout.NORTH);

    add(northPanel, BorderLayout.NORTH);

    // "cnt_var" is only a placeholder until updateCard inserts the real counter variable name.
    jLabel1.setText(textResource.countingVariableUsedToTraverse("cnt_var"));

    addPointButton.setText(LanguagePack.getText("Add_new_point"));
    addPointButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        addPointButtonActionPerformed();
      }
    });

    removePointButton.setText(LanguagePack.getText("Remove_point"));
    removePointButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        removePointButtonActionPerformed();
      }
    });

    rememberPatternPositionsCheckBox.setText(LanguagePack.getText("Remember_pattern_position_between_program_runs"));
    rememberPatternPositionsCheckBox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        rememberPatternPositionsCheckBoxItemStateChanged();
      }
    });

    jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));

    // CardLayout initially shows the first card added, so firstPanel starts on its axis card,
    // while secondPanel and thirdPanel add their blank cards first and start blank until
    // updateCard selects a card.
    firstPanel.setLayout(new CardLayout());

    firstAxispanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    jLabel4.setText(LanguagePack.getText("Point_1_to_2_interval_count"));
    firstAxispanel.add(jLabel4);

    firstAxisTextField.setHorizontalAlignment(JTextField.TRAILING);
    // Placeholder text, overwritten by updateCard for each type that shows this field.
    firstAxisTextField.setText("    0");
    firstAxisTextField.setMinimumSize(new Dimension(80, 27));
    firstAxisTextField.setPreferredSize(new Dimension(80, 27));
    // Focus loss commits the value too, so an edit reaches the node even when the number picker is
    // not used.
    firstAxisTextField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        firstAxisTextFieldFocusLost();
      }
    });
    firstAxispanel.add(firstAxisTextField);

    // These card names must equal the strings updateCard passes to CardLayout.show, or the wrong
    // card would remain visible.
    firstPanel.add(firstAxispanel, "axis1");
    firstPanel.add(emptyPanel4, EMPTY_CARD + "1");

    jPanel3.add(firstPanel);

    secondPanel.setLayout(new CardLayout());
    secondPanel.add(emptyPanel5, EMPTY_CARD + "2");

    firstAxispanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

    jLabel5.setText(LanguagePack.getText("Point_2_to_3_interval_count"));
    firstAxispanel1.add(jLabel5);

    secondAxisTextField.setHorizontalAlignment(JTextField.TRAILING);
    secondAxisTextField.setText("    0");
    secondAxisTextField.setMinimumSize(new Dimension(80, 27));
    secondAxisTextField.setPreferredSize(new Dimension(80, 27));
    secondAxisTextField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        secondAxisTextFieldFocusLost();
      }
    });
    firstAxispanel1.add(secondAxisTextField);

    secondPanel.add(firstAxispanel1, "axis2");

    jPanel3.add(secondPanel);

    thirdPanel.setLayout(new CardLayout());
    thirdPanel.add(emptyPanel3, EMPTY_CARD + "3");

    firstAxispanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

    jLabel6.setText(LanguagePack.getText("Point_3_to_4_interval_count"));
    firstAxispanel2.add(jLabel6);

    thirdAxisTextField.setHorizontalAlignment(JTextField.TRAILING);
    thirdAxisTextField.setText("    0");
    thirdAxisTextField.setMinimumSize(new Dimension(80, 27));
    thirdAxisTextField.setPreferredSize(new Dimension(80, 27));
    thirdAxisTextField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        thirdAxisTextFieldFocusLost();
      }
    });
    firstAxispanel2.add(thirdAxisTextField);

    thirdPanel.add(firstAxispanel2, "axis3");

    jPanel3.add(thirdPanel);

    // The shared parameters use a grid: row 1 holds speed, row 2 holds acceleration, each as
    // label, field and unit columns, and row 3 holds the reset button across the first two
    // columns.
    gridbagPanel.setBorder(BorderFactory.createTitledBorder(LanguagePack.getText("Shared_Parameters")));
    gridbagPanel.setLayout(new GridBagLayout());

    jLabel7.setText(LanguagePack.getText("Tool_Speed"));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridbagPanel.add(jLabel7, gridBagConstraints);

    speedField.setHorizontalAlignment(JTextField.TRAILING);
    // Placeholder value, replaced by SpeedFieldParser.update in updateCard.
    speedField.setText("0.000");
    speedField.setPreferredSize(new Dimension(80, 27));
    speedField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        speedFieldFocusLost();
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    gridbagPanel.add(speedField, gridBagConstraints);

    // The unit labels are fixed at mm/s and mm/s², whatever the node's motion type.
    jLabel8.setText(Units.getText("UNIT_mm_s"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    gridbagPanel.add(jLabel8, gridBagConstraints);

    jLabel9.setText(LanguagePack.getText("Tool_Acceleration"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridbagPanel.add(jLabel9, gridBagConstraints);

    accelerationField.setHorizontalAlignment(JTextField.TRAILING);
    accelerationField.setText("0.000");
    accelerationField.setPreferredSize(new Dimension(80, 27));
    accelerationField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        accelerationFieldFocusLost();
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    gridbagPanel.add(accelerationField, gridBagConstraints);

    jLabel10.setText(Units.getText("UNIT_mm_s2"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    gridbagPanel.add(jLabel10, gridBagConstraints);

    jButton1.setText(LanguagePack.getText("Reset_to_defaults"));
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton1ActionPerformed();
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);
    gridbagPanel.add(jButton1, gridBagConstraints);

    // Both horizontal groups span the full width, so jPanel3 with the axis cards shares its area
    // with the other center widgets and has a preferred width of 559.
    GroupLayout centerPanelLayout = new GroupLayout(centerPanel);
    centerPanel.setLayout(centerPanelLayout);
    centerPanelLayout.setHorizontalGroup(
      centerPanelLayout.createParallelGroup(GroupLayout.LEADING)
      .add(centerPanelLayout.createSequentialGroup()
        .addContainerGap()
        .add(centerPanelLayout.createParallelGroup(GroupLayout.LEADING)
          .add(centerPanelLayout.createSequentialGroup()
            .add(centerPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
              .add(removePointButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .add(addPointButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(gridbagPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .add(centerPanelLayout.createSequentialGroup()
            .add(centerPanelLayout.createParallelGroup(GroupLayout.LEADING)
              .add(centerPanelLayout.createSequentialGroup()
                .add(12, 12, 12)
                .add(rememberPatternPositionsCheckBox))
              .add(jLabel1))
            .add(0, 161, Short.MAX_VALUE)))
        .addContainerGap())
      .add(centerPanelLayout.createParallelGroup(GroupLayout.LEADING)
        .add(centerPanelLayout.createSequentialGroup()
          .addContainerGap()
          .add(jPanel3, GroupLayout.DEFAULT_SIZE, 559, Short.MAX_VALUE)
          .addContainerGap()))
    );
    // Vertically the label, check box and then, after a stretchable gap, the buttons beside the
    // grid panel run down one column; jPanel3 is placed in a parallel group 50 pixels from the
    // top, overlapping that same area.
    centerPanelLayout.setVerticalGroup(
      centerPanelLayout.createParallelGroup(GroupLayout.LEADING)
      .add(GroupLayout.TRAILING, centerPanelLayout.createSequentialGroup()
        .add(jLabel1)
        .addPreferredGap(LayoutStyle.RELATED)
        .add(rememberPatternPositionsCheckBox)
        .addPreferredGap(LayoutStyle.RELATED, 205, Short.MAX_VALUE)
        .add(centerPanelLayout.createParallelGroup(GroupLayout.TRAILING)
          .add(centerPanelLayout.createSequentialGroup()
            .add(addPointButton)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(removePointButton))
          .add(gridbagPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
      .add(centerPanelLayout.createParallelGroup(GroupLayout.LEADING)
        .add(centerPanelLayout.createSequentialGroup()
          .add(50, 50, 50)
          .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addContainerGap(221, Short.MAX_VALUE)))
    );

    add(centerPanel, BorderLayout.CENTER);
  }

  /**
   * Reset all the values to defaults.
   */
  private void jButton1ActionPerformed() {
    // resetToDefaults changes only the node, so updateCard is called next to show the new values
    // in the widgets.
    this.getNode().resetToDefaults();
    updateCard();
  }

  /**
   * User changed the value of this checkbox.
   */
  private void rememberPatternPositionsCheckBoxItemStateChanged() {
    // Stores the check box state on the node each time the selection changes, including changes
    // made by updateCard.
    this.getNode().setPrefersPersistentCounterVariableValue(
        this.rememberPatternPositionsCheckBox.isSelected());
  }

  /**
   * User changed the value of the first axis.
   */
  private void firstAxisTextFieldFocusLost() {
    // Skipped while the first-axis flag is set, leaving updateCard to commit that field.
    if (!this.gettingFirstAxisCount) {
      this.getNode().setFirstAxisCount(parseIntegerValue(this.firstAxisTextField));
    }
  }

  /**
   * User changed the value of the speed field.
   */
  private void speedFieldFocusLost() {
    // Skipped while the speed flag is set, so updateCard commits the value instead.
    if (!this.gettingSpeedValue) {
      SpeedFieldParser.parse(this.speedField, this.getNode());
    }
  }

  /**
   * User changed the value of the acceleration.
   */
  private void accelerationFieldFocusLost() {
    // Skipped while the acceleration flag is set, so updateCard commits the value instead.
    if (!this.gettingAccValue) {
      AccelerationFieldParser.parse(this.accelerationField, this.getNode());
    }
  }

  /**
   * User changed the value of the third axis.
   */
  private void thirdAxisTextFieldFocusLost() {
    // Uses parseIntegerValue, so rejected text stores 2; the write is skipped while the third-axis
    // flag is set.
    if (!this.gettingThirdAxisCount) {
      this.getNode().setThirdAxisCount(parseIntegerValue(this.thirdAxisTextField));
    }
  }

  /**
   * User changed the value of the second axis.
   */
  private void secondAxisTextFieldFocusLost() {
    // Uses parseIntegerValue, so rejected text stores 2; the write is skipped while the
    // second-axis flag is set.
    if (!this.gettingSecondAxisCount) {
      this.getNode().setSecondAxisCount(parseIntegerValue(this.secondAxisTextField));
    }
  }
}
