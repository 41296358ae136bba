/*
 * Abstract base for the waypoint command card, which edits a WaypointNode. It provides name
 * strings built from the simple class name, a blend-radius parser that either writes the typed
 * value into the node or restores the field after an error dialog, and addContributions, which
 * stacks the injected card contributions in one form panel ordered by priority. Subclasses build
 * the layout and call these helpers.
 */
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.units.Units;
import com.ur.view.program.CommandPanel;

import gui.program.position.WaypointNode;
import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;

import java.util.Arrays;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class WaypointCard extends CommandPanel<WaypointNode>
{
   public static final String SELECT_WAYPOINT_TYPE = "selectWaypointType." + WaypointCard.class.getSimpleName();
   public static final String SET_WAYPOINT = "SetWaypoint." + WaypointCard.class.getSimpleName();
   public static final String EDIT_POSE = "EditPose." + WaypointCard.class.getSimpleName();
   public static final String MOVE_ROBOT_HERE = "MOVE_ROBOT_HERE." + WaypointCard.class.getSimpleName();
   public static final String CHANGE_THIS_FEATURE_BUTTON = "changeThisFeatureButton." + WaypointCard.class.getSimpleName();
   public static final String TIME_OPTION = "timerOption." + WaypointCard.class.getSimpleName();
   public static final String TIME_FIELD = "timerField." + WaypointCard.class.getSimpleName();
   public static final String SPEED_AND_ACCELERATION_OPTION = "speedAndAccelerationOption." + WaypointCard.class.getSimpleName();
   public static final String SPEED_FIELD = "speedOption." + WaypointCard.class.getSimpleName();
   public static final String ACCELERATION_FIELD = "accelerationOption." + WaypointCard.class.getSimpleName();
   public static final String SHARED_PARAMETERS_OPTION = "sharedParametersOption." + WaypointCard.class.getSimpleName();
   public static final String SELECT_PARAMETERS_TYPE = "selectParametersType." + WaypointCard.class.getSimpleName();
   protected final ViewContext viewContext;
   /**
    * An injected set with no defined order, which is why addContributions sorts it before laying
    * it out.
    */
   protected final Set<ProgramNodeCardContribution> programNodeCardContributions;
   private TextResource textResource;

   @Inject
   protected WaypointCard(ViewContext viewContext, Set<ProgramNodeCardContribution> programNodeCardContributions)
   {
      super(WaypointNode.class);
      this.viewContext = viewContext;
      this.programNodeCardContributions = programNodeCardContributions;
      this.textResource = (TextResource) viewContext.getTextResource(TextResource.class);

   }

   /**
    * Units.convert_to_m turns the text, read in display units, into metres. If any exception
    * occurs, such as text that is not a number, the node keeps its old radius, an error dialog is
    * shown, and the field is rewritten from the node's current value. As a result, the field never
    * keeps a rejected entry.
    */
   protected void parseBlendValue(JTextField blendRadiusField)
   {
      WaypointNode node = this.getNode();

      try
      {
         double blendRadius = Units.convert_to_m(blendRadiusField.getText());
         node.setUseSharedBlendParameter(false);
         node.setBlendRadius(blendRadius);
      }
      catch (Exception e)
      {
         LegacyURDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().validationError(this.textResource.notANumber()));
         blendRadiusField.setText(Units.convert_from_m(node.getBlendRadius()));
      }

   }

   public JPanel addContributions()
   {
      FormBuilder builder = this.viewContext.createFormBuilder();
      // The set is copied into an array so that it can be sorted. The comparator orders priorities
      // in descending order, so 1, 5, 3 become 5, 3, 1. Arrays.sort keeps equal priorities in the
      // set's iteration order.
      ProgramNodeCardContribution[] contributions = programNodeCardContributions.toArray(new ProgramNodeCardContribution[programNodeCardContributions.size()]);
      // Highest priority first
      Arrays.sort(contributions, (a1, a2) -> a1.getPriority() < a2.getPriority() ? 1 : a1.getPriority() > a2.getPriority() ? -1 : 0);

      for (ProgramNodeCardContribution contribution: contributions)
      {
         // Each contribution gets its own centered row.
         builder.component(contribution.getContribution(), FormBuilder.PanelConstraints.CENTER).end();
      }

      // An empty contribution set yields an empty form panel.
      return builder.getPanel();
   }
}
