/*
 * Stand-in for the renderer's 3D robot view (the robot, its shadow, the scene and the controls
 * drawn on it). It is not an actual canvas: it shows its place as a panel with the view's name and
 * holds the controls that would be drawn on the view. Queued updates run on the Swing thread, so
 * the screens' update code runs as with the renderer; robot poses are not drawn.
 */
package com.ur.polyscope.visualizer.canvas;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.visualizer.element.VisualizerElementType;
import com.ur.polyscope.visualizer.j3dcomponents.J3DComponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.media.j3d.Node;
import javax.media.j3d.PickInfo;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class RobotCanvas3D extends JPanel {
    private final JLabel title = new JLabel("", SwingConstants.CENTER);
    private final List<Runnable> alwaysRun = new ArrayList<>();
    private final AtomicInteger queued = new AtomicInteger();

    public RobotCanvas3D() {
        setLayout(null);
        setBackground(Color.LIGHT_GRAY);
        title.setBounds(0, 0, 400, 30);
        add(title);
    }

    public Component getComponent() {
        return this;
    }

    /** The stand-in renders nothing: it is not an actual canvas. */
    public boolean isActualCanvas() {
        return false;
    }

    public void setDebugName(String name) {
        setName(name);
        title.setText("3D view: " + name);
    }

    public void addJ3DComponent(J3DComponent component) {
        if (component instanceof Component) {
            add((Component) component);
        }
    }

    public void addNodeToScene(Node node) {
    }

    public void addQueue(Runnable update) {
        queued.incrementAndGet();
        SwingUtilities.invokeLater(() -> {
            try {
                update.run();
                for (Runnable each : alwaysRun) {
                    each.run();
                }
            } finally {
                queued.decrementAndGet();
            }
        });
    }

    public boolean hasRunnablesQueued() {
        return queued.get() > 0;
    }

    /** Runs the update with every queued update from now on. */
    public void alwaysRun(Runnable update) {
        alwaysRun.clear();
        alwaysRun.add(update);
    }

    public void enter() {
    }

    public void exit() {
    }

    public PickInfo pickClosest(MouseEvent event) {
        return null;
    }

    public void setJointAngleVector(JointPositionVector jointAngleVector) {
    }

    public void setShadowRobotJointAngleVector(JointPositionVector jointAngleVector) {
    }

    public void setRobotAttached(boolean attached) {
    }

    public void setShadowRobotAttached(boolean attached) {
    }

    public void setTransitionTime(float seconds) {
    }

    public void showStaticElements(List<VisualizerElementType> elements) {
    }

    public void showElements(List<VisualizerElementType> elements, List<?> featureVisualizations) {
    }
}
