/*
 * Order of queued dialogs: a NORMAL dialog is shown before any LOW one that waits.
 */
package com.ur.swing.dialog;

public enum DialogPriority {
    NORMAL, LOW
}
