/*
 * Callback through which UntilDistancePresenter passes a distance condition's deceleration,
 * distance, blend radius and node type to a display.
 */
package gui.program.until.types;

import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Length;

public interface UntilDistanceView {
    void updateView(Acceleration decelerator,
                    Length distance,
                    Length blendRadius,
                    UntilDistanceNode.DistanceNodeType nodeType
    );
}
