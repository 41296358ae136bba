package com.ur.swing.wizard;

import com.ur.swing.CardPanel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A page of a wizard: a card with a title that tells its wizard which buttons to enable. By
 * default Next, Back and Finish are enabled; the wizard still offers Back only after the first
 * page, Next only before the last, and Finish only on the last.
 */
public abstract class AbstractWizardPage extends CardPanel {

    public static final String BUTTON_PREV = "prev";
    public static final String BUTTON_NEXT = "next";
    public static final String BUTTON_FINISH = "finish";

    private final String title;
    private final List<ButtonEvent.Listener> listeners = new CopyOnWriteArrayList<ButtonEvent.Listener>();
    private Icon icon;

    protected AbstractWizardPage(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /** A label that shows the text as HTML, so that it wraps and may hold markup. */
    protected JLabel toHTMLFormattedJLabel(String text) {
        String html = text != null && text.startsWith("<html>") ? text : "<html>" + (text == null ? "" : text) + "</html>";
        JLabel label = new JLabel(html);
        label.setVerticalAlignment(JLabel.TOP);
        return label;
    }

    public void addButtonEventListener(ButtonEvent.Listener listener) {
        listeners.add(listener);
    }

    /** Tells the wizard which buttons this page allows; called each time the page is shown. */
    public void setupWizardButtons() {
        fireButtonEvent(ButtonEvent.ButtonEventType.ENABLE_BUTTON, BUTTON_PREV);
        fireButtonEvent(ButtonEvent.ButtonEventType.ENABLE_BUTTON, BUTTON_NEXT);
        fireButtonEvent(ButtonEvent.ButtonEventType.ENABLE_BUTTON, BUTTON_FINISH);
    }

    protected void fireButtonEvent(ButtonEvent.ButtonEventType type, String button) {
        ButtonEvent event = new ButtonEvent(type, button);
        for (ButtonEvent.Listener each : listeners) {
            each.buttonEvent(event);
        }
    }
}
