/*
 * Pops up a small undecorated window just below a component to show a message, and returns a
 * registration that closes it again. Errors also paint the component and flag it through a client
 * property that hasError reads until the registration is removed. Informational popups close on
 * the first mouse press anywhere in the program, the others only when their own panel is pressed.
 * A window set with setCurrentWindow owns the popup when the component has no window ancestor.
 */
package com.ur.swing;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Shows messages in a small window under a component: errors (which also colour the component
 * and mark it as having an error), information that closes on any click, and titled messages that
 * close when they are clicked.
 */
public final class DisplayMessageFactory {

    public static final Color OK_COLOR = Color.WHITE;
    public static final Color WARNING_COLOR = new Color(255, 255, 160);
    private static final Color ERROR_COLOR = new Color(255, 190, 190);

    private static final String HAS_ERROR = "DisplayMessageFactory.hasError";
    /**
     * Owner for popups of components that have no window ancestor; shared by every call.
     */
    private static Window currentWindow;

    private DisplayMessageFactory() {
    }

    public static void setCurrentWindow(Window window) {
        currentWindow = window;
    }

    public static boolean hasError(JComponent component) {
        return Boolean.TRUE.equals(component.getClientProperty(HAS_ERROR));
    }

    public static BindingRegistration error(final JComponent component, String message) {
        component.putClientProperty(HAS_ERROR, Boolean.TRUE);
        component.setBackground(ERROR_COLOR);
        // Even when no popup can be shown (empty message or hidden component), the component keeps
        // the error flag and colour set above.
        final BindingRegistration shown = show(component, null, message, ERROR_COLOR, false);
        // Removing this registration closes the popup and clears the flag, so hasError reports
        // false again.
        return () -> {
            shown.removeRegistration();
            component.putClientProperty(HAS_ERROR, null);
        };
    }

    public static BindingRegistration inform(JComponent component, String message) {
        return show(component, null, message, WARNING_COLOR, true);
    }

    public static BindingRegistration messageWithTitle(JComponent component, String title, String message) {
        return show(component, title, message, WARNING_COLOR, false);
    }

    private static BindingRegistration show(JComponent component, String title, String message, Color color, boolean closeOnAnyClick) {
        // Nothing is shown for a null or empty message or a component not on screen; the shared
        // closed registration is returned so that callers can remove it without checking.
        if (message == null || message.isEmpty() || !component.isShowing()) {
            return BindingRegistrationWasClosed.NULL_REGISTRATION_WAS_CLOSED;
        }
        Window owner = SwingUtilities.getWindowAncestor(component);
        final JWindow window = new JWindow(owner != null ? owner : currentWindow);
        JPanel content = new JPanel(new BorderLayout());
        content.setBackground(color);
        content.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
                BorderFactory.createEmptyBorder(4, 6, 4, 6)));
        if (title != null) {
            JLabel titleLabel = new JLabel(title);
            titleLabel.setFont(titleLabel.getFont().deriveFont(java.awt.Font.BOLD));
            content.add(titleLabel, BorderLayout.NORTH);
        }
        content.add(new JLabel(message), BorderLayout.CENTER);
        window.setContentPane(content);
        window.pack();
        Point location = component.getLocationOnScreen();
        // The popup sits flush under the component: its screen position moved down by its height.
        window.setLocation(location.x, location.y + component.getHeight());
        window.setVisible(true);

        final AWTEventListener anyClick = new AWTEventListener() {
            @Override
            public void eventDispatched(AWTEvent event) {
                if (event.getID() == MouseEvent.MOUSE_PRESSED) {
                    // The listener removes itself, so one press closes the popup and it stops
                    // listening.
                    Toolkit.getDefaultToolkit().removeAWTEventListener(this);
                    window.dispose();
                }
            }
        };
        if (closeOnAnyClick) {
            Toolkit.getDefaultToolkit().addAWTEventListener(anyClick, AWTEvent.MOUSE_EVENT_MASK);
        } else {
            content.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    window.dispose();
                }
            });
        }
        // Removing the toolkit listener here is harmless for popups that never registered it, as
        // the toolkit ignores a listener it does not hold.
        return () -> {
            Toolkit.getDefaultToolkit().removeAWTEventListener(anyClick);
            window.dispose();
        };
    }
}
