/*
 * Fills a combo box with references to selectable features and selects the one that matches a
 * given reference. The constructor resolves that reference through the top-level lookup. It adds
 * plain features first, then each contributed heading followed by that heading's features. The
 * overridden selection keeps headings from being chosen. When the reference cannot be matched to a
 * listed feature, the reference itself is appended and selected, so the current choice stays
 * visible.
 */
package gui.swing.renderers;

import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.swing.renderers.contributed.ContributedHeading;

import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;
import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReferenceBase;
import gui.tools.util.FeatureComboBoxHelper;

import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;

public class FeatureComboBoxModel extends DefaultComboBoxModel {
   private final ProgramReferenceService programReferenceService;
   /**
    * When true, features that are variables are listed as variable references instead of plain
    * feature references.
    */
   private final boolean withFeatureVariables;

   public FeatureComboBoxModel(InstallationComponentLookup installationLookup, ProgramReferenceService programReferenceService, GeomFeatureReferenceBase featureReferenceToSelect
         , FeaturesLookup featuresLookup, boolean withFeatureVariables, ProgramFeatureService programFeatureService) {
      this.programReferenceService = programReferenceService;
      this.withFeatureVariables = withFeatureVariables;

      GeomFeature featureToSelect = featuresLookup.dereferenceByTopLevelFeature(featureReferenceToSelect.getKey());
      boolean featureMatch = false;
      // An unresolved or undefined target is added first and marked as matched, so it is not
      // appended a second time at the end.
      if (featureToSelect == null || featureToSelect.isUndefined()) {
         addElement(featureReferenceToSelect);
         setSelectedItem(featureReferenceToSelect);
         featureMatch = true;
      }

      List<GeomFeature> selectableFeatures = FeatureComboBoxHelper.getSelectableFeatures(installationLookup, programFeatureService);

      List<GeomFeature> nonContributedFeatures = FeatureComboBoxHelper.getNonContributedFeatures(selectableFeatures);
      Map<ContributedHeading, List<GeomPoseNodeContributed>> contributedMap = FeatureComboBoxHelper.createContributedMap(selectableFeatures);

      for (GeomFeature each : nonContributedFeatures) {
         GeomFeatureReferenceBase addedFeatureReference = addFeatureToModel(each);
         // This is an identity comparison: the entry selected is the reference built for the exact
         // feature instance the lookup returned.
         if (each == featureToSelect) {
            setSelectedItem(addedFeatureReference);
            featureMatch = true;
         }
      }

      for (Map.Entry<ContributedHeading, List<GeomPoseNodeContributed>> each : contributedMap.entrySet()) {
         // The heading is added as a plain entry ahead of its group, but the selection override
         // ignores it.
         addElement(each.getKey());
         for (GeomPoseNodeContributed eachFeature : each.getValue()) {
            GeomFeatureReferenceBase addedFeatureReference = addFeatureToModel(eachFeature);
            if (eachFeature == featureToSelect) {
               setSelectedItem(addedFeatureReference);
               featureMatch = true;
            }
         }
      }

      // Reached when the target resolved to a defined feature that is not among the selectable
      // ones.
      if (!featureMatch) {
         addElement(featureReferenceToSelect);
         setSelectedItem(featureReferenceToSelect);
      }

   }

   @Override
   public void setSelectedItem(Object anObject) {
      // Headings only group entries, so choosing one leaves the previous selection in place.
      if (anObject instanceof ContributedHeading) {
         return;
      }
      super.setSelectedItem(anObject);
   }

   /**
    * Builds the matching reference kind, appends it, and returns it so the constructor can select
    * that same object.
    */
   private GeomFeatureReferenceBase addFeatureToModel(GeomFeature feature) {
      GeomFeatureReferenceBase featureReferenceToAdd;
      if (withFeatureVariables && feature.isVariable()) {
         featureReferenceToAdd = programReferenceService.getGeomFeatureVariable(feature);
      } else {
      featureReferenceToAdd = programReferenceService.getGeomFeatureReference(feature);
      }
      addElement(featureReferenceToAdd);
      return featureReferenceToAdd;
   }
}
