package com.ur.swing;

/** An action that shows a screen. */
public interface ShowScreenAction extends InterceptableAction {
}
