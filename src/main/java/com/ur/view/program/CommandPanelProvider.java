/*
 * Deprecated contract returning a CommandPanel class for an AbstractProgramNode subtype.
 */
package com.ur.view.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

@Deprecated
public interface CommandPanelProvider {
    @Deprecated
    Class<? extends CommandPanel<? extends AbstractProgramNode>> getCardClass();
}
