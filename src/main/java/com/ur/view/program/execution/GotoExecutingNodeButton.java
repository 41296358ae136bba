/*
 * A button that is painted as an overlay in the lower-right corner of the program panel's viewport
 * instead of being laid out, and that jumps to the executing node when clicked. The constructor
 * makes it the panel's overlay painter and hands the action the program tree. Its size is fixed to
 * the action's small icon. The panel forwards clicks to processMouseClickEvent, which hit-tests
 * against the location set during the last paint. Enabling or disabling repaints the panel so the
 * overlay appears or disappears.
 */
package com.ur.view.program.execution;

import com.ur.view.program.OverlayPainter;

import gui.polyscope.program.ProgramPanel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

public class GotoExecutingNodeButton extends JButton implements OverlayPainter {

   /**
    * Has origin 0,0 and the icon's size. getBounds returns this rectangle, so sizing and hit tests
    * take their width and height from it, while position comes from getX and getY.
    */
   private Rectangle bounds;
   private final ProgramPanel programPanel;
   private final ProgramExecutionIndicatorAction indicatorAction;

   @Inject
   public GotoExecutingNodeButton(final ProgramPanel programPanel, ProgramExecutionIndicatorAction action) {
      super(action);
      this.programPanel = programPanel;
      bounds = extractBoundsFromIcon(action);
      indicatorAction = action;
      programPanel.setOverlayPainter(this);
      action.setProgramTree(programPanel.getProgramTree());
      Dimension size = new Dimension(bounds.width, bounds.height);
      setPreferredSize(size);
      setMinimumSize(size);
      setMaximumSize(size);
      addPropertyChangeListener("enabled", new PropertyChangeListener() {
         @Override
         public void propertyChange(PropertyChangeEvent evt) {
            programPanel.repaint();
         }
      });
   }

   /**
    * Requires the action to carry a small icon. Without one the cast yields null and the size
    * lookup throws.
    */
   public Rectangle extractBoundsFromIcon(ProgramExecutionIndicatorAction action) {
      Icon icon = (Icon) action.getValue(Action.SMALL_ICON);
      return new Rectangle(icon.getIconWidth(), icon.getIconHeight());
   }

   /**
    * Overridden so visibility follows the enabled state and the panel, not this button's own place
    * in a container.
    */
   @Override
   public boolean isShowing() {
      if (isEnabled() && programPanel.isShowing()) {
         return true;
      }
      return false;
   }

   @Override
   public void paintOverlay(Graphics g) {
      if (isEnabled()) {
         JViewport viewport = programPanel.getViewport();
         Point viewportPos = SwingUtilities.convertPoint(viewport, viewport.getViewPosition(), programPanel);
         Point viewportLoc = viewport.getView().getLocation();
         // Places the icon 10 px inside the right and bottom edges of the visible area. Example: a
         // 400x300 viewport, a 32x32 icon and zero offsets give x=358 and y=258.
         int x = viewportPos.x + viewportLoc.x + viewport.getWidth() - getBounds().width - 10;
         int y = viewportPos.y + viewportLoc.y + viewport.getHeight() - getBounds().height - 10;
         // Records where the icon is drawn so that getLocationOnScreen and the click hit test use
         // the same spot.
         setLocation(new Point(x, y));
         getIcon().paintIcon(viewport, g, x, y);
      }
   }

   @Override
   public boolean processMouseClickEvent(MouseEvent e) {
      // Before the first paint, the hit test uses whatever location the button had by default.
      if (isShowing() && withinMyBounds(e.getXOnScreen(), e.getYOnScreen())) {
         indicatorAction.goToExecutingNode();
         return true;
      }
      return false;
   }

   private boolean withinMyBounds(int x, int y) {
      // Both edges count as inside, on each axis.
      if (isWithinBounds(x, getLocationOnScreen().getX(), getLocationOnScreen().getX() + getBounds().getWidth()) && isWithinBounds(y, getLocationOnScreen().getY(), getLocationOnScreen().getY() + getBounds().getHeight())) {
         return true;
      }
      return false;

   }

   private boolean isWithinBounds(double value, double lowerBound, double upperBound) {
      if (value >= lowerBound && value <= upperBound) {
         return true;
      }
      return false;
   }

   /**
    * Derived from the panel's screen position plus this button's x and y, which paintOverlay sets
    * relative to the panel.
    */
   @Override
   public Point getLocationOnScreen() {
      Point result = programPanel.getLocationOnScreen();
      result.translate(getX(), getY());
      return result;
   }

   @Override
   public Rectangle getBounds() {
      return bounds;
   }
}
