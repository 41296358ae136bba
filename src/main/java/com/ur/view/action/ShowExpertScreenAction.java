/*
 * Adds no members to InterceptableAction; it exists only as a distinct type.
 */
package com.ur.view.action;

import com.ur.swing.InterceptableAction;

public interface ShowExpertScreenAction extends InterceptableAction {
}
