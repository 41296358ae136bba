/*
 * Validates description text: null or any text of at most 120 characters passes, and the error
 * message always states the 120-character limit, whatever the text.
 */
package gui.tools.dialogs.input;

import com.ur.i18n.TextResource;
import com.ur.swing.validation.ValidationStrategy;

public class DescriptionValidationFactory
{

  public static ValidationStrategy getDescriptionValidator(final TextResource textResource)
  {
    return new ValidationStrategy()
    {
      public boolean isValid(String stringToCheck)
      {
        if (stringToCheck == null)
        {
          return true;
        }

        if (stringToCheck.length() <= 120)
        {
          return true;
        }

        return false;
      }

      public String getErrorMessage(String text)
      {
        return textResource.maximumTextLength(120);
      }

    };
  }
}
