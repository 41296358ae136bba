/*
 * Stand-in for the renderer's toggle button drawn on a 3D view: a plain Swing toggle button that
 * the stand-in canvas places where the button would be drawn.
 */
package com.ur.polyscope.visualizer.j3dcomponents;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

public class J3DToggleButton extends JToggleButton implements J3DComponent {

    public J3DToggleButton(String text, Image image, int width, int height) {
        super(text, new ImageIcon(image));
        setSize(width, height);
    }

    public boolean isToggled() {
        return isSelected();
    }

    public void setToggled(boolean toggled) {
        setSelected(toggled);
    }
}
