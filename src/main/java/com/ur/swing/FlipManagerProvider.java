package com.ur.swing;

/** Gives the flip manager of the main screen. */
public interface FlipManagerProvider {
    FlipManager get();
}
