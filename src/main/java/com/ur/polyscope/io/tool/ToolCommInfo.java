/*
 * Streamed state of the tool communication interface: whether it is enabled (then the tool's
 * analog inputs carry it and are not free for other use).
 */
package com.ur.polyscope.io.tool;

public class ToolCommInfo {

    private final boolean enabled;

    public ToolCommInfo(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
