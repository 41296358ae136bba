package com.ur.swing;

/** Told when the user has accepted or cancelled a value entered with a picker. */
public interface CompletedListener {
    void requestApply();

    void requestCancel();
}
