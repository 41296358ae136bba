/*
 * A named tool center point: the offset of the tool's working point from the tool flange.
 */
package com.ur.polyscope.tcp;

import com.ur.polyscope.valueobjects.value.ToolPosition;

public class TCP {
    private final String name;
    private final ToolPosition offsetPose;

    public TCP(String name, ToolPosition offsetPose) {
        this.name = name;
        this.offsetPose = offsetPose;
    }

    public String getName() {
        return name;
    }

    public ToolPosition getOffsetPose() {
        return offsetPose;
    }
}
