package com.ur.swing.baseview;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JComponent;

/** The left, centre and right places of a view: each component set is shown in its place on the parent. */
public class SidePlaceholders {

    private Container parent;
    private JComponent left;
    private JComponent center;
    private JComponent right;

    public void setParent(Container parent) {
        this.parent = parent;
        parent.setLayout(new BorderLayout());
        place(left, BorderLayout.WEST);
        place(center, BorderLayout.CENTER);
        place(right, BorderLayout.EAST);
    }

    public void setLeft(JComponent component) {
        replace(left, component, BorderLayout.WEST);
        left = component;
    }

    public void setCenter(JComponent component) {
        replace(center, component, BorderLayout.CENTER);
        center = component;
    }

    public void setRight(JComponent component) {
        replace(right, component, BorderLayout.EAST);
        right = component;
    }

    private void replace(JComponent old, JComponent component, String position) {
        if (parent != null && old != null) {
            parent.remove(old);
        }
        place(component, position);
    }

    private void place(JComponent component, String position) {
        if (parent != null && component != null) {
            parent.add(component, position);
            parent.revalidate();
            parent.repaint();
        }
    }
}
