/*
 * Swing card for editing an until condition of type EXPRESSION. It holds an expression field, two
 * radio buttons that choose shared or custom deceleration, and a number field for the custom
 * value. The card is the UntilExpressionView of its UntilExpressionPresenter. On entry, the
 * presenter reads the node's UntilExpressionNode and calls updateView, which fills the widgets.
 * Each widget's UpdateModel listener builds an UntilDeceleration from the widgets and sends it
 * with the expression back through the presenter. The shared updating flag stops those listeners
 * from writing back while updateView is filling the widgets.
 */
package gui.program.until.types;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.AngularAcceleration;
import com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;

import gui.program.ProgramRootNode;
import gui.program.until.UntilNode;
import gui.program.until.deceleration.UntilDeceleration;
import gui.program.until.deceleration.UntilDecelerationCustom;
import gui.program.until.deceleration.UntilDecelerationShared;
import gui.program.validation.MoveNodeValidationStrategyProvider;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.VerticalLayout;

public class UntilExpressionCard extends UntilTypeCard implements UntilExpressionView {

    /**
     * These keys become component names through setName, with the class's simple name added so the
     * same key can be told apart between cards.
     */
    private static final String EXPRESSION_EDITOR = "expressionEditorButton." + UntilExpressionCard.class.getSimpleName();
    private static final String DECELERATION_VALUE = "decelerationValue." + UntilExpressionCard.class.getSimpleName();
    private static final String USE_DEFAULT_DECELERATION = "useDefaultDecelerationButton." + UntilExpressionCard.class.getSimpleName();
    private static final String USE_CUSTOM_DECELERATION = "useCustomDecelerationButton." + UntilExpressionCard.class.getSimpleName();
    protected final ViewContext viewContext;

    protected final UntilExpressionPresenter presenter;

    private final JComboBox untilNodesComboBox;
    private final ExpressionField expEditTextField;

    private final MoveNodeValidationStrategyProvider validationStrategyProvider;
    private final List<UntilNodeContribution> untilNodeContributions;
    private final OptiMoveWithSharedDeceleration optiMoveSupport;

    private NumberField decelerationNumberField;
    private JRadioButton useSharedDeceleration;
    private JRadioButton useCustomDeceleration;
    private final ButtonGroup decelerationButtonGroup = new ButtonGroup();

    /**
     * True only while updateView is filling the widgets. UpdateModel.updateModel returns early
     * while it is set, so the values set by code are not written back as if the user had made an
     * edit.
     */
    private boolean updating;

    @Inject
    UntilExpressionCard(UntilExpressionPresenter presenter,
                        ExpressionField expEditTextField,
                        ViewContext viewContext,
                        MoveNodeValidationStrategyProvider validationStrategyProvider,
                        Set<UntilNodeContribution> untilNodeContributions) {
        super(viewContext);
        this.presenter = presenter;
        this.expEditTextField = expEditTextField;
        this.viewContext = viewContext;
        this.validationStrategyProvider = validationStrategyProvider;
        // Keeps only the contributions that getUntilConditionOptions returns. This filtered list
        // feeds the type combo box each time the card is refreshed.
        this.untilNodeContributions = getUntilConditionOptions(untilNodeContributions);
        this.untilNodesComboBox = createUntilTypeComboBox();
        this.optiMoveSupport = new OptiMoveWithSharedDeceleration(viewContext.getTextResource(TextResource.class));

        // initComponents must run before presenter.setView. It creates the radio buttons and the
        // number field, and updateView reads both.
        initComponents();
        assignHelpIds();
        presenter.setView(this);
    }

    @Override
    public void initComponents() {
        JPanel untilPanel = initUntilPanel(untilNodesComboBox);
        JPanel explanationPanel = initExplanationPanel();
        JPanel settingsPanel = initSettingsPanel();
        setLayout(new VerticalLayout());
        add(untilPanel);
        add(explanationPanel);
        add(settingsPanel);
    }

