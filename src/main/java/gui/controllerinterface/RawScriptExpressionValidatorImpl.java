package gui.controllerinterface;

import com.ur.lang.StringUtils;
import com.ur.swing.expression.ExpressionValidator;
import com.ur.view.hmc.ControllerRPC;

/**
 * Validates a raw script expression by passing it unchanged to the controller
 * for analysis.
 */
public class RawScriptExpressionValidatorImpl implements ExpressionValidator {

    private final ControllerRPC hmc = new ControllerRPCImpl();

    @Override
    public boolean isValid(final String expression) {
        if(StringUtils.isNullOrOnlyWhitespace(expression)) return true;
        try {
            final String ast = hmc.analyseExpression(expression);
            return !StringUtils.isNullOrEmpty(ast);
        }
        catch (RuntimeException exception) {
            return false;
        }
    }
}
