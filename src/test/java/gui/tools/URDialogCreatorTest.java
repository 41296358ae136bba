/*
 * Builds one dialog creator over a small injection setup and installs it as the legacy global
 * creator, then drives real dialogs. The press helper polls the event thread for a newly shown
 * dialog holding a named button and clicks it. Listeners record their answers in a queue that
 * nextAnswer reads. The tests cover queued confirmations shown one after another, yes/no/cancel
 * and save-changes buttons, blocking calls from another thread or from inside a listener, and
 * suppressed dialogs. Open dialogs are cleared after each test.
 */
package gui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.i18n.TextResource;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.InjectionFactory;
import com.ur.injection.ServicesBinder;
import com.ur.swing.ApplicationFrameProvider;
import com.ur.swing.FontFactory;
import com.ur.swing.GuiUtilities;
import com.ur.swing.SwingViewContext;
import com.ur.swing.SwingWidgetFactory;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.ConfirmationDialogListener;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogProvider;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.YesNoCancelDialogListener;

import gui.tools.dialogs.ConfirmMessageDialogPanel;
import gui.tools.dialogs.OptionMessageDialogPanel;
import gui.tools.dialogs.SaveProgramChangesDialog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Dialogs shown by the program's dialog creator, as GuiServiceBinder binds it, answered per button. */
public class URDialogCreatorTest {

    private static URDialogCreatorExtension creator;
    /**
     * The dialog clicked last; press skips it, since it may still be showing while it closes.
     * Being static, it carries across tests.
     */
    private static JDialog lastAnswered;
    /**
     * Listeners fill this queue on whatever thread runs them, and the test thread drains it with a
     * timeout.
     */
    private final BlockingQueue<String> answers = new LinkedBlockingQueue<String>();

    @BeforeClass
    public static void bindDialogCreator() {
        InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator();
        aggregator.add(new ServicesBinder() {
            @Override
            public void bind(Binder bindings) {
                bindings.bindInstance(TextResource.class, LanguagePack.getTextResource());
                bindings.bindClass(URFontFactory.class, FontFactory.class);
                bindings.bindClass(ViewContext.class, SwingViewContext.class);
                bindings.bindClass(WidgetFactory.class, SwingWidgetFactory.class);
            }

            @Override
            public void load(Builder builder) {
            }
        });
        Builder builder = aggregator.createBuilder();
        // The dialog provider gets an application frame provider through raw Provider casts, so
        // these types are not checked at compile time.
        creator = new URDialogCreatorExtension(
                (Provider<JDialog>) new DialogProvider((Provider) new ApplicationFrameProvider()),
                builder.get(ViewContext.class));
        LegacyURDialogCreator.setDialogCreator(creator);
        // Reading the creator back from the legacy holder makes the tests use the instance that
        // holder gives out.
        creator = LegacyURDialogCreator.getDialogCreator();
    }

    @After
    public void closeAll() {
        creator.forTestingClearAll();
    }

    private ConfirmationDialogListener confirmationListener(final String name) {
        return new ConfirmationDialogListener() {
            @Override
            public void onOkClicked() {
                answers.add(name + " ok");
            }

            @Override
            public void onCancelClicked() {
                answers.add(name + " cancel");
            }
        };
    }

    private ConfirmationMessage message(String name) {
        return new ConfirmationMessage(name, name, "message of " + name, "Confirm", "Cancel");
    }

