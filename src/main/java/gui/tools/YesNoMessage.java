/*
 * Question dialog message that supplies the metal question icon and the localized Yes and No
 * labels as the two options OptionMessage shows.
 */
package gui.tools;

import com.ur.resources.ViewImageResource;
import com.ur.swing.dialog.OptionMessage;

import javax.swing.Icon;

public class YesNoMessage extends OptionMessage
{

	/**
	 * The icon and labels are resolved once per instance, during field initialization, before the
	 * constructor body runs.
	 */
	private final Icon icon = ViewImageResource.metalQuestion();
	private final String option1 = LanguagePack.getTextResource().Yes();
	private final String option2 = LanguagePack.getTextResource().No();

	public YesNoMessage(String title, String message)
	{
		this(null,title,message);
	}

	public YesNoMessage(String dialogName, String title, String message)
	{
		super(dialogName,title, message);
	}

	@Override
	public Icon getIcon()
	{
		return icon;
	}

	@Override
	public String getOption1()
	{
		return option1;
	}

	@Override
	public String getOption2()
	{
		return option2;
	}

}
