/*
 * Supplies validators for timer variable names, plain and English, for a given NamedEntity class.
 * Unlike the assignment provider's methods, these take no TextResource, only the TextProvider and
 * the entity class.
 */
package gui.program.validation;

import com.ur.lang.naming.NamedEntity;
import com.ur.swing.TextProvider;
import com.ur.swing.validation.AutoCorrectionValidator;

public interface TimerNodeValidationStrategyProvider {
    AutoCorrectionValidator getVariableNameValidator(TextProvider validationStrategyLinker,
                                                     Class<? extends NamedEntity> entityClass);

    AutoCorrectionValidator getVariableNameValidatorEnglish(TextProvider validationStrategyLinker,
                                                            Class<? extends NamedEntity> entityClass);
}
