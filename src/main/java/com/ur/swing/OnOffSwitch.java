package com.ur.swing;

import javax.swing.JToggleButton;

/** A switch that is on or off; pressing it toggles it and tells its action listeners. */
public class OnOffSwitch extends JToggleButton {

    public OnOffSwitch() {
    }

    public OnOffSwitch(String text) {
        super(text);
    }
}
