package com.ur.swing.baseview;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The left, centre and right places of a view: each component set is shown in its place on the parent. The left and
 * centre components keep their preferred widths; the right one takes the width that is left.
 */
public class SidePlaceholders {

    private final JPanel leftAndCenter = new JPanel(new BorderLayout());
    private Container parent;
    private JComponent left;
    private JComponent center;
    private JComponent right;

    public void setParent(Container parent) {
        this.parent = parent;
        parent.setLayout(new BorderLayout());
        leftAndCenter.setOpaque(false);
        parent.add(leftAndCenter, BorderLayout.WEST);
        place(leftAndCenter, left, BorderLayout.WEST);
        place(leftAndCenter, center, BorderLayout.CENTER);
        place(parent, right, BorderLayout.CENTER);
    }

    public void setLeft(JComponent component) {
        replace(leftAndCenter, left, component, BorderLayout.WEST);
        left = component;
    }

    public void setCenter(JComponent component) {
        replace(leftAndCenter, center, component, BorderLayout.CENTER);
        center = component;
    }

    public void setRight(JComponent component) {
        replace(parent, right, component, BorderLayout.CENTER);
        right = component;
    }

    private void replace(Container container, JComponent old, JComponent component, String position) {
        if (parent != null && old != null) {
            container.remove(old);
        }
        place(container, component, position);
    }

    private void place(Container container, JComponent component, String position) {
        if (parent != null && component != null) {
            container.add(component, position);
            parent.revalidate();
            parent.repaint();
        }
    }
}
