package gui.tools.localization;

import gui.tools.LanguagePack;

/**
 * Maps keys to localized command names and texts; Default reads both from the language pack's
 * resources on every call.
 */
public interface TranslationLookup
{
  public String getCommandName(final String commandNameKey);

  public String getText(final String textKey);
  
  /**
   * Holds no state; each lookup goes straight to the matching LanguagePack resource.
   */
  public class Default implements TranslationLookup
  {

    @Override
    public String getCommandName(String commandNameKey)
    {
      return LanguagePack.getCommandNamesResource().get(commandNameKey);
    }

    @Override
    public String getText(String textKey)
    {
      return LanguagePack.getTextResource().get(textKey);
    }
    
  }
}
