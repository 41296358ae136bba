/*
 * Scrolls a component inside its viewport as a finger drags, by moving the visible rectangle
 * against the drag. A press records the point, each drag scrolls by the distance since the last
 * point and then moves that point, and a release clears it.
 */
package com.ur.swing;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/** Lets a finger drag scroll the component inside its scroll pane. */
public class URFingerDragScrollMouseListener extends MouseAdapter {

    private final JComponent component;
    private Point pressed;

    public URFingerDragScrollMouseListener(JComponent component) {
        this.component = component;
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Recorded in the parent's coordinates, because the component moves as it scrolls.
        pressed = SwingUtilities.convertPoint(component, e.getPoint(), component.getParent());
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        pressed = null;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        JViewport viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, component);
        if (pressed == null || viewport == null) {
            return;
        }
        Point now = SwingUtilities.convertPoint(component, e.getPoint(), component.getParent());
        Rectangle view = viewport.getViewRect();
        // The view moves opposite to the finger. For example, a finger dragged 10 pixels up shifts
        // the view rectangle 10 pixels down.
        view.translate(pressed.x - now.x, pressed.y - now.y);
        component.scrollRectToVisible(SwingUtilities.convertRectangle(viewport.getView(), view, component));
        // Each drag event scrolls only by the movement since the previous one.
        pressed = now;
    }
}
