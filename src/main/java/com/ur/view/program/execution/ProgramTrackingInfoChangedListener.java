/*
 * Callback that receives the new program node whenever the tracked thread changes.
 */
package com.ur.view.program.execution;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public interface ProgramTrackingInfoChangedListener {

    void trackedThreadChanged(AbstractProgramNode newNode);

}
