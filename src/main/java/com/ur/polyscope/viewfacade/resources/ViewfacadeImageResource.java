/*
 * The icons of a digital signal's value: selected (on) or not, enabled or disabled. Loaded once
 * from /resources/images/viewfacade/ on the classpath.
 */
package com.ur.polyscope.viewfacade.resources;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class ViewfacadeImageResource {

    /**
     * The four icons are loaded when the class is initialized, and each getter returns that same
     * shared instance on every call.
     */
    private static final Icon SELECTED_IO_ENABLED = load("selected-io-enabled.png");
    private static final Icon UNSELECTED_IO_ENABLED = load("unselected-io-enabled.png");
    private static final Icon SELECTED_IO_DISABLED = load("selected-io-disabled.png");
    private static final Icon UNSELECTED_IO_DISABLED = load("unselected-io-disabled.png");

    private ViewfacadeImageResource() {
    }

    public static Icon selectedIOEnabled() {
        return SELECTED_IO_ENABLED;
    }

    public static Icon unselectedIOEnabled() {
        return UNSELECTED_IO_ENABLED;
    }

    public static Icon selectedIODisabled() {
        return SELECTED_IO_DISABLED;
    }

    public static Icon unselectedIODisabled() {
        return UNSELECTED_IO_DISABLED;
    }

    private static Icon load(String name) {
        // The leading slash makes getResource look up the name from the classpath root, not from
        // this class's package.
        return new ImageIcon(ViewfacadeImageResource.class.getResource("/resources/images/viewfacade/" + name));
    }
}
