/*
 * Fills a combo model with pose choices in a fixed order: a placeholder, then named positions from
 * the program tree, then selectable geometric features. Contributed features come last, grouped
 * under headings. The constructor does all of the work once, so index 0 is always the placeholder
 * that the owning box resets to. Positions are gathered by a breadth-first walk, filtered, reduced
 * to one per name and sorted by name. Features come from FeatureComboBoxHelper, which splits them
 * into plain and contributed ones.
 */
package gui.tools.dialogs;

import com.ur.i18n.TextResource;
import com.ur.move.PositionReference;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.swing.renderers.contributed.ContributedHeading;

import gui.geom.CameraView;
import gui.installation.RobotInstallationLookupService;
import gui.installation.services.ProgramLookupService;
import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;
import gui.program.ProgramRootNode;
import gui.program.position.WaypointNode;
import gui.tools.util.FeatureComboBoxHelper;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.DefaultComboBoxModel;

class ExpressionPoseComboBoxModel extends DefaultComboBoxModel {

    private final ProgramLookupService programLookupService;
    /**
     * Orders positions by name alone, so a TreeSet built on it would also treat two positions with
     * the same name as one; names are already unique when it is used. It is Serializable so that a
     * TreeSet using it can be serialized.
     */
    private static class ValueComparator implements Comparator<PositionReference>, Serializable {

        @Override
        public int compare(PositionReference a, PositionReference b) {
            return a.getName().compareTo(b.getName());
        }
    }

    ExpressionPoseComboBoxModel(RobotInstallationLookupService lookupService,
                                ProgramFeatureService programFeatureService,
                                ProgramLookupService programLookupService,
                                TextResource textResource) {

        this.programLookupService = programLookupService;
        addElement(textResource.placeholderPose());

        addPositions();

        List<GeomFeature> selectableFeatures = FeatureComboBoxHelper.getSelectableFeatures(lookupService,
                programFeatureService);
        addNonContributedFeatures(selectableFeatures);
        addContributedFeatures(selectableFeatures);

    }

    private void addPositions() {
        // An absent program root yields an empty set, so only the placeholder and features are
        // listed.
        final Set<PositionReference> prSet = findAllPositionReferencesInTree(programLookupService.getProgramRootNode());

        final Map<String, PositionReference> uniquePRNameMap = new HashMap<String, PositionReference>();

        for (PositionReference pr : prSet) {
            // The first position seen for a name is kept, and which one that is follows HashSet
            // iteration order, not the order of the tree.
            if (!pr.isUndefined() && !uniquePRNameMap.containsKey(pr.getName())) {

                if (pr instanceof WaypointNode) {
                    WaypointNode wpn = (WaypointNode) pr;
                    // Waypoints of type VARIABLE are left out.
                    if (wpn.getPositionNodeType() == PositionNodeType.VARIABLE) {
                        continue;
                    }
                }
                uniquePRNameMap.put(pr.getName(), pr);
            }
        }

        // Example: the names "wp3", "wp1" and "Home" come out as "Home", "wp1", "wp3", because
        // String.compareTo is case-sensitive and puts uppercase first.
        final Set<PositionReference> sortedPositions = new TreeSet<PositionReference>(new ValueComparator());
        sortedPositions.addAll(uniquePRNameMap.values());

        for (PositionReference pr : sortedPositions) {
            addElement(pr);
        }
    }

    private void addContributedFeatures(List<GeomFeature> selectableFeatures) {
        Map<ContributedHeading, List<GeomPoseNodeContributed>> contributedMap = FeatureComboBoxHelper.createContributedMap(selectableFeatures);
        for (Map.Entry<ContributedHeading, List<GeomPoseNodeContributed>> entry : contributedMap.entrySet()) {
            // Each heading row is followed by its contributed nodes, and headings appear in the
            // iteration order of the helper's map.
            addElement(entry.getKey());
            for (final GeomPoseNodeContributed contributed : entry.getValue()) {
                addElement(contributed);
            }
        }
    }

    private void addNonContributedFeatures(List<GeomFeature> selectableFeatures) {
        List<GeomFeature> nonContributedFeatures = FeatureComboBoxHelper.getNonContributedFeatures(selectableFeatures);
        for (GeomFeature each : nonContributedFeatures) {
            // Undefined features and camera views are not offered as poses.
            if (!each.isUndefined() && !(each instanceof CameraView)){
                addElement(each);
            }

        }
    }

    private Set<PositionReference> findAllPositionReferencesInTree(final ProgramRootNode root) {
        final HashSet<PositionReference> result = new HashSet<PositionReference>();
        if (null != root) {
            Enumeration<?> e = root.breadthFirstEnumeration();
            while (e.hasMoreElements()) {
                // The cast expects every node in the tree to be an AbstractProgramNode; any other
                // node type throws ClassCastException.
                final AbstractProgramNode wpCandidate = (AbstractProgramNode) e.nextElement();
                if (wpCandidate instanceof PositionReference) {
                    result.add((PositionReference) wpCandidate);
                }
            }

            return result;
        } else {
            return result;
        }
    }
}
