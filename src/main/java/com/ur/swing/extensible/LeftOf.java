package com.ur.swing.extensible;

import javax.swing.JComponent;

/** A view that shows a contributed component at its left. */
public interface LeftOf {

    void setLeftPanel(JComponent component);
}
