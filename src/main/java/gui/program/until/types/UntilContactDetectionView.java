/*
 * Defines the contract through which the presenter pushes a contact-detection state into the card.
 * The constants are the component names the card assigns to its widgets.
 */
package gui.program.until.types;

import com.ur.polyscope.valueobjects.Length;

import gui.program.until.deceleration.UntilDeceleration;

public interface UntilContactDetectionView {

    String USE_RETRACTION = "retraction.UntilContactDetectionView";
    String REVERSE_MOVEMENT = "reverseMovement.UntilContactDetectionView";
    String DECELERATION = "deceleration.UntilContactDetectionView";
    String USE_DEFAULT_DECELERATION = "useDefaultDecelerationButton.UntilContactDetectionView";
    String USE_CUSTOM_DECELERATION = "useCustomDecelerationButton.UntilContactDetectionView";
    String USE_FORCE_THRESHOLD = "useForceThreshold.UntilContactDetectionView";
    String FORCE_THRESHOLD = "forceThreshold.UntilContactDetectionView";

    /**
     * distance is Length.ZERO when useRetraction is false. A null forceThreshold means no
     * threshold is set.
     */
    void updateView(boolean useRetraction, Length distance, UntilDeceleration untilDeceleration, UntilContactDetection.ForceThreshold forceThreshold);
}
