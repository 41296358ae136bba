/*
 * Checks a user expression by asking the controller to analyse it as the right-hand side of an
 * assignment; null or blank input counts as valid.
 */
package gui.controllerinterface;

import com.ur.lang.StringUtils;
import com.ur.swing.expression.ExpressionValidator;
import com.ur.view.hmc.ControllerRPC;

/** Validates an assignment expression using the controller conversation. */
public class AssignmentExpressionValidatorImpl implements ExpressionValidator {

    private final ControllerRPC hmc = new ControllerRPCImpl();

    @Override
    public boolean isValid(final String expression) {
        if(StringUtils.isNullOrOnlyWhitespace(expression)) return true;
        try {
            // The prefix turns, for example, "3 + x" into "var_1 = 3 + x". A non-empty analysis
            // result means valid, and any RuntimeException from the call means invalid.
            final String expr = "var_1 = " + expression;
            final String ast = hmc.analyseExpression(expr);
            return !StringUtils.isNullOrEmpty(ast);
        }
        catch (RuntimeException exception) {
            return false;
        }
    }
}
