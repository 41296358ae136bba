package com.ur.swing;

import com.ur.util.Optional;

import javax.inject.Provider;
import javax.swing.JFrame;

/** Provides the program's main window, or null before it exists. */
public class ApplicationFrameProvider implements Provider<JFrame> {
    @Override
    public JFrame get() {
        Optional<JFrame> frame = JFrameUtils.getParentFrame();
        return frame.isPresent() ? frame.get() : null;
    }
}
