/*
 * Card for editing a DirectionNode: the stop conditions (stop after a distance, stop when an
 * expression holds) and the shared tool speed and acceleration. The constructor builds the widgets
 * and their listeners, adds the distance range check, and then assigns the help id. Each widget
 * listener writes its value straight into the node from getNode. updateCard copies node state back
 * into the widgets and picks speed and acceleration validators according to whether the node uses
 * Cartesian motion. The reset button restores the node's defaults and refreshes the card.
 */
package gui.commandpanels.wizards;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.swing.HTML;
import com.ur.view.program.CommandPanel;

import gui.program.DirectionNode;
import gui.program.validation.AccelerationValidationStrategyProvider;
import gui.program.validation.SpeedValidationStrategyProvider;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

public class DirectionCard extends CommandPanel<DirectionNode>
{
   /**
    * Lower bound of the distance range check, used as a display-unit number.
    */
   public final static int MIN_DISTANCE = 0;
   /**
    * Upper bound, converted to the current display length unit before it becomes the range limit.
    */
   private final static Length MAX_DISTANCE = Length.from(1500, Length.Unit.MM);

   private final SpeedValidationStrategyProvider speedValidationStrategyProvider;
   private final AccelerationValidationStrategyProvider accelerationValidation;
   private JCheckBox stopDistanceCheckBox;
   private JCheckBox stopExpressionCheckBox;
   private NumberField speedField;
   private NumberField accelerationField;
   private NumberField distanceValue;
   private final ViewContext viewContext;
   private final ExpressionField expEdit;

   @Inject
   DirectionCard(ViewContext viewContext, ExpressionField expEditor, SpeedValidationStrategyProvider speedValidationStrategyProvider,
                 AccelerationValidationStrategyProvider accelerationValidationStrategyProvider)
   {
      super(DirectionNode.class);
      this.viewContext = viewContext;
      expEdit = expEditor;
      this.speedValidationStrategyProvider = speedValidationStrategyProvider;
      this.accelerationValidation = accelerationValidationStrategyProvider;
      // initComponents must run first, because bindNumberPickers uses distanceValue, which
      // initComponents creates.
      this.initComponents();
      this.bindNumberPickers(viewContext.getTextResource(TextResource.class));
      this.assignHelpIds();
   }

   private void bindNumberPickers(TextResource textResource)
   {
      ValueConverter<String, Length> converter = UnitsValueConverterFactory.getLengthConverter();
      // The limit is formatted in the display unit and parsed back to a double; with millimetres
      // as the unit, this gives 1500.
      double maxDistance = PrimitiveUtils.parseDouble(converter.fromModel(MAX_DISTANCE));

      // The message shows the bound cast to int, while the validator below uses the full double.
      String errorMessageForDistance = textResource.errorDistanceValueRange(MIN_DISTANCE, (int) maxDistance, converter.getUnit());
      ValidationStrategy distanceValidationStrategy = ValidationFactory.getRangeValidator(DirectionCard.MIN_DISTANCE, maxDistance, errorMessageForDistance);
      this.distanceValue.setErrorValidationStrategy(distanceValidationStrategy);
   }

   private void assignHelpIds()
   {
      this.viewContext.getHelpIdAssigner().assignHelpId(this, "gui:direction");
   }

   /**
    * Writes node state into the widgets. Setting a check box fires its item listener only if its
    * state changes, and that listener writes back the value the node already holds.
    */
   protected void updateCard()
   {
      DirectionNode node = this.getNode();
      this.expEdit.setNodeWithExpression(node);
      this.speedField.setValue(node.getSpeed());
      this.accelerationField.setValue(node.getAcceleration());
      // The node stores the distance as a plain SI double, the same form that the distance
      // listener writes with asDouble.
      this.distanceValue.setValue(Length.from(node.getMaxDistance(), Length.Unit.SI));
      this.stopDistanceCheckBox.setSelected(node.isStopAtDistance());
      this.stopExpressionCheckBox.setSelected(node.isStopAtExpression());
      // The expression field is editable only while stop-at-expression is set on the node.
      this.expEdit.setEnabled(node.isStopAtExpression());
      // Cartesian motion uses the Cartesian joint limit validators; otherwise the joint limit
      // validators are used.
      if (node.isCartesianMotion())
      {
         this.speedField.setErrorValidationStrategy(this.speedValidationStrategyProvider.getCartesianJointSpeedLimitValidator());
         this.accelerationField.setErrorValidationStrategy(this.accelerationValidation.getCartesianJointAccelerationLimitValidator());
      }
      else
      {
         this.speedField.setErrorValidationStrategy(this.speedValidationStrategyProvider.getJointSpeedLimitValidator());
         this.accelerationField.setErrorValidationStrategy(this.accelerationValidation.getJointAccelerationLimitValidator());
      }

   }

