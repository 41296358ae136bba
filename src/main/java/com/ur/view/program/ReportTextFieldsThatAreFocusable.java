/*
 * Once the application reports ready, a background thread waits for the main frame. It then walks
 * every text field and warns about each one that is still focusable, drawing a thick blue border
 * around it as well. A named field is reported by its name. An unnamed field is reported by the
 * chain of its named ancestors. A listener on each flagged field puts the blue border back
 * whenever something replaces it.
 */
package com.ur.view.program;

import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.swing.JFrameUtils;
import com.ur.swing.SwingUtil;
import com.ur.util.Optional;
import com.ur.util.event.EventManager;
import com.ur.view.polyscope.persistence.program.LogTime;

import gui.main.PolyScopeStateListener;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;

public class ReportTextFieldsThatAreFocusable implements PolyScopeStateListener {
  private static final Logger LOG = LogFactory.createLogger(ReportTextFieldsThatAreFocusable.class);

  @Inject
  public ReportTextFieldsThatAreFocusable(EventManager eventManager) {
    eventManager.addStrongListener(PolyScopeStateListener.class, this);
  }

  @Override
  public void onInit() {
  }

  @Override
  public void onReady() {
    // Polls every 500 ms with no limit. An interrupt ends the wait with an info log, and no scan
    // happens. The scan and the border changes run on this new thread.
    new Thread() {
      @Override
      public void run() {
        try {
          Optional<JFrame> polyScope = JFrameUtils.getApplicationMainFrame();
          while (!polyScope.isPresent()) {
            Thread.sleep(500);
            polyScope = JFrameUtils.getApplicationMainFrame();
          }
          iterateContainers(polyScope.get());
        } catch (InterruptedException e) {
          LOG.info("Interrupted", e);
        }
      }
    }.start();
  }

  private void iterateContainers(JFrame polyScope) {
    LogTime.startLog("Report all non-focusable");
    for (Component each : SwingUtil.getAllComponents(polyScope, new Class[]{JTextField.class})) {
      // Only focusable fields are reported and decorated. Non-focusable ones are left untouched.
      if (each instanceof JTextField && each.isFocusable()) {
        if (each.getName() == null) {
          LOG.warn("'{}' is not set to 'Focusable=false'", new Object[]{backTrackName(each)});
        } else {
          LOG.warn("'{}' is not set to 'Focusable=false'", new Object[]{each.getName()});
        }
        decorateField((JTextField) each);
      }
    }
    LogTime.stopLog("Report all non-focusable", 50);
  }

  /**
   * Walks from the parent up to the root and prepends each named ancestor, so the text reads
   * outermost first and ends in " null " for the unnamed field. Unnamed ancestors are skipped.
   * Example: a field in panel "B" inside frame "A" gives " -> 'A' -> 'B' null ".
   */
  private String backTrackName(Component component) {
    String result = " null ";
    component = component.getParent();
    while (component != null) {
      if (component.getName() != null) result = " -> '" + component.getName() + "'" + result;
      component = component.getParent();
    }
    return result;
  }

  private void decorateField(JTextField component) {
    final JTextField textField = (JTextField) component;
    // The field's existing border becomes the inner part, so its original look is kept inside the
    // blue line.
    final CompoundBorder newBorder = new CompoundBorder(BorderFactory.createLineBorder(Color.BLUE, 3), textField.getBorder());
    textField.setBorder(newBorder);
    textField.addPropertyChangeListener("border", new EnsureBorderStays(newBorder, textField));
  }

  private static class EnsureBorderStays implements PropertyChangeListener {
    private final CompoundBorder newBorder;
    private final JTextField textField;

    public EnsureBorderStays(CompoundBorder newBorder, JTextField textField) {
      this.newBorder = newBorder;
      this.textField = textField;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      // Compares by identity. Re-setting newBorder fires a change whose new value is newBorder
      // itself, so the reset does not loop.
      if (evt.getNewValue() != newBorder) {
        textField.setBorder(newBorder);
      }
    }
  }
}
