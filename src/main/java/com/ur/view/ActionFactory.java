/*
 * Declares the contract for building header-menu and screen-navigation Swing actions, plus the
 * string keys that name header-menu entries. Implementations return the concrete Action objects;
 * the mounting-screen method takes a FlipManager, and the load-installation method takes both a
 * FlipManager and an ArgumentProvider, to hand to the action they build.
 */
package com.ur.view;

import com.ur.swing.ArgumentProvider;
import com.ur.swing.FlipManager;

import javax.swing.Action;

public interface ActionFactory {
    String RUN_SCREEN = "runScreen.HeaderMenu";
    String SETTINGS_SCREEN = "settingsScreen.HeaderMenu";
    String PROGRAM_CORRECTION_SCREEN = "programCorrectionScreen.HeaderMenu";
    String INSTALLATION_SCREEN = "installationScreen.HeaderMenu";
    String PROGRAM_SCREEN = "programScreen.HeaderMenu";
    String MOVE_SCREEN = "moveScreen.HeaderMenu";
    String IO_SCREEN = "ioScreen.HeaderMenu";
    String OPERATIONAL_MODE = "operationalMode.HeaderMenu";
    String SET_OPERATIONAL_MODE_MANUAL = "setUserProgrammer.HeaderMenu.OperationalMode";
    String SET_OPERATIONAL_MODE_AUTOMATIC = "setUserOperator.HeaderMenu.OperationalMode";

    Action createShowSettingsScreenAction();

    Action createProgramCorrectionPopupAction();

    Action createHelpAction();

    Action createShowMountingScreen(FlipManager flipManager);

    Action createShowLoadInstallationScreen(FlipManager flipManager, ArgumentProvider argumentProvider);
}
