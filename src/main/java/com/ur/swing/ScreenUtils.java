package com.ur.swing;

import com.ur.util.Optional;

import java.awt.GraphicsEnvironment;
import java.awt.Point;

import javax.swing.JFrame;

/** Keeps track of whether the main window stands in the centre of the screen. */
public final class ScreenUtils {

    private static boolean urGuiCenteredOnScreen;

    private ScreenUtils() {
    }

    public static void setUrGuiCenteredOnScreen(boolean centered) {
        urGuiCenteredOnScreen = centered;
    }

    /** Whether the main window's centre is the screen's centre. */
    public static boolean urGuiToBeCenterOnScreen() {
        Optional<JFrame> frame = JFrameUtils.getApplicationMainFrame();
        if (!frame.isPresent() || GraphicsEnvironment.isHeadless()) {
            return false;
        }
        Point screenCenter = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
        JFrame main = frame.get();
        int x = main.getX() + main.getWidth() / 2;
        int y = main.getY() + main.getHeight() / 2;
        return Math.abs(x - screenCenter.x) <= 1 && Math.abs(y - screenCenter.y) <= 1;
    }
}
