package com.ur.swing;

import java.awt.Dimension;

import javax.swing.LookAndFeel;

/** An optional skin that replaces the look and feel and sets the screen resolution. */
public interface Skin {
    LookAndFeel getLookAndFeel();

    Dimension getResolution();
}
