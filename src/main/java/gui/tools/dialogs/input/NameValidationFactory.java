/*
 * Builds name validators for the entities of one NamedEntity class. A name is accepted if its
 * trimmed form is on an allow-list of exact strings, or if the naming service calls the untrimmed
 * name valid and not yet used. The factory methods choose the two error messages and add extras:
 * the empty string on the allow-list, a caller's white list, or a text provider whose current text
 * always passes even when the service reports it as used. getNearestValidValue returns a valid
 * input as it is and otherwise asks the service for a unique name.
 */
package gui.tools.dialogs.input;

import com.ur.i18n.TextResource;
import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.swing.TextProvider;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidValuesValidator;
import com.ur.swing.validation.ValidationStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NameValidationFactory
{

  /**
   * Uses the caller's two error messages rather than the text resource's variable-name texts; the
   * empty string is allowed only if it is passed in the white list.
   */
  public static AutoCorrectionValidator getVariableNameValidatorWithWhiteList(final NamingService namingService, final Class<? extends NamedEntity> namedEntityClass, final String errorMessageAlreadyUsed,
      final String errorMessageInvalidName, final TextResource textResource, final String... whiteList)
  {
    VariableNameValidatorWithWhiteList validator = new VariableNameValidatorWithWhiteList(false, namingService, namedEntityClass, errorMessageAlreadyUsed, errorMessageInvalidName, textResource);
    validator.addValidValues(whiteList);

    return validator;
  }

  public static class VariableNameValidatorWithWhiteList extends AutoCorrectionNameValidator
  {
    public VariableNameValidatorWithWhiteList(final boolean allowEmpty, final NamingService namingService, final Class<? extends NamedEntity> namedEntityClass, final String errorMessageAlreadyUsed,
        final String illegalVariableName, final TextResource textResource)
    {
      super(namingService, namedEntityClass, errorMessageAlreadyUsed, illegalVariableName, textResource);
      if (allowEmpty)
      {
        addValidValues("");
      }
    }
  }

  /**
   * Null counts as empty, and empty is on the allow-list, so null or empty input passes; the
   * provider's current text also passes, and anything else goes through the shared checks.
   */
  public static ValidationStrategy getVariableNameAllowingEmptyValidator(final TextProvider originalTextProvider, final NamingService namingService, final Class<? extends NamedEntity> namedEntityClass,
      final TextResource textResource)
  {
    return new AutoCorrectVariableNameValidator(true, namingService, namedEntityClass, textResource)
    {

      @Override
      public boolean isValid(final String uncheckedString)
      {

        // Compared untrimmed here, so " Var1" does not match a provider text of "Var1" and must
        // pass the naming service on its own.
        if (EqualsUtil.equals(uncheckedString, originalTextProvider.getText()))
        {
          return true;
        }

        return super.isValid(uncheckedString);
      }
    };
  }

  public static AutoCorrectVariableNameValidator getVariableNameValidator(final NamingService namingService, final Class<? extends NamedEntity> namedEntityClass, final TextResource textResource)
  {
    return new AutoCorrectVariableNameValidator(false, namingService, namedEntityClass, textResource);
  }

  /**
   * Empty is not allowed here; null becomes "" before trim() is called, then the trimmed input is
   * compared with the provider's text, so "Var1 " passes when the provider holds "Var1".
   */
  public static AutoCorrectVariableNameValidator getVariableNameValidator(final TextProvider originalTextProvider, final NamingService namingService, final Class<? extends NamedEntity> namedEntityClass,
      final TextResource textResource)
  {
    return new AutoCorrectVariableNameValidator(false, namingService, namedEntityClass, textResource)
    {

      @Override
      public boolean isValid(String uncheckedString)
      {

        if (uncheckedString == null)
        {
          uncheckedString = "";
        }

        if (EqualsUtil.equals(uncheckedString.trim(), originalTextProvider.getText()))
        {
          return true;
        }

        return super.isValid(uncheckedString);
      }

    };
  }

  /**
   * Takes both error messages from the text resource's variable-name texts; with allowEmpty set,
   * "" is put on the allow-list.
   */
  public static class AutoCorrectVariableNameValidator extends AutoCorrectionNameValidator
  {
    public AutoCorrectVariableNameValidator(final boolean allowEmpty, final NamingService namingService, final Class<? extends NamedEntity> namedEntityClass, final TextResource textResource)
    {
      super(namingService, namedEntityClass, textResource.variableNameAlreadyExists(), textResource.illegalVariableName(), textResource);
      if (allowEmpty)
      {
        addValidValues("");
      }
    }
  }

  /**
   * Shared logic behind every validator built above: the allow-list check, the naming-service
   * checks, message selection and auto-correction.
   */
  private static class AutoCorrectionNameValidator implements ValidationStrategy, AutoCorrectionValidator, ValidValuesValidator
  {
    private final NamingService namingService;
    private final Class<? extends NamedEntity> namedEntityClass;

    private final String alreadyUsedErrorMessage;
    private final String illegalNameErrorMessage;

    private TextResource textResource;
    /**
     * Exact strings accepted without asking the naming service; addValidValues appends and keeps
     * duplicates, while setValidValues replaces the whole list.
     */
    private List<String> validValues = new ArrayList<String>();

    public AutoCorrectionNameValidator(final NamingService namingService, final Class<? extends NamedEntity> namedEntityClass, final String alreadyUsedErrorMessage, final String illegalNameErrorMessage,
        TextResource textResource)
    {
      this.alreadyUsedErrorMessage = alreadyUsedErrorMessage;
      this.illegalNameErrorMessage = illegalNameErrorMessage;
      this.namingService = namingService;
      this.namedEntityClass = namedEntityClass;
      this.textResource = textResource;
    }

    public void addValidValues(final String... validValues)
    {
      this.validValues.addAll(Arrays.asList(validValues));
    }

    public void setValidValues(final String... validValues)
    {
      this.validValues = new ArrayList<String>(Arrays.asList(validValues));
    }

    /**
     * Only the allow-list lookup uses the trimmed text; the naming service judges the untrimmed
     * text, so "x " passes when "x" is listed even though the service never sees it.
     */
    public boolean isValid(String uncheckedString)
    {
      boolean result = true;

      if (uncheckedString == null)
      {
        uncheckedString = "";
      }

      if (validValues.contains(uncheckedString.trim()))
      {
        return true;
      }

      // A name the service calls invalid fails without the used check; a valid name fails only if
      // the service reports it as already used.
      if (namingService.isNameValid(namedEntityClass, uncheckedString))
      {
        if (namingService.isNameUsed(namedEntityClass, uncheckedString))
        {
          result = false;
        }
      }
      else
      {
        result = false;
      }

      return result;
    }

    /**
     * Text must not be null, since trim() is called directly; blank text yields "", so no message
     * shows for empty input even where empty is rejected.
     */
    public String getErrorMessage(final String text)
    {
      String errorMessage = "";

      if (text.trim().isEmpty())
      {
        return "";
      }

      int maximumTextWidth = namingService.maxNameLength(namedEntityClass);

      // Validity is checked on the untrimmed text but the used check on the trimmed text; a valid,
      // unused name leaves the message as "".
      if (namingService.isNameValid(namedEntityClass, text))
      {
        if (namingService.isNameUsed(namedEntityClass, text.trim()))
        {
          errorMessage = alreadyUsedErrorMessage;
        }

      }
      else
      {
        // An invalid name longer than the service's maximum, for example 40 characters against a
        // maximum of 30, gets the length message for 30; a shorter invalid name gets the
        // illegal-name message.
        if (text.length() > maximumTextWidth)
        {
          errorMessage = textResource.maximumTextLength(maximumTextWidth);
        }
        else
        {
          errorMessage = illegalNameErrorMessage;
        }
      }

      return errorMessage;
    }

    /**
     * A value that passes isValid, allow-listed ones included, comes back unchanged; otherwise the
     * naming service derives a unique name from the input.
     */
    public String getNearestValidValue(final String value)
    {
      if (isValid(value))
      {
        return value;
      }

      return namingService.makeUniqueName(namedEntityClass, value);
    }
  }
}
