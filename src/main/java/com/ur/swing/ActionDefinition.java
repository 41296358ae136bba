package com.ur.swing;

import javax.swing.Action;

/**
 * An action of the screens. Its "Function" value says where and how it is shown; its "InternalName"
 * and "HelpId" values name it for tests and for help.
 */
public interface ActionDefinition extends Action {

    /** Where an action is shown. */
    enum Function {
        PRIMARY, SECONDARY, TOOLBAR, TOOLBAR_VIEW_HEADER, POPUP_MENU_ITEM, SUB_SECTION_HEADER
    }
}
