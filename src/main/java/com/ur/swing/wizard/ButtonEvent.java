package com.ur.swing.wizard;

/** A wizard page asking its wizard to enable or disable one of the wizard's buttons. */
public class ButtonEvent {

    /** What is asked of the button. */
    public enum ButtonEventType {
        ENABLE_BUTTON, DISABLE_BUTTON
    }

    /** Hears the button events of a page. */
    public interface Listener {
        void buttonEvent(ButtonEvent event);
    }

    private final ButtonEventType type;
    private final String button;

    public ButtonEvent(ButtonEventType type, String button) {
        this.type = type;
        this.button = button;
    }

    public ButtonEventType getType() {
        return type;
    }

    public String getButton() {
        return button;
    }
}
