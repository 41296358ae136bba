/*
 * Plugs the distance kind of Until condition into the Until node's type choices. The title comes
 * from the command names looked up through the injected view context. Each call to
 * getUntilTypeNode gives a new distance node, and UntilDistanceCardImpl is named as the card that
 * edits it.
 */
package gui.program.until.contribution;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.resources.ViewImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;

import gui.program.until.types.UntilDistanceCardImpl;
import gui.program.until.types.UntilDistanceNode;

import javax.inject.Inject;
import javax.swing.Icon;

public class UntilDistanceNodeContribution implements UntilNodeContribution {
    private final ViewContext viewContext;

    @Inject
    public UntilDistanceNodeContribution(ViewContext viewContext) {
        this.viewContext = viewContext;
    }
    
    @Override
    public String getTitle() {
        // The text resource is looked up on each call rather than kept in a field, so the title
        // reflects whatever the view context returns at that moment.
        return viewContext.getTextResource(CommandNamesResource.class).Distance();
    }

    @Override
    public Icon getIcon() {
        return ViewImageResource.untilDistance();
    }

    @Override
    public String getInfo() {
        // No info text is shown for this type, which matches hasInfo returning false.
        return "";
    }

    @Override
    public Icon getInfoIcon() {
        return ViewImageResource.formInformation();
    }

	@Override
	public UntilTypeNode getUntilTypeNode() {
		return new UntilDistanceNode();
	}

	@Override
	public Class<? extends CardPanel> getCardClass() {
		return UntilDistanceCardImpl.class;
	}

	@Override
	public boolean hasInfo() {
		return false;
	}
}
