/*
 * Draws a dashed rectangle around a component and reserves its thickness as insets on every side,
 * so paintBorder always paints inside the space that getBorderInsets reports.
 */
package com.ur.view.modbus;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A dashed line border of the given colour and thickness, drawn around the header of the Modbus setup.
 */
public class DashLineBorder extends AbstractBorder {

    private final Color color;
    private final int thickness;

    public DashLineBorder(Color color, int thickness) {
        this.color = color;
        this.thickness = thickness;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // Painting on a copy, disposed at the end, leaves the caller's colour and stroke
        // unchanged.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(color);
        // Dashes are four thicknesses long with gaps of two, so thickness 2 gives 8-pixel dashes
        // and 4-pixel gaps.
        g2.setStroke(new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
                                     new float[] { 4f * thickness, 2f * thickness }, 0f));
        int half = thickness / 2;
        // A stroke is centred on its path, so insetting the rectangle by half the thickness keeps
        // the whole line inside the border area.
        g2.drawRect(x + half, y + half, width - thickness, height - thickness);
        g2.dispose();
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return new Insets(thickness, thickness, thickness, thickness);
    }
}
