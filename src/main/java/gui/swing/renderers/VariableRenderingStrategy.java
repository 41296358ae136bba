/*
 * Renders variables by toString and flags a variable as an error when it is undefined. For
 * geometric feature variables, text and icon come from the feature renderer instead.
 */
package gui.swing.renderers;

import com.ur.swing.RenderingStrategy;
import com.ur.view.variables.core.Variable;

import gui.program.services.GeomFeatureVariable;

import javax.swing.Icon;

public class VariableRenderingStrategy implements RenderingStrategy {

   /**
    * A plain feature strategy, used only for GeomFeatureVariable values.
    */
   private final FeatureRenderingStrategy featureRenderingStrategy = new FeatureRenderingStrategy();

   @Override
   public String getText(Object value) {
      if (value instanceof GeomFeatureVariable) {
         return featureRenderingStrategy.getText(value);
      }
      return value == null ? "" : value.toString();
   }

   @Override
   public Icon getIcon(Object value) {
      if (value instanceof GeomFeatureVariable) {
         return featureRenderingStrategy.getIcon(value);
      }
      return null;
   }

   @Override
   public boolean hasError(Object value) {
      if (value instanceof Variable) {
         Variable variable = (Variable) value;
         return variable.isUndefined();
      }
      // Non-variables, including null, are never flagged.
      return false;
   }

}
