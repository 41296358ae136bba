/*
 * Answers dialogs automatically while an installation file loads. preparingToLoad subscribes this
 * object for dialog-shown events, and dispose removes that subscription. For a CONFIRM dialog it
 * presses "confirm.confirmMessageDialog", and if that press returns false it presses
 * "gotoInitScreen.MessageDialogPanel". For a MESSAGE dialog it presses
 * "rightArrowKey.MessageDialogPanel". Other dialog types are left alone.
 */
package com.ur.view.installation;

import com.ur.polyscope.viewfacade.lang.LoadFileCompleted;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.event.EventManager;
import com.ur.util.event.Subscription;

import gui.tools.LegacyURDialogCreator;
import gui.tools.URDialogShownListener;

import javax.inject.Inject;

public class AutoConfirmInstallationLoadFileCompleted implements LoadFileCompleted, URDialogShownListener {
    private final EventManager eventManager;
    /**
     * Starts as Subscription.NULL so dispose can be called before preparingToLoad.
     */
    private Subscription dialogShownSubscription = Subscription.NULL;

    @Inject
    public AutoConfirmInstallationLoadFileCompleted(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    @Override
    public void dialogShown(URDialogType dialogType) {
        if (dialogType == URDialogType.CONFIRM) {
            boolean wasAdaptInstallationDialog = LegacyURDialogCreator.pressButtonNamed("confirm.confirmMessageDialog");

            if (!wasAdaptInstallationDialog) {
                // Not the adapt installation dialog, so press the button that goes to the init screen
                LegacyURDialogCreator.pressButtonNamed("gotoInitScreen.MessageDialogPanel");
            }
        } else if (dialogType == URDialogType.MESSAGE) {
            LegacyURDialogCreator.pressButtonNamed("rightArrowKey.MessageDialogPanel");
        }
    }

    @Override
    public void dialogClosed(URDialogType dialogType) {

    }

    @Override
    public void preparingToLoad(String fileName) {
        // A second call before dispose replaces the stored subscription, and dispose then removes
        // only the latest one.
        dialogShownSubscription = eventManager.addStrongListener(URDialogShownListener.class, this);
    }

    @Override
    public void completed() {

    }

    @Override
    public void dispose() {
        dialogShownSubscription.dispose();
        // The reset means a second dispose acts on Subscription.NULL rather than on the already
        // disposed subscription.
        dialogShownSubscription = Subscription.NULL;
    }
}