    private JPanel initSettingsPanel() {
        // Every editable widget gets its own UpdateModel instance. Each instance rebuilds the
        // whole expression and deceleration pair, not just the value that changed.
        expEditTextField.addActionListener(new UpdateModel());
        expEditTextField.setHorizontalAlignment(SwingConstants.CENTER);
        expEditTextField.setPreferredSize(new Dimension(300, 28));
        expEditTextField.setName(EXPRESSION_EDITOR);

        useSharedDeceleration = new JRadioButton(viewContext.getTextResource(TextResource.class).UseSharedDeceleration());
        useSharedDeceleration.addActionListener(new UpdateModel());
        useSharedDeceleration.setName(USE_DEFAULT_DECELERATION);

        useCustomDeceleration = new JRadioButton(viewContext.getTextResource(TextResource.class).UseCustomDeceleration());
        useCustomDeceleration.addActionListener(new UpdateModel());
        useCustomDeceleration.setName(USE_CUSTOM_DECELERATION);

        // Putting both buttons in one ButtonGroup lets only one deceleration mode be selected at a
        // time.
        decelerationButtonGroup.add(useSharedDeceleration);
        decelerationButtonGroup.add(useCustomDeceleration);

        // The number field's unit converter and validator are not set here.
        // updateDecelerationField chooses them later for each node, depending on whether the
        // movement is Cartesian or joint.
        decelerationNumberField = viewContext.createWidgetFactory().createNumberField(new UntilExpressionCard.UpdateModel());
        decelerationNumberField.setName(DECELERATION_VALUE);
        decelerationNumberField.setUnitWidth(55);
        decelerationNumberField.setMode(Mode.PositiveNumbers);

        Box decelerationBox = Box.createHorizontalBox();
        // The 36-pixel strut indents the value field under the radio buttons.
        decelerationBox.add(Box.createHorizontalStrut(36));
        decelerationBox.add(decelerationNumberField);

        JPanel settingsPanel = viewContext.createFormBuilder()
                .component(expEditTextField, FormBuilder.PanelConstraints.SPAN_6_COLUMNS)
                .end(2)
                .component(useSharedDeceleration, FormBuilder.PanelConstraints.SPAN_6_COLUMNS)
                .end()
                .component(useCustomDeceleration, FormBuilder.PanelConstraints.SPAN_6_COLUMNS)
                .end()
                .component(decelerationBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .end()
                    .getPanel();

        settingsPanel.setBorder(new EmptyBorder(0, 10, 0, 10));

        return settingsPanel;
    }

    private JPanel initExplanationPanel() {
        JPanel explanationPanel = viewContext.createFormBuilder().
                description(viewContext.getTextResource(TextResource.class).UntilExpressionDescription(),
                        FormBuilder.PanelConstraints.SPAN_7_COLUMNS,
                        FormBuilder.PanelConstraints.SPAN_2_ROWS)
                .end(2).
                description(viewContext.getTextResource(TextResource.class).UntilActionDescription(),
                        FormBuilder.PanelConstraints.SPAN_7_COLUMNS,
                        FormBuilder.PanelConstraints.SPAN_2_ROWS)
                .end(2).
                getPanel();

        explanationPanel.setBorder(new EmptyBorder(0, 10, 0, 10));

        return explanationPanel;
    }

    @Override
    public void enter(Object o) {
        // The presenter gets its model before the base class handles the entry, so the presenter
        // already points at this node if the entry triggers a refresh.
        presenter.setModel((UntilNode) o);
        super.enter(o);
    }

    /**
     * Notifies both the node and the program root node found through ProgramRootNode.get, so the
     * node's own text and the whole program tree are told of the change.
     */
    public void textHasChanged() {
        getNode().textHasChanged();
        ProgramRootNode.get(getNode()).textHasChanged();
    }

    @Override
    public void updateView(ExpressionBranchNode expressionBranchNode, UntilDeceleration deceleration) {
        // The flag is raised before any widget is set and lowered after the last one, so listeners
        // fired by setExpression or setValue are ignored.
        updating = true;
        expEditTextField.setExpression(expressionBranchNode);

        updateDecelerationField(deceleration);

        updating = false;
    }

    @Override
    protected void updateCard() {
        presenter.updateView();
        // The combo box model is rebuilt with EXPRESSION as the current type, after the presenter
        // has refreshed the fields.
        setUntilNodeComboBoxModel(untilNodesComboBox, UntilTypeNode.Type.EXPRESSION, untilNodeContributions);
    }

    private void assignHelpIds() {
        helpIdAssigner.assignHelpId(this, "gui:command_script");
    }

    @SuppressWarnings("unchecked")
    private void updateDecelerationField(UntilDeceleration deceleration) {
        // The converter, the validator and the stored value are all chosen together from the
        // movement type. UpdateModel.updateModel casts the field value to Acceleration or
        // AngularAcceleration on this same test, so the two places must agree. For example, a
        // Cartesian node shows getCartesianDeceleration through the acceleration converter.
        if (getNode().isCartesianMovement()) {
            decelerationNumberField.setValueConverter(UnitsValueConverterFactory.getAccelerationConverter());
            decelerationNumberField.setErrorValidationStrategy(
                    validationStrategyProvider.getCartesianJointAccelerationLimitValidator()
            );
            decelerationNumberField.setValue(deceleration.getCartesianDeceleration());
        }
        else {
            decelerationNumberField.setValueConverter(UnitsValueConverterFactory.getAngularAccelerationConverter());
            decelerationNumberField.setErrorValidationStrategy(
                    validationStrategyProvider.getJointAccelerationLimitValidator()
            );
            decelerationNumberField.setValue(deceleration.getAngularDeceleration());
        }

        // The buttons are first set to custom, then to the deceleration's real type. A SHARED
        // deceleration ends with the shared button selected and the number field disabled.
        updateRadioButtons(false);
        updateRadioButtons(deceleration.getType() == UntilDeceleration.Type.SHARED);

        // Hands the shared-deceleration button and the node to optiMoveSupport after the buttons
        // are set, so it acts on the final selection.
        optiMoveSupport.updateSharedDeceleration(useSharedDeceleration, getNode());
    }

    /**
     * Keeps the two buttons in opposite states. The value field is enabled only for a custom
     * deceleration.
     */
    private void updateRadioButtons(boolean isUseSharedDeceleration) {
            useSharedDeceleration.setSelected(isUseSharedDeceleration);
            useCustomDeceleration.setSelected(!isUseSharedDeceleration);
            decelerationNumberField.setEnabled(!isUseSharedDeceleration);
    }

    /**
     * One listener type serves the expression field, both radio buttons and the number field.
     * After each event the node's textHasChanged is also called, even when updateModel has
     * returned early.
     */
    protected class UpdateModel implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            updateModel();
            getNode().textHasChanged();
        }

        private void updateModel() {

            if (updating) {
                return;
            }

            UntilDeceleration deceleration;
            // A selected shared button wins over any value in the number field. Otherwise the
            // field value is cast to the acceleration type that matches the node's movement, the
            // same test updateDecelerationField used to set the field's converter.
            if (useSharedDeceleration.isSelected()) {
                deceleration = new UntilDecelerationShared(getNode());
            } else if (getNode().isCartesianMovement()) {
                deceleration = new UntilDecelerationCustom((Acceleration) decelerationNumberField.getValue());
            } else {
                deceleration = new UntilDecelerationCustom((AngularAcceleration) decelerationNumberField.getValue());
            }

            // The presenter replaces the node's selected type node instead of changing it, so each
            // edit installs a new UntilExpressionNode.
            presenter.updateModel(expEditTextField.getExpression(), deceleration);
        }
    }
}
