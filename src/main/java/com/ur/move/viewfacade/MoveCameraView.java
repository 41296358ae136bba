/*
 * The camera of the move screen's 3D view, which the user turns and zooms.
 */
package com.ur.move.viewfacade;

public interface MoveCameraView {

    void moveView(double deltaDistance, double deltaX, double deltaY);

    double[] getView();

    void resetView();
}
