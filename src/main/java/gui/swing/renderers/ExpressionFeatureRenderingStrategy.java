/*
 * Labels geometric features by their expression name, except base and tool views. Those views, and
 * every value that is not a feature, fall back to the inherited feature text.
 */
package gui.swing.renderers;

import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.view.domain.program.expression.ExpressionGeomFeatureNode;

import gui.geom.BaseView;
import gui.geom.ToolView;

public class ExpressionFeatureRenderingStrategy extends FeatureRenderingStrategy {
   @Override
   public String getText(Object value) {
      if (value instanceof GeomFeature) {
         if (!(value instanceof BaseView) && !(value instanceof ToolView)) {
            return ExpressionGeomFeatureNode.getGeomFeatureExpressionName((GeomFeature)value);
         }
      }
      return super.getText(value);
   }
}
