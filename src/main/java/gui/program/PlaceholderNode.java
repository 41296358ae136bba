/*
 * Stands in as an empty program node: it shows EmptyCard as its panel, prints the localized Empty
 * command name in angle brackets, and always reports itself undefined. It also refuses
 * suppression, starting from selection and pausing, both for itself and for its children.
 */
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.EmptyCard;
import gui.tools.LanguagePack;

import javax.inject.Inject;

public class PlaceholderNode extends AbstractProgramNode implements CommandPanelProvider {
	
	private static final long serialVersionUID = 144L;
	
	@Inject
	public PlaceholderNode() {
	}

	@Override
	public int getIndexAfter(AbstractProgramNode toInsert) {
		// Returns 0 for any toInsert, and getIndexBefore does the same, so both insert positions
		// resolve to index 0.
		return 0;
	}

	@Override
	public int getIndexBefore(AbstractProgramNode toInsert) {
		return 0;
	}

	@Override
	public Class<? extends CommandPanel<? extends AbstractProgramNode>> getCardClass() {
		return EmptyCard.class;
	}

	@Override
	public String toString() {
		return "<" + LanguagePack.getCommandNamesResource().Empty() + ">";
	}

	@Override
	public boolean isUndefined() {
		return true;
	}

	@Override
	public boolean isSuppressible() {
		return false;
	}

	@Override
	public boolean canStartFromSelection() {
		return false;
	}

	@Override
	protected boolean canChildrenStartFromSelection() {
		return false;
	}

	@Override
	public boolean canPauseOnNode() {
		return false;
	}
	
	@Override
	protected boolean canChildrenPauseOnNode() {
		return false;
	}
}
