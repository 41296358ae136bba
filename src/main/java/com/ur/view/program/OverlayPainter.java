/*
 * Contract for painting an overlay with a Graphics and handling mouse clicks.
 */
package com.ur.view.program;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

public interface OverlayPainter {
	public void paintOverlay(Graphics g);
	public boolean processMouseClickEvent(MouseEvent event);
}
