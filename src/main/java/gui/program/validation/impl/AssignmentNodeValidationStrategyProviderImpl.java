/*
 * Supplies variable-name validators for assignment nodes by delegating to NameValidationFactory
 * with the injected NamingService. The English variant reuses the localized validator for validity
 * and correction. It replaces only the error text with fixed English constants chosen by querying
 * the naming service.
 */
package gui.program.validation.impl;

import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.swing.TextProvider;
import com.ur.swing.validation.AutoCorrectionValidator;

import gui.program.validation.AssignmentNodeValidationStrategyProvider;
import gui.tools.dialogs.input.NameValidationFactory;

import javax.inject.Inject;

public class AssignmentNodeValidationStrategyProviderImpl implements AssignmentNodeValidationStrategyProvider {
    /**
     * Shared by the localized factory call and the English error-message logic.
     */
    private NamingService namingService;

    @Inject
    public AssignmentNodeValidationStrategyProviderImpl(NamingService namingService) {
        this.namingService = namingService;
    }

    @Override
    public AutoCorrectionValidator getVariableNameValidator(TextProvider originalTextProvider, Class<? extends NamedEntity> namedEntityClass, TextResource textResource) {
        return NameValidationFactory.getVariableNameValidator(
                originalTextProvider,
                namingService,
                namedEntityClass,
                textResource
        );
    }

    @Override
    public AutoCorrectionValidator getVariableNameValidatorEnglish(TextProvider originalTextProvider, final Class<? extends NamedEntity> namedEntityClass, final TextResource textResource) {
        final AutoCorrectionValidator variableNameValidator = getVariableNameValidator(originalTextProvider, namedEntityClass, textResource);
        return new AutoCorrectionValidator() {
            @Override
            public String getNearestValidValue(String invalidText) {
                return variableNameValidator.getNearestValidValue(invalidText);
            }

            @Override
            public boolean isValid(String text) {
                return variableNameValidator.isValid(text);
            }

            @Override
            public String getErrorMessage(String text) {
                // Blank or whitespace-only text yields an empty message.
                if (text.trim().isEmpty()) {
                    return "";
                }

                // A syntactically valid name gets the "already exists" message only if its trimmed
                // form is in use. Validity is checked on the untrimmed text.
                if (namingService.isNameValid(namedEntityClass, text)) {
                    if (namingService.isNameUsed(namedEntityClass, text.trim())) {
                        return VARIABLE_NAME_ALREADY_EXISTS;
                    }
                } else {
                    // For an invalid name longer than the limit, a limit of 20 and a 25-character
                    // name give "Maximum of '20' characters.". Shorter invalid names fall through
                    // to the illegal-name message.
                    int maximumTextWidth = namingService.maxNameLength(namedEntityClass);
                    if (text.length() > maximumTextWidth) {
                        return String.format(MAXIMUM_OF_D_CHARACTERS, maximumTextWidth);
                    }
                }
                // Also reached when a valid name is not in use.
                return ILLEGAL_VARIABLE_NAME;
            }
        };
    }

    public static final String ILLEGAL_VARIABLE_NAME = "Illegal Variable Name";
    public static final String MAXIMUM_OF_D_CHARACTERS = "Maximum of '%d' characters.";
    public static final String VARIABLE_NAME_ALREADY_EXISTS = "Variable name already exists";
}
