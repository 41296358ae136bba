package com.ur.swing;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

/** Small helpers on component trees and text fields. */
public final class GuiUtilities {

    private GuiUtilities() {
    }

    /** Every component inside the container that is of the type, in tree order. */
    public static <T extends Component> List<T> getComponentsOfType(Class<T> type, Container container) {
        List<T> result = new ArrayList<T>();
        for (Component each : SwingUtil.getAllComponents(container, new Class<?>[] {type})) {
            result.add(type.cast(each));
        }
        return result;
    }

    public static void setContainerEnabledRecursive(Container container, boolean enabled) {
        container.setEnabled(enabled);
        for (Component each : container.getComponents()) {
            if (each instanceof Container) {
                setContainerEnabledRecursive((Container) each, enabled);
            } else {
                each.setEnabled(enabled);
            }
        }
    }

    /** Puts the caret before the last quote of the text, so that typing goes inside a quoted string. */
    public static void setCursorBeforeLastQuoteInJTextField(JTextField field) {
        int lastQuote = field.getText().lastIndexOf('"');
        if (lastQuote >= 0) {
            field.setCaretPosition(lastQuote);
        }
    }
}
