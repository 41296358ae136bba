/*
 * Provides variable-name validators for timer nodes. The localized validator comes from
 * NameValidationFactory, using the constructor-injected naming service and the field-injected
 * textResource. The English validator wraps that validator, reusing its validity check and
 * correction. It builds its own fixed English error message from naming-service checks.
 * textResource is filled by field injection after the constructor runs, so both getters rely on
 * the injector having completed.
 */
package gui.program.validation.impl;

import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.swing.TextProvider;
import com.ur.swing.validation.AutoCorrectionValidator;

import gui.program.validation.TimerNodeValidationStrategyProvider;
import gui.tools.dialogs.input.NameValidationFactory;

import javax.inject.Inject;

public class TimerNodeValidationStrategyProviderImpl implements
    TimerNodeValidationStrategyProvider {

    public static final String VARIABLE_NAME_ALREADY_EXISTS = "Variable name already exists";
    /**
     * Format pattern for String.format; the single quotes around %d appear literally, giving for
     * example "Maximum of '20' characters."
     */
    public static final String MAXIMUM_OF_D_CHARACTERS = "Maximum of '%d' characters.";
    public static final String ILLEGAL_VARIABLE_NAME = "Illegal Variable Name";
    private NamingService namingService;

    /**
     * Field injection happens after construction, so this is null inside the constructor.
     */
    @Inject
    private TextResource textResource;

    @Inject
    public TimerNodeValidationStrategyProviderImpl(NamingService namingService) {
        this.namingService = namingService;
    }

    @Override
    public AutoCorrectionValidator getVariableNameValidator(final TextProvider originalTextProvider,
            final Class<? extends NamedEntity> namedEntityClass) {
        return NameValidationFactory.getVariableNameValidator(originalTextProvider,
            namingService, namedEntityClass, textResource);
    }

    @Override
    public AutoCorrectionValidator getVariableNameValidatorEnglish(
            final TextProvider originalTextProvider,
            final Class<? extends NamedEntity> namedEntityClass) {
        final AutoCorrectionValidator variableNameValidator =
                getVariableNameValidator(originalTextProvider, namedEntityClass);
        return new AutoCorrectionValidator() {

            @Override
            public String getNearestValidValue(String value) {
                return variableNameValidator.getNearestValidValue(value);
            }

            @Override
            public boolean isValid(String uncheckedString) {
                return variableNameValidator.isValid(uncheckedString);
            }

            @Override
            public String getErrorMessage(String text) {
                // text must be non-null because trim is called on it. A blank value gets an empty
                // message. An invalid name gets either the length message or the illegal-name
                // message. A max length of 20 and a 25-character name give "Maximum of '20'
                // characters."; a 10-character invalid name gives ILLEGAL_VARIABLE_NAME.
                if (text.trim().isEmpty()) {
                    return "";
                } else if (!namingService.isNameValid(namedEntityClass, text)) {
                    int maximumTextWidth = namingService.maxNameLength(namedEntityClass);
                    if (text.length() > maximumTextWidth) {
                        return String.format(MAXIMUM_OF_D_CHARACTERS, maximumTextWidth);
                    } else {
                        return ILLEGAL_VARIABLE_NAME;
                    }
                } else if (namingService.isNameUsed(namedEntityClass, text.trim())) {
                    return VARIABLE_NAME_ALREADY_EXISTS;
                }
                // Reached when the name is valid and unused, so this message is also returned in
                // that case.
                return ILLEGAL_VARIABLE_NAME;
            }
        };
    }

}
