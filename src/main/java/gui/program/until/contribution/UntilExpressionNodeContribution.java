/*
 * Plugs the expression kind of Until condition into the Until node's type choices. Title and icon
 * identify it in the selection list. UntilExpressionCard is the card that edits it. Each new
 * condition node gets its own empty expression tree together with a shared-deceleration object
 * built with a null argument.
 */
package gui.program.until.contribution;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.resources.ViewImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.expression.ExpressionBranchNode;

import gui.program.until.deceleration.UntilDecelerationShared;
import gui.program.until.types.UntilExpressionCard;
import gui.program.until.types.UntilExpressionNode;

import javax.inject.Inject;
import javax.swing.Icon;

public class UntilExpressionNodeContribution implements UntilNodeContribution {
    private final ViewContext viewContext;

    @Inject
    public UntilExpressionNodeContribution(ViewContext viewContext) {
        this.viewContext = viewContext;
    }
    
    @Override
    public String getTitle() {
        return viewContext.getTextResource(CommandNamesResource.class).Expression();
    }

    @Override
    public Icon getIcon() {
        return ViewImageResource.untilExpression();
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
		// A new ExpressionBranchNode is created on every call, so one Until node's expression
		// edits cannot reach another node's tree.
		return new UntilExpressionNode(new ExpressionBranchNode(), new UntilDecelerationShared(null));
	}

	@Override
	public Class<? extends CardPanel> getCardClass() {
		return UntilExpressionCard.class;
	}

	@Override
	public boolean hasInfo() {
		return false;
	}
}
