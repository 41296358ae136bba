package com.ur.swing.dialog;

/** Asks the user to choose one of two options or cancel. */
public interface OptionsDialogCreator {

    void showOptionMessageDialog(OptionMessage optionMessage, OptionDialogListener optionDialogListener);
}
