/*
 * Stand-in for the renderer's panel around a 3D robot view: holds a stand-in canvas.
 */
package com.ur.polyscope.visualizer.panel;

import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.visualizer.canvas.RobotCanvas3D;
import com.ur.polyscope.visualizer.canvas.RobotCanvas3DFactory;
import com.ur.swing.ViewContext;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Builds one position-robot canvas from the factory when constructed, gives it the panel's name
 * for debugging, and puts its component in the center of a border-layout panel. The canvas then
 * lives as long as the panel, and the panel shows whether it is active only through the canvas's
 * visibility.
 */
public class RobotView3DPanel extends JPanel {
    private final RobotCanvas3D robotCanvas3D;

    public RobotView3DPanel(RobotCanvas3DFactory robotCanvas3DFactory, ControllerInterface controllerInterface,
                            ViewContext viewContext, String name) {
        super(new BorderLayout());
        robotCanvas3D = robotCanvas3DFactory.buildPositionRobot();
        robotCanvas3D.setDebugName(name);
        add(robotCanvas3D.getComponent(), BorderLayout.CENTER);
    }

    public RobotCanvas3D getRobotCanvas3D() {
        return robotCanvas3D;
    }

    public void setActive(boolean active) {
        // Only the canvas is hidden; the panel itself stays visible and keeps its layout.
        robotCanvas3D.setVisible(active);
    }

    public void setElementVisualizers(ElementsVisualizer elementsVisualizer) {
    }
}
