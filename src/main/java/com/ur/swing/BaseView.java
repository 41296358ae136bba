/*
 * Keeps at most one content component and one footer on a border layout; each setter takes away
 * the one it held before adding the new one.
 */
package com.ur.swing;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/** A view with a content in the centre and an optional footer below it. */
public class BaseView extends JPanel {

    private Component content;
    private Component footer;

    public BaseView() {
        super(new BorderLayout());
    }

    public void setContent(Component content) {
        if (this.content != null) {
            remove(this.content);
        }
        this.content = content;
        add(content, BorderLayout.CENTER);
        // Revalidate lays the panel out again with the swapped component.
        revalidate();
    }

    public void setFooter(Component footer) {
        if (this.footer != null) {
            remove(this.footer);
        }
        this.footer = footer;
        add(footer, BorderLayout.SOUTH);
        revalidate();
    }
}
