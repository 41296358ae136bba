/*
 * A singleton tab that fills its centre with one injected RunPanel and passes enter and exit on to
 * it. Enter runs the superclass first; exit runs the panel first.
 */
package gui.polyscope;

import com.ur.swing.CardPanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RunTab extends CardPanel {
  private final RunPanel panel;

  @Inject
  public RunTab(RunPanel panel) {
    this.panel = panel;

    setLayout(new BorderLayout());

    // The cast requires the injected RunPanel to be an AWT Component.
    add((Component) panel, BorderLayout.CENTER);
  }

  @Override
  public void enter(Object data) {
    super.enter(data);

    panel.enter(data);
  }

  @Override
  public Object exit() {
    panel.exit();

    return super.exit();
  }
}
