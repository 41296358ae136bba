/*
 * Abstract base for panels that edit move nodes: it binds the panel to MoveNode, names it
 * MoveCard, and defines name constants suffixed with the class's simple name.
 */
package gui.commandpanels;

import com.ur.view.program.CommandPanel;

import gui.program.MoveNode;

import javax.inject.Inject;

public abstract class MoveCard extends CommandPanel<MoveNode>
{
	public static final String MOVE_CARD = "MoveCard";
	public static final String TCP_COMBO_BOX = "TCP_COMBO_BOX." + MoveCard.class.getSimpleName();
	public static final String RESET = "reset." + MoveCard.class.getSimpleName();

	@Inject
    protected MoveCard()
    {
    	super(MoveNode.class);
    	setName(MOVE_CARD);
    }
}
