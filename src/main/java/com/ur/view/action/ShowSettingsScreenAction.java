/*
 * Singleton popup-menu action that flips the main panel to the SetupPanel card, declared as the
 * SettingsAction extension point. Its label, icons and internal name are set at construction. A
 * card-change listener keeps the action disabled while SetupPanel is the card being shown, so it
 * cannot be chosen again from within settings.
 */
package com.ur.view.action;

import com.ur.i18n.TextResource;
import com.ur.polyscope.settings.SetupPanel;
import com.ur.resources.ViewImageResource;
import com.ur.swing.ActionDefinition;
import com.ur.swing.CardPanel;
import com.ur.swing.DecoratedShowScreenAction;
import com.ur.swing.extensible.ExtensionPoint;

import gui.main.MainPanel;

import javax.inject.Inject;
import javax.inject.Singleton;

@ExtensionPoint("SettingsAction")
@Singleton
public class ShowSettingsScreenAction extends DecoratedShowScreenAction {

    private TextResource textResource;

    @Inject
    public ShowSettingsScreenAction(final MainPanel mainPanel, final TextResource textResource) {
        super(SetupPanel.class, mainPanel, true);
        this.textResource = textResource;
        initActionLookAndBehavior();
    }

    private void initActionLookAndBehavior() {
        putValue(NAME, textResource.tabSetup());
        putValue(SMALL_ICON, ViewImageResource.settingsWhite());
        putValue("SelectedSmallIcon", ViewImageResource.settingsBlack());
        putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
        putValue("InternalName", "settingsScreen.HeaderMenu");
        getFlipManager().addCardChangedListener(panel -> setEnabled(nextPanelToBeShownIsNotThisPanel(panel)));
    }

    /**
     * Compares by class identity: a switch to SetupPanel disables the action, and a switch to any
     * other card enables it again.
     */
    private boolean nextPanelToBeShownIsNotThisPanel(final Class<? extends CardPanel> panel) {
        return panel != SetupPanel.class;
    }
}
