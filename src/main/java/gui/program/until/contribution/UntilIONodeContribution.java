/*
 * Plugs the I/O kind of Until condition into the Until node's type choices. It gives the title
 * from the injected text resource, the I/O icon and the card class. Each call to getUntilTypeNode
 * returns a new UntilIONode. No info text is offered.
 */
package gui.program.until.contribution;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.resources.ViewImageResource;
import com.ur.swing.CardPanel;

import gui.program.until.types.UntilIOCard;
import gui.program.until.types.UntilIONode;

import javax.inject.Inject;
import javax.swing.Icon;

public class UntilIONodeContribution implements UntilNodeContribution {
    private final TextResource text;

    @Inject
    public UntilIONodeContribution(TextResource text) {
        this.text = text;
    }
    
    @Override
    public String getTitle() {
        return text.untilIO();
    }


    @Override
    public Icon getIcon() {
        return ViewImageResource.untilIo();
    }


    @Override
    public String getInfo() {
        // The empty info string pairs with hasInfo returning false below.
        return "";
    }


    @Override
    public Icon getInfoIcon() {
        return ViewImageResource.formInformation();
    }


	@Override
	public UntilTypeNode getUntilTypeNode() {
		return new UntilIONode();
	}


	@Override
	public Class<? extends CardPanel> getCardClass() {
		return UntilIOCard.class;
	}


	@Override
	public boolean hasInfo() {
		return false;
	}
}
