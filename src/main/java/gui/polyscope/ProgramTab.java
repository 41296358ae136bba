/*
 * A singleton tab whose centre is a flippable panel with two cards, the program panel and the
 * new-program panel. On enter it subscribes to program events and shows the program panel if a
 * program is loaded, otherwise the new-program panel. After a new program is created it exits and
 * re-enters, which picks the card again. Exit leaves the active card and drops the subscription.
 */
package gui.polyscope;

import com.ur.injection.Builder;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.swing.CardPanel;
import com.ur.swing.extensible.AddLayer;
import com.ur.swing.extensible.ExtensionPoint;
import com.ur.swing.extensible.Layer;
import com.ur.swing.aspects.UIInvokeAndWait;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.util.event.EventManager;
import com.ur.util.event.Subscription;

import gui.polyscope.program.NewProgramPanel;
import gui.polyscope.program.ProgramPanel;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Panel containing a flippable panel that switches between the program panel
 * and the new program panel.
 */
@ExtensionPoint("ProgramPanel")
@Singleton
public class ProgramTab extends CardPanel implements AddLayer {

  /**
   * Section keys carry the class's simple name as a suffix.
   */
  public static final String BASIC_NODES_SECTION = "basicNodesSection." + ProgramTab.class.getSimpleName();
  public static final String ADVANCED_NODES_SECTION = "advancedNodesSection." + ProgramTab.class.getSimpleName();
  public static final String WIZARD_NODES_SECTION = "wizardNodesSection." + ProgramTab.class.getSimpleName();
  public static final String URCAPS_NODES_SECTION = "uRCapsNodesSection." + ProgramTab.class.getSimpleName();
  public static final String IMMI_NODES_SECTION = "immmiNodesSection";

  private ProgramPanel programPanel;

  private NewProgramPanel newProgramPanel;

  private final FlippablePanel centerFlippablePanel;

  private final EventManager eventManager;

  /**
   * Starts as Subscription.NULL so that exit has a non-null subscription to dispose even before
   * any enter.
   */
  private Subscription programEventSubscription = Subscription.NULL;

  @Inject
  ProgramTab(Builder builder, EventManager eventManager) {
    this.eventManager = eventManager;
    centerFlippablePanel = new FlippablePanel();

    setLayout(new BorderLayout());

    add(centerFlippablePanel, BorderLayout.CENTER);
    centerFlippablePanel.addCardPanel(programPanel = builder.get(ProgramPanel.class));
    centerFlippablePanel.addCardPanel(newProgramPanel = builder.get(NewProgramPanel.class));
    centerFlippablePanel.setCardParent(this);
  }

  @Override
  public void enter(Object data) {
    // Every enter stores a new subscription. onPostNewProgram calls exit first so the old one is
    // disposed before enter replaces the field.
    programEventSubscription = eventManager.addStrongListener(ProgramEventListener.class, new ProgramEventListener.Template() {
      @UIInvokeAndWait
      public void onPostNewProgram() {
        exit();

        enter(null);
      }
    });

    if (DashBoard.getProgram() != null) {
      // If the program panel is already the current card, switchTo is skipped and that card is
      // entered directly.
      if (centerFlippablePanel.getCurrentCard() != programPanel) {
        centerFlippablePanel.switchTo(ProgramPanel.class);
      }
      else {
        centerFlippablePanel.enterActiveChild(null);
      }
    }
    else {
      centerFlippablePanel.switchTo(NewProgramPanel.class);
    }
  }

  @Override
  public Object exit() {
    centerFlippablePanel.exitActiveChild();

    programEventSubscription.dispose();

    return null;
  }

  FlippablePanel getFlippablePanel() {
    return centerFlippablePanel;
  }

  public void addLayer(Layer layer) {
    // The field keeps the undecorated panel, so enter and exit still work through it after
    // decoration.
    remove(centerFlippablePanel);
    add(layer.decorate(centerFlippablePanel), BorderLayout.CENTER);
  }
}
