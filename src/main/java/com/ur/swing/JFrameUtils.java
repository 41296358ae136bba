package com.ur.swing;

import com.ur.util.Optional;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Finds the program's main window and places dialogs over it. */
public final class JFrameUtils {

    /** The name the main window is given. */
    public static final String MAIN_FRAME_NAME = "urgui.URGUI";

    private JFrameUtils() {
    }

    public static Optional<JFrame> getApplicationMainFrame() {
        for (Frame each : Frame.getFrames()) {
            if (each instanceof JFrame && MAIN_FRAME_NAME.equals(each.getName())) {
                return Optional.of((JFrame) each);
            }
        }
        return Optional.empty();
    }

    /** The main window, or else the frame that is shown. */
    public static Optional<JFrame> getParentFrame() {
        Optional<JFrame> main = getApplicationMainFrame();
        if (main.isPresent()) {
            return main;
        }
        for (Frame each : Frame.getFrames()) {
            if (each instanceof JFrame && each.isShowing()) {
                return Optional.of((JFrame) each);
            }
        }
        return Optional.empty();
    }

    /** A dialog's content: its title in bold over the panel. */
    public static JPanel createDialogContent(String title, JPanel panel) {
        JPanel content = new JPanel(new BorderLayout(0, 10));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        if (title != null && !title.isEmpty()) {
            JLabel titleLabel = new JLabel(title);
            titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, titleLabel.getFont().getSize2D() + 4));
            content.add(titleLabel, BorderLayout.NORTH);
        }
        content.add(panel, BorderLayout.CENTER);
        return content;
    }

    /** Packs the dialog and makes it no higher than the main window less the margin above and below. */
    public static void adjustHeightToFitInApplication(JDialog dialog, int margin) {
        dialog.pack();
        Optional<JFrame> frame = getApplicationMainFrame();
        if (frame.isPresent() && frame.get().getHeight() > 0) {
            int maximum = frame.get().getHeight() - 2 * margin;
            if (dialog.getHeight() > maximum) {
                dialog.setSize(dialog.getWidth(), maximum);
            }
        }
    }

    /** Centres the dialog over the main window (or the screen), moved down by yOffset; keeps it on the window when asked. */
    public static void moveToCenter(JDialog dialog, int yOffset, boolean keepInsideApplication) {
        Optional<JFrame> frame = getApplicationMainFrame();
        Window reference = frame.isPresent() && frame.get().isShowing() ? frame.get() : null;
        dialog.setLocationRelativeTo(reference);
        dialog.setLocation(dialog.getX(), dialog.getY() + yOffset);
        if (keepInsideApplication && reference != null) {
            Rectangle bounds = reference.getBounds();
            int x = Math.max(bounds.x, Math.min(dialog.getX(), bounds.x + bounds.width - dialog.getWidth()));
            int y = Math.max(bounds.y, Math.min(dialog.getY(), bounds.y + bounds.height - dialog.getHeight()));
            dialog.setLocation(x, y);
        }
    }

    /** Whether the component lies inside the container, at any depth. */
    public static boolean contains(Container container, Component component) {
        for (Component each : container.getComponents()) {
            if (each == component || (each instanceof Container && contains((Container) each, component))) {
                return true;
            }
        }
        return false;
    }
}
