/*
 * Supplies display text for each motion type by delegating to the command-names resource's
 * motionType lookup.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.swing.LabelProvider;

import gui.program.MotionDefiningNode.MotionType;

public class MotionTypeLabelProvider implements LabelProvider<MotionType>
{
	private CommandNamesResource text;

	public MotionTypeLabelProvider(CommandNamesResource text)
	{
		this.text=text;
	}

	public String getText(MotionType motionType)
	{
		return text.motionType(motionType);
	}
}
