package com.ur.swing.g5;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The tool bar over the header of the main window, where tools such as the help button go. */
public final class GlassPaneHeaderToolBar {

    private static final JPanel TOOL_BAR = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));

    static {
        TOOL_BAR.setOpaque(false);
    }

    private GlassPaneHeaderToolBar() {
    }

    public static void addToToolBar(JComponent tool) {
        TOOL_BAR.add(tool);
        TOOL_BAR.revalidate();
    }

    /** The tool bar, for the header that shows it. */
    public static JComponent getToolBar() {
        return TOOL_BAR;
    }
}
