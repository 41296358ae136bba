package gui.controllerinterface;

import com.ur.lang.StringUtils;
import com.ur.swing.expression.ExpressionValidator;
import com.ur.view.hmc.ControllerRPC;

/**
 * Validates an expression by wrapping it as the condition of an if statement
 * and letting the controller analyse it.
 */
public class DefaultExpressionValidatorImpl implements ExpressionValidator {

    private final ControllerRPC hmc = new ControllerRPCImpl();

    @Override
    public boolean isValid(final String expression) {
        if(StringUtils.isNullOrOnlyWhitespace(expression)) return true;
        try {
            final String expr = "if (" + expression + "): end";
            final String ast = hmc.analyseExpression(expr);
            return !StringUtils.isNullOrEmpty(ast);
        }
        catch (RuntimeException exception) {
            return false;
        }
    }
}
