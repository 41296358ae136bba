/*
 * Connects a gui UntilNode to the card's view. updateView reads the node's contact-detection
 * settings and pushes them to the view. updateModel replaces the node's selected type with a new
 * UntilContactDetection built from the view's values. Both setView and setModel must be called
 * before either update method, because both update methods use the stored references.
 */
package gui.program.until.types;

import com.ur.polyscope.valueobjects.Length;

import gui.program.until.UntilNode;
import gui.program.until.deceleration.UntilDeceleration;

public class UntilContactDetectionPresenter {

    private UntilContactDetectionView view;
    private UntilNode node;

    public void setView(final UntilContactDetectionView untilContactDetectionCard) {
        this.view = untilContactDetectionCard;
    }

    public void setModel(final UntilNode node) {
        this.node = node;
    }

    public void updateView() {
        // Assumes the node's selected type is contact detection. Any other type makes this cast
        // throw.
        final UntilContactDetection contactDetection = (UntilContactDetection) node.getSelectedTypeNode();
        final boolean useRetraction = contactDetection.retractOnContact() != UntilContactDetection.NO_RETRACTION;
        // When there is no retraction, the view receives Length.ZERO instead of a distance.
        final Length distance = useRetraction ? contactDetection.retractOnContact().distance() : Length.ZERO;
        view.updateView(useRetraction, distance, contactDetection.getUntilDeceleration(), contactDetection.getForceThreshold());
    }

    public void updateModel(UntilContactDetection.RetractOnContact retraction,
                            UntilDeceleration untilDeceleration, UntilContactDetection.ForceThreshold forceThreshold) {
        node.setSelectedTypeNode(new UntilContactDetection(retraction, untilDeceleration, forceThreshold));
    }

}
