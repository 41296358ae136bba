package com.ur.swing.extensible;

import javax.swing.JComponent;

/** A contribution laid over a screen's content: it returns what is shown in the content's place. */
public interface Layer {

    JComponent decorate(JComponent content);
}
