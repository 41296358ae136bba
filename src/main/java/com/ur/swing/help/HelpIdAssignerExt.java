package com.ur.swing.help;

import javax.swing.JComponent;

/** A help id assigner that can also move a help id to another component and report clicks on help icons. */
public interface HelpIdAssignerExt extends HelpIdAssigner {

    void updateHelpId(JComponent oldComponent, JComponent newComponent, String relativeHelpPath);

    void addIconClickedListener(HelpIconListener helpIconListener);

    void removeIconClickedListener(HelpIconListener helpIconListener);
}
