/*
 * Makes each dialog a child of the application frame, so that it shows above it.
 */
package com.ur.swing.dialog;

import javax.inject.Provider;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class DialogProvider implements Provider<JDialog> {

    private final Provider<JFrame> frameProvider;

    public DialogProvider(Provider<JFrame> frameProvider) {
        this.frameProvider = frameProvider;
    }

    @Override
    public JDialog get() {
        return new JDialog(frameProvider.get());
    }
}
