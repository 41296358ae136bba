/*
 * Supplies combo-box text, icons and error flags for geometric features, their references and
 * contributed headings. Text comes from the heading display name or from toString. Icons and error
 * state both depend on resolving a value to a feature and checking whether its parent is the setup
 * feature container. Subclasses reuse the package-visible icon lookup but resolve references in
 * their own way.
 */
package gui.swing.renderers;

import com.ur.polyscope.geomfeature.ProgramFeature;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.resources.ViewImageResource;
import com.ur.swing.RenderingStrategy;
import com.ur.swing.renderers.contributed.ContributedHeading;

import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.program.services.geom.GeomFeatureReferenceBase;

import javax.swing.Icon;

public class FeatureRenderingStrategy implements RenderingStrategy {

   @Override
   public String getText(Object value) {
      if (value instanceof ContributedHeading) {
         return ((ContributedHeading)value).getDisplayName();
      }
      // Null renders as an empty string instead of the text "null".
      return value != null ? value.toString() : "";
   }

   @Override
   public Icon getIcon(Object value) {
      GeomFeature feature = null;
      if (value instanceof GeomFeature) {
         feature = (GeomFeature) value;
      }
      // A reference resolves through its own dereference. Any other value leaves the feature null
      // and so gets no icon.
      if (value instanceof GeomFeatureReferenceBase) {
         GeomFeatureReferenceBase reference = (GeomFeatureReferenceBase) value;
         feature = reference.dereference();
      }
      return getFeatureIcon(feature);
   }

   /**
    * Only features held by the setup container get an icon. The undefined flag picks between the
    * undefined and OK image variants, and the contributed pose check is made before the plain pose
    * check.
    */
   Icon getFeatureIcon(GeomFeature feature) {
      if (feature != null && feature.getParent() instanceof SetupFeatureContainerNode) {
         if (feature.isUndefined()) {
            if (feature instanceof GeomPoseNodeContributed) {
               return ViewImageResource.urcapProgramnodeGeomPointUndefined();
            } else if (feature instanceof GeomPoseNode) {
               return ViewImageResource.programnodeGeomPointUndefined();
            } else if (feature instanceof GeomLineNode) {
               return ViewImageResource.programnodeGeomLineUndefined();
            } else if (feature instanceof GeomPlaneNode) {
               return ViewImageResource.programnodeGeomPlaneUndefined();
            }
         } else {
            if (feature instanceof GeomPoseNodeContributed) {
               return ViewImageResource.urcapProgramnodeGeomPointOk();
            } else if (feature instanceof GeomPoseNode) {
               return ViewImageResource.programnodeGeomPointOk();
            } else if (feature instanceof GeomLineNode) {
               return ViewImageResource.programnodeGeomLineOk();
            } else if (feature instanceof GeomPlaneNode) {
               return ViewImageResource.programnodeGeomPlaneOk();
            }
         }
      }
      // Reached for a null feature, a feature with another parent, or a type not listed above.
      return null;
   }

   @Override
   public boolean hasError(Object value) {
      if (value instanceof  GeomFeatureReferenceBase) {
         GeomFeature feature = ((GeomFeatureReferenceBase) value).dereference();
         // A resolved reference is valid only when its feature sits in the setup container or is a
         // program feature.
         if (feature != null && (feature.getParent() instanceof SetupFeatureContainerNode || feature instanceof ProgramFeature)) {
            return false;
         }
         return true;
      }
      // Any value that is not a reference, including headings and null, is flagged as an error.
      return true;
   }
}
