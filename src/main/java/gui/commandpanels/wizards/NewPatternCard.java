/*
 * Abstract base for the pattern command card, bound to PatternNode, providing the name strings for
 * its four pattern-type buttons.
 */
package gui.commandpanels.wizards;

import com.ur.view.program.CommandPanel;

import gui.program.PatternNode;

public abstract class NewPatternCard extends CommandPanel<PatternNode> {
	public static final String PICK_NAME = "PickCard";
	public static final String LINE_BUTTON = "lineButton." + NewPatternCard.class.getSimpleName();
	public static final String SQUARE_BUTTON = "squareButton." + NewPatternCard.class.getSimpleName();
	public static final String BOX_BUTTON = "boxButton." + NewPatternCard.class.getSimpleName();
	public static final String LIST_BUTTON = "listButton." + NewPatternCard.class.getSimpleName();

	protected NewPatternCard() {
		super(PatternNode.class);
	}

	/**
	 * Empty, so this base refreshes nothing from the node.
	 */
	@Override
	protected void updateCard() {

	}
}
