/*
 * A callback that reports whether the help view is currently showing.
 */
package com.ur.view.help;

public interface HelpListener
{
    /**
     * The state of help has been changed.
     * 
     * @param helpShowing
     */
    void helpShowing(boolean helpShowing);
}
