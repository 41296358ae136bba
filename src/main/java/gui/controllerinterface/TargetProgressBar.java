/*
 * Progress bar that paints a red 22 by 30 pixel marker at the position of a target value, on top
 * of the normal bar.
 */
package gui.controllerinterface;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JProgressBar;

public class TargetProgressBar extends JProgressBar {

    private int targetValue;

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }

    public int getTargetValue() {
        return targetValue;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        g.setColor(new Color(225, 0, 0));
        // Maps the target proportionally onto the width: minimum 0, maximum 100, target 25 and
        // width 200 give x = 50.
        int x = (int) ((double) (targetValue - getMinimum()) / (getMaximum() - getMinimum()) * getWidth());
        g.fillRect(x, 0, 22, 30);
    }
}
