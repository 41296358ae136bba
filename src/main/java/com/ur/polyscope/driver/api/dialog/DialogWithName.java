/*
 * The names of the program's dialogs that others look for.
 */
package com.ur.polyscope.driver.api.dialog;

/**
 * Each constant carries the string by which the dialog is found, and getName returns that string
 * rather than the constant's Java name, so a lookup must use the string, for instance
 * "dialog.ConfirmOverwrite" for CONFIRM_OVERWRITE.
 */
public enum DialogWithName implements Dialog {
    APPLY_SAFETY_CONFIGURATION("dialog.ApplySafetyConfiguration"),
    CONFIRM_OVERWRITE("dialog.ConfirmOverwrite"),
    CONFIRM_SAFETY_CONFIGURATION("dialog.ConfirmSafetyConfiguration"),
    INSTALLATION_NOT_FOUND("dialog.InstallationNotFound"),
    NEW_INSTALLATION_SAFETY_CONFIGURATION("dialog.NewInstallationSafetyConfiguration"),
    PROGRAM_HAS_NOT_BEEN_SAVED("dialog.ProgramHasNotBeenSaved"),
    RUNTIME_EXCEPTION("dialog.RuntimeException"),
    SAFETY_MESSAGE("dialog.SafetyMessage"),
    SET_INSTALLATION_FOR_PROGRAM("dialog.SetInstallationForProgram"),
    UNSAVED_INSTALLATION_CHANGES("dialog.UnsavedInstallationChanges");

    /**
     * Set once per constant by the constructor and never changed afterwards.
     */
    private final String name;

    DialogWithName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
