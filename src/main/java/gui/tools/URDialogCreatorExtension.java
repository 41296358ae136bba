/*
 * Adds button lookup, cancellation and test helpers on top of URDialogCreator, working on
 * inherited state: urDialog holds the general dialog currently shown, safetyModeDialog any safety
 * dialog, and dialogQueue the blocking dialogs waiting to run. Buttons are clicked by name on the
 * event dispatch thread, and the button search is guarded by dialogLock. The active dialog is
 * cancelled through the listener kept on its panel. Test helpers empty the queue, close dialogs
 * and then wait for nothing to remain queued.
 */
package gui.tools;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.driver.api.dialog.DialogWithName;
import com.ur.swing.GuiUtilities;
import com.ur.swing.SwingUtil;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.DialogButtonListener;
import com.ur.swing.dialog.DialogExecutor;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.DialogRunnable;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.util.Waiting;
import com.ur.util.logging.Log;

import gui.tools.dialogs.FinishedExecuting;
import gui.tools.dialogs.NoDialogsQueuedForShowing;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

@Singleton
@Deprecated
public class URDialogCreatorExtension extends URDialogCreator {

  @Inject
  public URDialogCreatorExtension(Provider<JDialog> jDialogProvider, ViewContext viewContext) {
    super(jDialogProvider, viewContext);
  }

  /**
   * Returns false at once when neither dialog exists. Otherwise the general dialog is searched
   * instead of the safety dialog, so a safety dialog's button can only be pressed while no general
   * dialog is open.
   */
  public boolean pressButtonNamed(String nameOfButton) {
    if(urDialog.get() == null && safetyModeDialog == null){
      return false;
    }
    synchronized (dialogLock) {
      List<JButton> comList = GuiUtilities.getComponentsOfType(JButton.class, urDialog.get() == null ? safetyModeDialog : urDialog.get());
      if(!comList.isEmpty()) {
        for (final JButton button : comList) {
          if (EqualsUtil.equals(button.getName(), nameOfButton)) {
            // The click is only queued on the event dispatch thread, so true means the first
            // button with that name was found, not that its action has finished.
            SwingUtil.invokeLater(new Runnable() {
              @Override public void run() {
                button.doClick();
              }
            });
            return true;
          }
        }
      }else{
        return false;
      }
    }
    return false;
  }

  public int countOfWaitingToBeShown() {
    return dialogQueue.itemsEnqueued();
  }

  /**
   * ignorePopups is both the flag and the reply: any non-null value makes showBlockingDialog
   * return it without queuing a dialog.
   */
  public boolean isIgnorePopups() {
    if (ignorePopups != null) {
      return true;
    }
    return false;
  }

  @Deprecated
  DialogReturnValue showBlockingDialog(DialogMessage dialogMessage, URDialogPanel panel, DialogReturnValue defaultReturnValue) {
    if (isIgnorePopups()) {
      return ignorePopups;
    }
    DialogRunnable<DialogReturnValue> dialogRunnable = createDialogRunnable(dialogMessage, panel, createOnClickListener(), defaultReturnValue);
    // The reply is whatever the queued runnable returned; the cast matches the runnable's
    // DialogReturnValue type.
    return (DialogReturnValue) dialogQueue.execute(dialogRunnable).getReturnValue();
  }

  private static void clearQueueAndWait(DialogExecutor executor) {
    executor.clearQueue();
    Waiting.ItHappens finishedExecuting = new FinishedExecuting(executor);
    // Waits at most five seconds for the executor to finish. If it is still busy, it throws with
    // the count of items left rather than carrying on with dialogs pending.
    Waiting.until(finishedExecuting, 5, TimeUnit.SECONDS);
    if (!finishedExecuting.itHappened()) {
      throw new IllegalStateException("Could not clear the dialog queue. Items in queue: " + executor.itemsEnqueued());
    }
  }

  /**
   * Clears the queue and closes active dialogs.
   */
  public void forTestingClearAll() {

    // The queue is cleared before the close calls, so a queued dialog cannot open after them. The
    // method then waits up to three seconds for NoDialogsQueuedForShowing to hold.
    clearQueueAndWait(dialogQueue);
    closeSafetyModeDialog();
    closeDialog(urDialog.get());

    Waiting.until(new NoDialogsQueuedForShowing(this), 3, TimeUnit.SECONDS);
  }

  public void forTestingSuppressDialogs(DialogReturnValue confirmNewInstallation, DialogReturnValue saveProgramChanges, DialogReturnValue updateProgramInstallation, DialogReturnValue confirmSafety) {
    // Each reply goes under its own suppressDialog key and stays there until
    // forTestingSuppressDialogsClear empties settings2.
    settings2.put("suppressDialogConfirmNewInstallation", confirmNewInstallation);
    settings2.put("suppressDialogSaveProgramChanges", saveProgramChanges);
    settings2.put("suppressDialogUpdateProgramInstallation", updateProgramInstallation);
    settings2.put("suppressDialogConfirmSafety", confirmSafety);
  }

  public void forTestingSuppressDialogsClear() {
    settings2.clear();
  }

  public String activeDialogNameShowing() {
    // Gives an empty string when no general dialog is open.
    return urDialog.get() == null ? "" : urDialog.get().getName();
  }

  public void requestCancel() {
    if(urDialog.get() == null){
      return;
    }

    // The CLOSE click is queued on the event dispatch thread, while closeDialog runs right away.
    // The listener may therefore find the dialog already closed or disposed; that case is only
    // logged.
    final DialogButtonListener dialogButtonListener = getDialogButtonListener();
    if(dialogButtonListener != null){
      SwingUtil.invokeLater(new Runnable() {
        @Override public void run() {
          try{
            dialogButtonListener.onClick(DialogReturnValue.CLOSE);
          }catch(Exception e){
            Log.warning("Either closed already or has been disposed", e);
          }
        }
      });
    }
    closeDialog();
  }

  private DialogButtonListener getDialogButtonListener() {
    // Returns the listener from the first content-pane JPanel that has a buttonDialogListener
    // client property, or null if none has one. It needs urDialog to be non-null, which
    // requestCancel checks first.
    for (Component each: urDialog.get().getContentPane().getComponents()) {
      if(each instanceof JPanel && ((JPanel)each).getClientProperty("buttonDialogListener") != null){
        return (DialogButtonListener) ((JPanel)each).getClientProperty("buttonDialogListener");
      }
    }
    return null;
  }

  public void forTestingClearAllExcept(String urcapErrorDialogTitle) {
    clearQueueAndWait(dialogQueue);
    closeSafetyModeDialog();
    confirmSafetyDialog();

    // The open dialog is kept only when its title equals the given title, ignoring case; any other
    // general dialog is closed.
    if(urDialog.get() != null && !urDialog.get().getTitle().equalsIgnoreCase(urcapErrorDialogTitle)) {
      closeDialog(urDialog.get());
    }

    Waiting.until(new NoDialogsQueuedForShowing(this), 3, TimeUnit.SECONDS);
  }

  private void confirmSafetyDialog() {
    // Presses the confirm button only when the open dialog is the safety configuration
    // confirmation, and it goes through LegacyURDialogCreator rather than this instance.
    if (urDialog.get() == null || ! urDialog.get().getName().equals(DialogWithName.CONFIRM_SAFETY_CONFIGURATION)) {
      return;
    }
    LegacyURDialogCreator.pressButtonNamed("confirm.confirmMessageDialog");
  }

}