    /** Waits for a newly shown dialog with this button, then clicks it as a user would. */
    private void press(String buttonName) throws Exception {
        // Polls for up to 10 seconds, every 50 ms, because a dialog may not be showing yet when
        // press is called.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            final JButton[] found = {null};
            // The dialog lookup and button search run on the event thread; a one-element array
            // carries the found button out of the lambda.
            SwingUtilities.invokeAndWait(() -> {
                JDialog dialog = creator.urDialog.get();
                // Skips the case of no dialog, the dialog answered last and a dialog not yet on
                // screen.
                if (dialog != null && dialog != lastAnswered && dialog.isShowing()) {
                    for (JButton each : GuiUtilities.getComponentsOfType(JButton.class, dialog)) {
                        if (buttonName.equals(each.getName())) {
                            found[0] = each;
                            lastAnswered = dialog;
                        }
                    }
                }
            });
            if (found[0] != null) {
                // The click is queued rather than waited for, so press returns at once and the
                // next press can answer a dialog that this click opens.
                SwingUtilities.invokeLater(found[0]::doClick);
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with button " + buttonName);
    }

    private String nextAnswer() throws InterruptedException {
        // Waits up to 10 seconds for a listener's answer; null means none came.
        String answer = answers.poll(10, TimeUnit.SECONDS);
        assertTrue("no answer", answer != null);
        return answer;
    }

    @Test
    public void eachButtonOfAConfirmationGivesItsAnswerAndQueuedDialogsShowOneAfterTheOther() throws Exception {
        // Both are shown before either is answered. The second waits its turn, so the first
        // CONFIRM press answers "first" and the next press answers "second".
        creator.showConfirmationDialog(message("first"), confirmationListener("first"));
        creator.showConfirmationDialog(message("second"), confirmationListener("second"));
        press(ConfirmMessageDialogPanel.CONFIRM_BUTTON);
        assertEquals("first ok", nextAnswer());
        press(ConfirmMessageDialogPanel.CANCEL_BUTTON);
        assertEquals("second cancel", nextAnswer());
        // No listener was called twice or for a button that was not pressed.
        assertTrue(answers.isEmpty());
    }

    @Test
    public void yesNoCancelAndSaveProgramChangesAnswerPerButton() throws Exception {
        YesNoCancelDialogListener listener = new YesNoCancelDialogListener() {
            @Override
            public void onYesClicked() {
                answers.add("yes");
            }

            @Override
            public void onNoClicked() {
                answers.add("no");
            }

            @Override
            public void onCancelClicked() {
                answers.add("cancel");
            }
        };
        creator.showYesNoCancelDialog(new YesNoMessage("title", "question"), listener);
        // The test expects OPTION_2 to be the "no" button of the yes/no/cancel dialog.
        press(OptionMessageDialogPanel.OPTION_2_BUTTON);
        assertEquals("no", nextAnswer());

        creator.showSaveProgramChangesDialog("program", listener);
        press(SaveProgramChangesDialog.YES_BUTTON);
        assertEquals("yes", nextAnswer());

        creator.showSaveProgramChangesDialog("program", listener);
        press(SaveProgramChangesDialog.CANCEL_BUTTON);
        assertEquals("cancel", nextAnswer());
    }

    @Test
    public void aBlockingDialogReturnsTheAnswerEvenAskedFromAnotherDialogsListener() throws Exception {
        final BlockingQueue<DialogReturnValue> returned = new LinkedBlockingQueue<DialogReturnValue>();
        // The call without a listener blocks until it is answered, so it runs on its own thread
        // while the test presses the button.
        new Thread(() -> returned.add(creator.showConfirmationDialog(message("blocking")))).start();
        press(ConfirmMessageDialogPanel.CONFIRM_BUTTON);
        assertEquals(DialogReturnValue.OK, returned.poll(10, TimeUnit.SECONDS));

        // The inner blocking call is made from inside the outer listener; the first press answers
        // the outer dialog and the second answers the inner one with Cancel.
        creator.showConfirmationDialog(message("outer"), new ConfirmationDialogListener() {
            @Override
            public void onOkClicked() {
                returned.add(creator.showConfirmationDialog(message("inner")));
            }
        });
        press(ConfirmMessageDialogPanel.CONFIRM_BUTTON);
        press(ConfirmMessageDialogPanel.CANCEL_BUTTON);
        assertEquals(DialogReturnValue.CANCEL, returned.poll(10, TimeUnit.SECONDS));

        // With suppression set, no save-changes dialog is shown and the listener is called with
        // "no" directly. Clearing suppression afterwards lets later tests show real dialogs.
        creator.forTestingSuppressDialogs(DialogReturnValue.CANCEL, DialogReturnValue.NO, null, null);
        creator.showSaveProgramChangesDialog("program", new YesNoCancelDialogListener() {
            @Override
            public void onNoClicked() {
                answers.add("suppressed no");
            }
        });
        assertEquals("suppressed no", nextAnswer());
        creator.forTestingSuppressDialogsClear();
    }
}
