/*
 * Connects a distance-type until view to an UntilNode. updateView casts the node's selected type
 * node to UntilDistanceNode and passes its deceleration, distance, blend radius and node type to
 * the view. updateModel replaces that type node with a new one built from the edited values. Both
 * setters must run before either update method.
 */
package gui.program.until.types;

import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Length;

import gui.program.until.UntilNode;

public class UntilDistancePresenter {

    private UntilDistanceView view;
    private UntilNode node;

    public void setView(UntilDistanceView view) {
        this.view = view;
    }

    public void setModel(UntilNode node) {
        this.node = node;
    }

    public void updateView() {
        UntilDistanceNode selectedTypeNode = (UntilDistanceNode) node.getSelectedTypeNode();
        view.updateView(selectedTypeNode.getDecelerationAcceleration(),
                selectedTypeNode.getDistance(),
                selectedTypeNode.getBlendRadius(),
                selectedTypeNode.getNodeType());
    }

    public void updateModel(Acceleration decelerationAcceleration, Length distance, Length blendRadius, UntilDistanceNode.DistanceNodeType distanceNodeType) {
        node.setSelectedTypeNode(new UntilDistanceNode(decelerationAcceleration,distance, blendRadius,distanceNodeType));
    }
}
