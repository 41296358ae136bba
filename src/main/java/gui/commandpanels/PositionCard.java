package gui.commandpanels;

import com.ur.view.program.CommandPanel;

import gui.program.position.WaypointNode;

import javax.inject.Inject;

/**
 * Base class for command cards which deal with positions.
 *
 */
public abstract class PositionCard extends CommandPanel<WaypointNode> {
    @Inject
    protected PositionCard() {
        super( WaypointNode.class);
    }
}
