/*
 * Supplies validators for variable names of a given NamedEntity class, in a plain and an English
 * form. The TextProvider, entity class and TextResource are passed on each call, so one provider
 * can serve several fields and entity types.
 */
package gui.program.validation;

import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamedEntity;
import com.ur.swing.TextProvider;
import com.ur.swing.validation.AutoCorrectionValidator;

public interface AssignmentNodeValidationStrategyProvider {
    AutoCorrectionValidator getVariableNameValidator(TextProvider validationStrategyLinker,
                                                     Class<? extends NamedEntity> entityClass,
                                                     TextResource textResource);

    AutoCorrectionValidator getVariableNameValidatorEnglish(TextProvider validationStrategyLinker,
                                                            Class<? extends NamedEntity> entityClass,
                                                            TextResource textResource);
}
