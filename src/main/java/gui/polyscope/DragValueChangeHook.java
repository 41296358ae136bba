/*
 * Turns mouse presses and drags on a host component into a bounded integer value, and shows that
 * value in a popup while the button is held. A press records the start coordinates and builds a
 * fresh ProgressPanel popup seeded from the InitialValueProvider. Each drag along the main axis
 * moves the panel's internal 0–300 bar by one unit per pixel, and the panel maps that to the
 * min–max range. A release, a focus loss, or a drift of more than 60 pixels across the axis ends
 * the drag through abortDrag. Registered listeners are told when a drag starts, changes and ends.
 */
package gui.polyscope;

import com.ur.i18n.TextResource;
import com.ur.util.logging.Log;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Provides slider-like functionality, that can be attached to a component. An attached progress popup is shown while the mouse is pressed.
 * The progress is changed by dragging the mouse up (increasing) or down (decreasing) or, in horizontal mode, by dragging to the left/right.
 * Register {@link DragValueListener} to be able to listen to graphical updates to the initial value. You can get the current value
 * with {@link #getValue()}.
 *
 */
public class DragValueChangeHook {

  /**
   * Popup content: a title, a value label, a bar with a fixed internal range, and a hint label.
   * Bar units are converted to and from the caller's min–max range.
   */
  static class ProgressPanel extends Box {
    private final String valueMessageFormatS;
    private JProgressBar progressBar;
    private JLabel speedLabel;
    private final int minValue, maxValue;
    /**
     * When non-null, this replaces the formatted value in the label until setSpeedText is called
     * again.
     */
    private String speedText = null;

    public ProgressPanel(String title, String valueMessageFormatS, int orientation, int min, int max, int value, TextResource textResource) {
      super(BoxLayout.Y_AXIS);
      this.valueMessageFormatS = valueMessageFormatS;
      this.minValue = min;
      this.maxValue = max;
      JLabel infoLabel = new JLabel(orientation == JProgressBar.VERTICAL
          ? textResource.dragSliderUpOrDown()
          : textResource.dragSliderLeftOrRight());
      infoLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
      // The bar range is fixed at 0..300 whatever min and max are, so a full sweep is always 300
      // steps, one per pixel dragged.
      progressBar = new JProgressBar(orientation, 0, 300);
      // The change listener is not attached yet, so the label is filled by the explicit
      // updateSpeedLabel call at the end of the constructor.
      setTranslatedValue(value);
      progressBar.setPreferredSize(calcProgressBarPreferredSize(orientation));
      JLabel titleLabel = new JLabel(title);
      titleLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
      titleLabel.setFont(infoLabel.getFont().deriveFont(18f));
      speedLabel = new JLabel();
      speedLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
      speedLabel.setFont(infoLabel.getFont().deriveFont(18f));
      add(titleLabel);
      add(speedLabel);
      add(progressBar);
      add(infoLabel);
      setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
      // calcPreferredSize reads the current preferred size for one dimension, so it has to run
      // after all children are added.
      setPreferredSize(calcPreferredSize(orientation));
      // Keeps the label in step with every bar value change, including the ones made by dragging.
      progressBar.addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent changeEvent) {
          updateSpeedLabel();
        }
      });
      updateSpeedLabel();
    }

    public void setSpeedText(String speedText) {
      this.speedText = speedText;
      updateSpeedLabel();
    }

    final void updateSpeedLabel() {
      if (speedText != null) {
        speedLabel.setText(speedText);
      } else {
        // MessageFormat puts the translated value into {0}; with the default pattern "{0}" the
        // label shows just the number.
        speedLabel.setText(MessageFormat.format(valueMessageFormatS, getTranslatedValue()));
      }
      speedLabel.repaint();
    }

    private Dimension calcProgressBarPreferredSize(int orientation) {
      return orientation == JProgressBar.VERTICAL
          ? new Dimension(50, 400)
          : new Dimension(400, 50);
    }

    private Dimension calcPreferredSize(int orientation) {
      return orientation == JProgressBar.VERTICAL
          ? new Dimension(180, getPreferredSize().height)
          : new Dimension(getPreferredSize().width, 85);
    }

    public int getDragValue() {
      return progressBar.getValue();
    }

    public void setDragValue(int value) {
      progressBar.setValue(value);
    }

    /**
     * Scales the bar value to min..max and truncates the fraction before adding min. For example,
     * min 0, max 100 and bar 150 give 150/300*100 = 50.
     */
    public int getTranslatedValue() {
      double val = progressBar.getValue();
      double sliderRange = progressBar.getMaximum() - progressBar.getMinimum();
      double wantedRange = maxValue - minValue;
      return ((int) (( (val / sliderRange) * wantedRange))) + minValue;
    }

    /**
     * Inverse of getTranslatedValue. For example, min 10, max 110 and value 60 give
     * (60-10)/100*300 = 150. Values outside min..max map outside 0..300 and are clamped by the
     * bar's model.
     */
    public void setTranslatedValue(int translatedValue) {
      double sliderRange = progressBar.getMaximum() - progressBar.getMinimum();
      double wantedRange = maxValue - minValue;
      progressBar.setValue(((int) (( (translatedValue - minValue) / wantedRange) * sliderRange)));
    }
  }

  /** Listener for events about what the user is doing with the slider */
  public interface DragValueListener extends EventListener {
    /** Fires when user drags the slider */
    public void dragChange(ChangeEvent e);

    /** Fires when user presses the mouse to start dragging the slider */
    public void dragStarted(ChangeEvent e);

    /** Fires when user releases the slider (stops dragging it) */
    public void dragEnded(ChangeEvent e);
  }

  /** Convenience implementation of the <code>DragValueListener</code> interface */
  public static class DragValueAdapter implements DragValueListener {
    public void dragStarted(ChangeEvent e) {}
    public void dragEnded(ChangeEvent e) {}
    public void dragChange(ChangeEvent e) {}
  }

  /** Provides the initial value whenever the slider is opened */
  public interface InitialValueProvider {
    public int getInitialValue();
  }

  private final EventListenerList eventListenerList = new EventListenerList();

  /**
   * Press coordinate along the drag axis; it is -1 while no drag is in progress.
   */
  private int mousePressedXorY = -1;
  /**
   * Bar value at press time, in 0..300 units, used by calcDragValue as the base for the pixel
   * offset. It is only updated when the popup is shown.
   */
  private int progressPressedValue = -1;
  private int lastMouseDragXorY = -1;
  /**
   * Press coordinate across the drag axis, compared with each drag position to detect a drift of
   * more than 60 pixels.
   */
  private int mousePressedOtherAxis = -1;
  /**
   * Rebuilt on every press that shows the popup and kept after the popup hides, so getValue still
   * reports the last drag's result.
   */
  private ProgressPanel progressPanel;
  private JPopupMenu progressPanelPopup;
  private String title = "Value";
  private String valueMessageFormatS = "{0}";
  private int min, max;
  private final int orientation;
  private TextResource textResource;
  private final InitialValueProvider initialValueProvider;
  private boolean enabled = true;
  private boolean showPopup = true;
  /**
   * True between a press and the next abortDrag; drags and releases outside that window are
   * ignored.
   */
  private boolean dragPossible = false;

  /**
   * Creates a hook with a provided component and using {@link JProgressBar#VERTICAL} orientation with min 0 and max 300 and no
   * {@link InitialValueProvider}.
   */
  public DragValueChangeHook(Component component) {
    this(component, JProgressBar.VERTICAL, 0, 300, null, null);
  }

  public DragValueChangeHook(Component component, int orientation, int min, int max, TextResource textResource) {
    this(component, orientation, min, max, null, textResource);
  }

  /**
   * Creates a new DragChangeHook that can be attached to a component.
   * 
   * @see {@link JProgressBar#VERTICAL}, {@link JProgressBar#HORIZONTAL}
   * @param min
   *          minimum value
   * @param max
   *          maximum value
   */
  public DragValueChangeHook(Component component, final int orientation, int min, int max,
      InitialValueProvider initialValueProvider, TextResource textResource) {
    this.min = min;
    this.max = max;
    this.initialValueProvider = initialValueProvider;
    this.orientation = orientation;
    this.textResource = textResource;
    // Drag events and press/release events arrive on separate listener interfaces, so the hook
    // registers for both.
    component.addMouseMotionListener(new MouseAdapter() {
      @Override
      public void mouseDragged(MouseEvent e) {
        handleMouseDragged(e);
      }
    });
    component.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        handleMousePressed(e);
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        handleMouseReleased();
      }
    });
    // A drag is aborted on focus loss. For a non-focusable component this only logs a warning and
    // still attaches the listeners.
    if (!component.isFocusable()) {
      Log.warning("The component " + component + " should really be focusable. Otherwise events will be lost");
    }
    component.addFocusListener(new FocusAdapter() {
      @Override
      public void focusLost(FocusEvent e) {
        handleFocusLost();
      }
    });
  }

  void handleMouseDragged(MouseEvent mouseEvent) {
    if (enabled && dragPossible) {
        int mouseDragOtherAxis = getEventOtherAxis(mouseEvent);
        // Drifting too far across the axis ends the drag at once. The release is then re-sent to
        // every mouse listener on the source, so the others see a release too. This hook's own
        // listener then finds dragPossible false and does nothing.
        if (draggingOutsideOfArea(mouseDragOtherAxis)) {
    	  handleMouseReleased();
    	  invokeLaterMouseReleased(mouseEvent);
        } else {
          int eventXorY = getEventXorY(mouseEvent);
          // Events at the same coordinate are dropped, so listeners only hear about movement along
          // the drag axis.
          if (eventXorY != lastMouseDragXorY) {
            lastMouseDragXorY = eventXorY;
            // progressPanel is null only when no popup has been shown yet.
            if (progressPanel != null) {
              progressPanel.setDragValue(calcDragValue(eventXorY));
            }
            fireDragChangedEvent();
          }
        }
    }
  }

  private boolean draggingOutsideOfArea(int mouseDragOtherAxis) {
    /**
     * If the distance from the pressed and dragged points are far (far = more than 60 pixels) from each other along the other axis, the
     * drag is considered invalid.
     */
    if (Math.abs(mousePressedOtherAxis - mouseDragOtherAxis) > 60) {
      return true;
    }
    return false;
  }

  private void invokeLaterMouseReleased(final MouseEvent mouseEvent) {
	SwingUtilities.invokeLater(new Runnable() {
	
		public void run() {
	      // Runs on the event thread after the current drag event has been handled. The drag event
	      // object itself is passed as the release.
	      for (MouseListener ml : ((Component) mouseEvent.getSource()).getMouseListeners()) {
	    	  ml.mouseReleased(mouseEvent);
	      }
		}
	  });
  }


  /**
   * Order matters: the popup is built first so that getDragValue reads the new panel's seeded
   * value as the drag base. With the popup off, progressPressedValue keeps whatever it held
   * before.
   */
  void handleMousePressed(MouseEvent mousePressedEvent) {
    if (enabled) {
      mousePressedXorY = getEventXorY(mousePressedEvent);
      mousePressedOtherAxis = getEventOtherAxis(mousePressedEvent);
      if (showPopup) {
        showProgressPopup(mousePressedEvent);
        progressPressedValue = progressPanel.getDragValue();
      }
      dragPossible = true;
      fireDragStartedEvent();
    }
  }

  void handleMouseReleased() {
    if (enabled && dragPossible) {
      abortDrag();
    }
  }

  /**
   * Unlike a release, this ignores the enabled flag, so a drag still ends on focus loss if the
   * hook was disabled mid-drag.
   */
  void handleFocusLost() {
	if (dragPossible) {
		  Log.debug("Got focus lost");
	      abortDrag();
	}
  }

  /** Aborts current drag. */
  public void abortDrag() {
    mousePressedXorY = -1;
    lastMouseDragXorY = -1;
    if (showPopup) {
      hideProgressPopup();
    }
    dragPossible = false;
    fireDragEndedEvent();
  }

  /**
   * min, max, the title and the format string are read only when a popup is built, so changes take
   * effect from the next press.
   */
  public void setMin(int min) {
    this.min = min;
  }

  public void setMax(int max) {
    this.max = max;
  }

  public void setShowPopup(boolean showPopup) {
    this.showPopup = showPopup;
  }

  public void setAmountText(String text) {
    // Ignored unless the popup is currently showing. Once set, the text replaces the value display
    // for the rest of that popup.
    if (progressPanelPopup != null && progressPanelPopup.isVisible()) {
      progressPanel.setSpeedText(text);
    }
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Screen y grows downward, so the vertical case flips the sign to make upward drags increase the
   * value. For example, base 150, pressed at y=200 and dragged to y=180 gives 150 + (-1)(180-200)
   * = 170. The result may fall outside 0..300; the bar clamps it.
   */
  private int calcDragValue(int eventXorY) {
    return progressPressedValue + (orientation == JProgressBar.VERTICAL ? -1 : 1 )* (eventXorY - mousePressedXorY);
  }

  private int getEventXorY(MouseEvent e) {
    return orientation == JProgressBar.VERTICAL ? e.getY() : e.getX();
  }

  private int getEventOtherAxis(MouseEvent e) {
	    return orientation == JProgressBar.HORIZONTAL ? e.getY() : e.getX();
  }

  public void addDragChangeListener(DragValueListener dragChangeListener) {
    eventListenerList.add(DragValueListener.class, dragChangeListener);
  }

  public void removeDragChangeListener(DragValueListener dragChangeListener) {
    eventListenerList.remove(DragValueListener.class, dragChangeListener);
  }

  protected void fireDragStartedEvent() {
    // Each listener gets its own ChangeEvent whose source is this hook, not the component.
    for (DragValueListener cl : eventListenerList.getListeners(DragValueListener.class)) {
      cl.dragStarted(new ChangeEvent(this));
    }
  }

  protected void fireDragEndedEvent() {
    for (DragValueListener cl : eventListenerList.getListeners(DragValueListener.class)) {
      cl.dragEnded(new ChangeEvent(this));
    }
  }

  protected void fireDragChangedEvent() {
    for (DragValueListener cl : eventListenerList.getListeners(DragValueListener.class)) {
      cl.dragChange(new ChangeEvent(this));
    }
  }

  /**
   * Returns -1 before the first popup has been created; after that, the last panel's translated
   * value, even once it is hidden.
   */
  public int getValue() {
    if (progressPanel != null) {
      return progressPanel.getTranslatedValue();
    }
    return -1;
  }

  public void setValueMessageFormatString(String m) {
    valueMessageFormatS = m;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  private ProgressPanel createProgressPopupComponent() {
    // The initial value is in min..max units (0 when there is no provider), and the panel converts
    // it to bar units.
    return new ProgressPanel(title, valueMessageFormatS, orientation, min, max, initialValueProvider != null
        ? initialValueProvider.getInitialValue()
        : 0, textResource);
  }

  /**
   * Puts the popup's right edge at 75% of the window width and its top at 15% of the height, in
   * screen coordinates. For example, a window at (100,50) sized 1000x800 with a 180-wide popup
   * gives (100+750-180, 50+120) = (670, 170).
   */
  private Point calcPopupLocation(Component source, Dimension popupSize) {
    Window w = SwingUtilities.getWindowAncestor(source);
    int wX = (int) (w.getLocationOnScreen().x + w.getSize().width * 0.75 - popupSize.width);
    int wY = (int) (w.getLocationOnScreen().y + w.getSize().height * 0.15);
    return new Point(wX, wY);
  }

  private void showProgressPopup(MouseEvent mousePressedEvent) {
    // Any previous popup is hidden before a new one replaces it.
    if (progressPanelPopup != null) {
      progressPanelPopup.setVisible(false);
    }
    progressPanel = createProgressPopupComponent();
    progressPanelPopup = new JPopupMenu();
    progressPanelPopup.setBackground(progressPanel.getBackground());
    // The popup must not take focus away from the component, because losing focus aborts the drag.
    progressPanelPopup.setFocusable(false);
    progressPanelPopup.add(progressPanel);
    // pack gives the popup its real size, which calcPopupLocation needs for the right-edge offset.
    progressPanelPopup.pack();
    Point popupLocation = calcPopupLocation((Component) mousePressedEvent.getSource(), progressPanelPopup.getSize());
    if (popupLocation != null) {
      progressPanelPopup.setLocation(popupLocation);
    }
    progressPanelPopup.setVisible(true);
    Log.debug("Popup set visible at location " + progressPanelPopup.getLocation());
    // Moving the pointer onto the popup hides it, but the drag itself continues.
    progressPanelPopup.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseEntered(MouseEvent mouseEvent) {
        hideProgressPopup();
      }
    });
  }

  private void hideProgressPopup() {
    if (progressPanelPopup != null) {
      progressPanelPopup.setVisible(false);
    }
  }

}
