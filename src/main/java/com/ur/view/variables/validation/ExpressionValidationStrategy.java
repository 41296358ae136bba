/*
 * Adapts an AssignmentExpressionValidatorImpl to the ValidationStrategy interface. Each strategy
 * instance creates its own validator once, isValid passes the whole text to it, and
 * getErrorMessage ignores its input.
 */
package com.ur.view.variables.validation;

import com.ur.swing.expression.ExpressionValidator;
import com.ur.swing.validation.ValidationStrategy;

import gui.controllerinterface.AssignmentExpressionValidatorImpl;

@SuppressWarnings("squid:S1186")
public class ExpressionValidationStrategy implements ValidationStrategy
{
    private ExpressionValidator expressionValidator = new AssignmentExpressionValidatorImpl();

    /** {@inheritDoc} */
    @Override
    public boolean isValid(final String text)
    {
        return expressionValidator.isValid(text);
    }

    /** {@inheritDoc} */
    @Override
    public String getErrorMessage(final String text)
    {
        return "";
    }

}
