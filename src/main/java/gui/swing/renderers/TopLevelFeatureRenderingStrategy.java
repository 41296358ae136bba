/*
 * Variant of the feature renderer that resolves references by their key through the top-level
 * features lookup, instead of through the reference's own dereference. It does this for both icons
 * and error state. Plain features and the icon mapping are handled as in the parent strategy.
 */
package gui.swing.renderers;

import com.ur.polyscope.geomfeature.ProgramFeature;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;

import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.program.services.geom.GeomFeatureReferenceBase;

import javax.swing.Icon;

public class TopLevelFeatureRenderingStrategy extends FeatureRenderingStrategy {

   /**
    * Shared by getIcon and hasError so that both resolve a key the same way.
    */
   private final FeaturesLookup featuresLookup;

   public TopLevelFeatureRenderingStrategy(FeaturesLookup featuresLookup) {
      this.featuresLookup = featuresLookup;
   }

   @Override
   public Icon getIcon(Object value) {
      GeomFeature feature = null;
      if (value instanceof GeomFeature) {
         feature = (GeomFeature) value;
      }
      if (value instanceof GeomFeatureReferenceBase) {
         GeomFeatureReferenceBase reference = (GeomFeatureReferenceBase) value;
         feature = featuresLookup.dereferenceByTopLevelFeature(reference.getKey());
      }
      return getFeatureIcon(feature);
   }

   @Override
   public boolean hasError(Object value) {
      if (value instanceof  GeomFeatureReferenceBase) {
         GeomFeatureReferenceBase reference = (GeomFeatureReferenceBase) value;
         GeomFeature feature = featuresLookup.dereferenceByTopLevelFeature(reference.getKey());
         // Uses the same validity rule as the parent: a container child or a program feature is
         // valid, and an unresolved key is an error.
         if (feature != null && (feature.getParent() instanceof SetupFeatureContainerNode || feature instanceof ProgramFeature)) {
            return false;
         }
         return true;
      }
      // Values that are not references are always flagged.
      return true;
   }

}
