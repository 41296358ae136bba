package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.HaltCard;
import gui.tools.LanguagePack;

import java.util.LinkedHashSet;

import javax.inject.Inject;

public class HaltNode extends AbstractProgramNode implements CommandPanelProvider
{
	private static final long serialVersionUID = 58L;

	@Inject
	HaltNode()
	{
		super();
		setNodeTypeName(LanguagePack.getCommandNamesResource().Halt());
	}
	/** Can't be made undefined.
	 */
	public boolean isUndefined()
	{
		return false;
	}
	public String toString()
	{
		return LanguagePack.getCommandNamesResource().Halt();
	}
	public Class<? extends CommandPanel<HaltNode>> getCardClass()
	{
		return HaltCard.class;
	}
	/** Writes the halt command for this node.
	 * @param w	the script writer to write to.
	 */
	public ScriptWriter generateScriptCode(ScriptWriter w)
	{
		scriptBegin(w);
		w.writeProgramLabel(this);
		w.halt();
		/* Done with this node.
		 */
		scriptEnd(w);
		return w;
	}
	public LinkedHashSet<AbstractProgramNode> computeNextExecutionNodes()
	{
		return new LinkedHashSet<>();
	}
}
