/*
 * Builds the variable choices in a fixed order: a placeholder, then plain program and installation
 * variables in VariableSet order, then geometric-feature variables shown as their features.
 * Contributed features are grouped under one heading per owner.
 */
package gui.tools.dialogs;

import com.ur.i18n.TextResource;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.swing.renderers.contributed.ContributedHeading;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.core.VariableSet;
import com.ur.view.variables.domain.VariableLookupService;

import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;
import gui.program.services.GeomFeatureVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;

class ExpressionVariableComboBoxModel extends DefaultComboBoxModel {


    ExpressionVariableComboBoxModel(VariableLookupService variableLookupService,
                                           TextResource textResource) {
        addElement(textResource.placeholderVariable());
        VariableSet vs = variableLookupService.getAllProgramAndInstallationVariables();

        List<Variable> features = new ArrayList<Variable>();
        for (Variable each : vs) {
            // Feature variables are held back so that they follow all the plain variables.
            if (each instanceof GeomFeatureVariable) {
                features.add(each);
            } else {
                addElement(each);
            }
        }

        Map<ContributedHeading, List<GeomPoseNodeContributed>> contributedMap = new HashMap<ContributedHeading, List<GeomPoseNodeContributed>>();

        for (Variable each : features) {
            String name = each.getName();
            // The feature is looked up by the variable's name, and a variable with no matching
            // feature is dropped.
            SpatialFeature feature = variableLookupService.featureByName(name);
            if (feature != null) {
                if (feature instanceof GeomPoseNodeContributed) {
                    collectContributedNode(contributedMap, (GeomPoseNodeContributed)feature);
                } else {
                    addElement(feature);
                }
            }
        }
        // Headings come out in HashMap order, which is not specified, so their order can vary.
        for (Map.Entry<ContributedHeading, List<GeomPoseNodeContributed>> entry : contributedMap.entrySet()) {
            addElement(entry.getKey());
            for (GeomPoseNodeContributed contributed : entry.getValue()) {
                addElement(contributed);
            }
        }
    }

    private void collectContributedNode(Map<ContributedHeading, List<GeomPoseNodeContributed>> contributedMap,
                                        GeomPoseNodeContributed feature) {
        // A new heading is built on each call, so contributed nodes share a list only if
        // ContributedHeading equality matches on the owner display name.
        ContributedHeading heading = new ContributedHeading(feature.getContributorInfo().getOwnerDisplayName());
        List<GeomPoseNodeContributed> poses = contributedMap.get(heading);
        if (poses == null) {
            poses = new ArrayList<GeomPoseNodeContributed>();
            contributedMap.put(heading, poses);
        }
        poses.add(feature);
    }
}
