/*
 * Plugs the reached-waypoint kind of Until condition into the Until node's type choices. It takes
 * its title from the injected command names, gives the waypoint-reached icon, and names
 * UntilReachedWaypointCard as the editor. A new UntilReachedWaypointNode is returned on each
 * request. No info text is offered.
 */
package gui.program.until.contribution;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.resources.ViewImageResource;
import com.ur.swing.CardPanel;

import gui.program.until.types.UntilReachedWaypointCard;
import gui.program.until.types.UntilReachedWaypointNode;

import javax.inject.Inject;
import javax.swing.Icon;

public class UntilReachedWaypointNodeContribution implements UntilNodeContribution {
    private final CommandNamesResource text;

    @Inject
    public UntilReachedWaypointNodeContribution(CommandNamesResource text) {
        this.text = text;
    }
    
    @Override
    public String getTitle() {
        return text.ReachedWaypoint();
    }

    @Override
    public Icon getIcon() {
        return ViewImageResource.untilWaypointReached();
    }

    @Override
    public String getInfo() {
        return "";
    }

    @Override
    public Icon getInfoIcon() {
        return ViewImageResource.formInformation();
    }

	@Override
	public UntilTypeNode getUntilTypeNode() {
		// The node starts without settings. Whether it has a waypoint parent decides how the
		// renderer labels it.
		return new UntilReachedWaypointNode();
	}

	@Override
	public Class<? extends CardPanel> getCardClass() {
		return UntilReachedWaypointCard.class;
	}

	@Override
	public boolean hasInfo() {
		// Returning false matches the empty string from getInfo.
		return false;
	}

}
