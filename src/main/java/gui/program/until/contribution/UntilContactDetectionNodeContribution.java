/*
 * Plugs the tool-contact kind of Until condition into the Until node's type choices. It supplies
 * the title and icon, an info text that quotes the recommended maximum speed, the card class that
 * edits the condition, and a fresh condition node set to the default retraction and default
 * deceleration. It keeps only the injected text resource as state.
 */
package gui.program.until.contribution;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.resources.ViewImageResource;
import com.ur.swing.CardPanel;

import gui.program.until.deceleration.UntilDeceleration;
import gui.program.until.deceleration.UntilDecelerationCustom;
import gui.program.until.types.UntilContactDetection;
import gui.program.until.types.UntilContactDetectionCard;

import javax.inject.Inject;
import javax.swing.Icon;

public class UntilContactDetectionNodeContribution implements UntilNodeContribution {
    private TextResource text;

    @Inject
    public UntilContactDetectionNodeContribution(TextResource textResource) {
        this.text = textResource;
    }

    @Override
    public String getTitle() {
        return text.toolContact();
    }

    @Override
    public Icon getIcon() {
        return ViewImageResource.untilContact();
    }

	@Override
	public String getInfo() {
		// The recommended speed value and its unit come from UntilContactDetection constants, so
		// changing them there changes this info text as well.
		return text.untilToolContactInfo(UntilContactDetection.RECOMMENDED_MAX_SPEED, UntilContactDetection.RECOMMENDED_MAX_SPEED_UNIT);
	}
	
    @Override
    public Icon getInfoIcon() {
        return ViewImageResource.formInformation();
    }
    
    @Override
    public boolean hasInfo() {
        return true;
    }

	@Override
	public UntilTypeNode getUntilTypeNode() {
		// Each call builds a new node, so two Until nodes never share one condition. The
		// deceleration starts as a custom one made from the default speed and angle deceleration
		// values.
		return new UntilContactDetection(UntilContactDetection.DEFAULT_RETRACTION,
				new UntilDecelerationCustom(UntilDeceleration.DEFAULT_SPEED_DECELERATION, UntilDeceleration.DEFAULT_ANGLE_DECELERATION));
	}

	@Override
	public Class<? extends CardPanel> getCardClass() {
		return UntilContactDetectionCard.class;
	}
}
