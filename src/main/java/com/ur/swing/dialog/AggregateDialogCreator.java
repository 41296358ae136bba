package com.ur.swing.dialog;

/** All the kinds of dialog in one service. */
public interface AggregateDialogCreator extends ErrorDialogCreator, WarningDialogCreator, ConfirmationDialogCreator,
        OptionsDialogCreator, MessageDialogCreator {
}
