/*
 * Paints the frame of a card: a filled title bar of fixed height across the top with the title in
 * bold black, and a one-pixel outline around the whole area. The insets reserve the bar plus two
 * pixels on each side, so the card's content lays out clear of both.
 */
package com.ur.swing.g5;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/** The border of a card: a title bar over a thin frame. */
public class CardBorder extends AbstractBorder {

    /**
     * Height of the title bar in pixels; the top inset and the title's baseline are both derived
     * from it.
     */
    private static final int TITLE_HEIGHT = 28;
    private final String title;

    public CardBorder(String title) {
        this.title = title;
    }

    @Override
    public void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
        g.setColor(G5LookAndFeel.SELECTED_HEADER_BACKGROUND);
        g.fillRect(x, y, width, TITLE_HEIGHT);
        g.setColor(Color.BLACK);
        g.setFont(component.getFont().deriveFont(Font.BOLD));
        // A null title draws as nothing. The baseline sits 9 pixels above the bar's bottom, 19
        // pixels below the top, and the text starts 8 pixels in.
        g.drawString(title == null ? "" : title, x + 8, y + TITLE_HEIGHT - 9);
        g.setColor(G5LookAndFeel.BETWEEN_CARD_COLOR);
        // The outline is drawn one pixel short in each direction because drawRect covers width + 1
        // by height + 1 pixels.
        g.drawRect(x, y, width - 1, height - 1);
    }

    @Override
    public Insets getBorderInsets(Component component) {
        return new Insets(TITLE_HEIGHT + 2, 2, 2, 2);
    }
}
