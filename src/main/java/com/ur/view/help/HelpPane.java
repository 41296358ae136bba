/*
 * Transparent overlay that, in help mode, paints red question marks and blue frames over
 * registered screen areas and turns the next mouse release into a help lookup. Callers register
 * areas with drawQuestionMark and drawSquare, then call takeMouseInput to start drawing and
 * listen. The listener passes the click point to HelpLoader and calls releaseMouseInput, which
 * stops both. Registered areas persist until resetSquares.
 */
package com.ur.view.help;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

class HelpPane extends JPanel {

    Color colorQuestionMark = new Color(1.0f, 0.0f, 0.0f, 0.8f);
    Color colorFrame = new Color(0.f, 0.f, 1.f, 0.7f);
    BasicStroke frameStroke = new BasicStroke(10.0f);
    /**
     * Areas for "?" marks; squareRects holds areas to frame. Both only grow until resetSquares
     * clears them.
     */
    private List<Rectangle> buttonRects = new ArrayList<>();
    private List<Rectangle> squareRects = new ArrayList<>();
    /**
     * Set only between takeMouseInput and releaseMouseInput; paintChildren draws the marks only
     * while it is true.
     */
    private boolean drawTheButtons;

    int insX;
    int insY;
    private HelpMouseListener helpMouseListener;
    public boolean drawHelpSurroundings = false;

    public HelpPane() {
        initializeComponent();
    }

    public boolean isHelpIconsShowing() {
        return drawTheButtons;
    }

    private void initializeComponent() {
        setOpaque(false);
        helpMouseListener = new HelpMouseListener();
        setLayout(null);
    }

    private void drawComponentsWithHelpIds(Graphics g) {

        Graphics2D g2 = (Graphics2D) g;

        g2.setFont(Font.decode("DejaVu-bold-48"));
        g2.setColor(colorQuestionMark);

        for (Rectangle rect : buttonRects) {
            // The offsets roughly centre the 48pt glyph's baseline, e.g. a 40x60 rect at (100,200)
            // draws "?" at (115,248).
            g2.drawString("?", rect.x + rect.width / 2 - 5, rect.y + rect.height / 2 + 18);
        }

        g2.setColor(colorFrame);
        g2.setStroke(frameStroke);
        double rectSizeThreshold = 50.0;
        for (Rectangle rect : squareRects) {
            // Both sides above 50 get the 10px frame, and wide but short ones (e.g. 200x30) get a
            // 3px frame. Any other area, such as 40x40, gets no frame.
            if (rect.getHeight() > rectSizeThreshold && rect.getWidth() > rectSizeThreshold) {
                g2.drawRect(rect.x, rect.y, rect.width, rect.height);
            } else if (rect.getHeight() < rectSizeThreshold && rect.getWidth() >= rectSizeThreshold) {
                // Thinner frame for low but wide rectangles
                g2.setStroke(new BasicStroke(3.0f));
                g2.drawRect(rect.x, rect.y, rect.width, rect.height);
                // Restores the default stroke so later large rectangles still get the 10px frame.
                g2.setStroke(frameStroke);

            }
        }


    }

    public void drawQuestionMark(Rectangle bounds) {
        buttonRects.add(bounds);
        repaint();
    }

    public void drawSquare(Rectangle bounds) {
        squareRects.add(bounds);
        repaint();
    }

    public void setDrawAroundHelpWindow(boolean val) {
        drawHelpSurroundings = val;
        repaint();
    }

    @Override
    protected void paintChildren(Graphics g) {
        super.paintChildren(g);
        if (drawTheButtons) {
            drawComponentsWithHelpIds(g);
        }
    }

    public void releaseMouseInput() {
        removeMouseListener(helpMouseListener);
        drawTheButtons = false;
        setCursor(null);
    }

    public void resetSquares() {
        buttonRects.clear();
        squareRects.clear();
    }

    public void takeMouseInput() {
        addMouseListener(helpMouseListener);
        drawTheButtons = true;
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    private class HelpMouseListener extends MouseAdapter {

        @Override
        public void mouseReleased(MouseEvent e) {
            // The click is forwarded before releasing, so each takeMouseInput yields at most one
            // help lookup.
            HelpLoader.clickAtPoint(e.getPoint());
            releaseMouseInput();
        }
    }

}