   private void initComponents()
   {
      TextResource text = viewContext.getTextResource(TextResource.class);

      this.speedField = new NumberField(UnitsValueConverterFactory.getSpeedConverter());
      this.speedField.setUnitWidth(55);
      this.speedField.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            // The speed converter yields a Speed, so the cast matches the field.
            DirectionCard.this.getNode().setSpeed((Speed) DirectionCard.this.speedField.getValue());
         }
      });
      this.accelerationField = new NumberField(UnitsValueConverterFactory.getAccelerationConverter());
      this.accelerationField.setUnitWidth(55);
      this.accelerationField.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            DirectionCard.this.getNode().setAcceleration((Acceleration) DirectionCard.this.accelerationField.getValue());
         }
      });
      this.distanceValue = new NumberField(UnitsValueConverterFactory.getLengthConverter());
      this.distanceValue.setUnitWidth(80);
      this.distanceValue.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            // Stored as an SI double, the same form that updateCard reads back into a Length.
            double length = ((Length) DirectionCard.this.distanceValue.getValue()).asDouble();
            DirectionCard.this.getNode().setMaxDistance(length);
         }
      });
      this.expEdit.setHorizontalAlignment(SwingConstants.CENTER);
      this.expEdit.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            // Only tells the node that the text changed; the expression is not passed here.
            DirectionCard.this.getNode().textHasChanged();
         }
      });
      this.stopDistanceCheckBox = new JCheckBox(text.stopAfterXxx());
      this.stopDistanceCheckBox.setFocusable(false);
      this.stopDistanceCheckBox.addItemListener(new ItemListener()
      {
         public void itemStateChanged(ItemEvent evt)
         {
            DirectionCard.this.getNode().setStopAtDistance(evt.getStateChange() == ItemEvent.SELECTED);
         }
      });
      this.stopExpressionCheckBox = new JCheckBox(text.stopWhenXxx());
      this.stopExpressionCheckBox.setFocusable(false);
      this.stopExpressionCheckBox.addItemListener(new ItemListener()
      {
         public void itemStateChanged(ItemEvent evt)
         {
            DirectionCard.this.getNode().setStopAtExpression(evt.getStateChange() == ItemEvent.SELECTED);
            DirectionCard.this.expEdit.setEnabled(evt.getStateChange() == ItemEvent.SELECTED);
         }
      });
      JButton resetDefaultToValues = new JButton(text.resetToDefaults());
      resetDefaultToValues.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            DirectionCard.this.getNode().resetToDefaults();
            // Without this refresh, the widgets would keep showing the values from before the
            // reset.
            DirectionCard.this.updateCard();
         }
      });
      CommandNamesResource command = viewContext.getTextResource(CommandNamesResource.class);
      
      // The North panel holds the header, the description and the two stop-condition rows; the
      // South panel holds the shared speed and acceleration rows and the reset button.
      setLayout(new BorderLayout());
      add(viewContext.createFormBuilder()
            .headerLabel(command.Direction(), FormBuilder.PanelConstraints.SPAN_8_COLUMNS).end()
            .description(text.commandDirection(), FormBuilder.PanelConstraints.SPAN_8_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end(2)
            .component(this.stopDistanceCheckBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).component(this.distanceValue, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end()
            .component(this.stopExpressionCheckBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).component(this.expEdit, FormBuilder.PanelConstraints.SPAN_6_COLUMNS).end()
            .getPanel(), "North");
      
      add(viewContext.createFormBuilder().spacer(4)
            .label(HTML.fontBold(text.sharedParameters()), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().spacer(4)
            .label(text.toolSpeed(), FormBuilder.PanelConstraints.SPAN_3_COLUMNS).component(this.speedField, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().spacer(4)
            .label(text.toolAcceleration(), FormBuilder.PanelConstraints.SPAN_3_COLUMNS).component(this.accelerationField, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end(2)
            .buttonRow(resetDefaultToValues, new FormBuilder.PanelConstraints[0]).end().getPanel(), "South");
   }
}
