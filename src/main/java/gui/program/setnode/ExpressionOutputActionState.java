/*
 * Sets an output pin to the result of a user expression. Script generation passes the expression's
 * script text to the pin's setter code. Command text shows the expression's display text. The
 * state is defined only when the pin reference exists and both the reference and the expression
 * report themselves defined.
 */
package gui.program.setnode;

import com.ur.lang.StringUtils;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.expression.Expression;

import java.util.Collection;

public class ExpressionOutputActionState implements ActionState {

    public final Expression expression;
    public final PinReference pinReference;


    public ExpressionOutputActionState(PinReference pinReference, Expression expression) {
        this.pinReference = pinReference;
        this.expression = expression;
    }

    public ExpressionOutputActionState() {
        // Supplies an empty Expression rather than null, so generateCode can call it without a
        // check.
        this(null, new Expression());
    }

    @Override
    public void generateCode(ScriptWriter scriptGenerator) {
        // Script text is used here, while getCommand shows getText.
        getGeneratedScriptCode(scriptGenerator, expression.getScriptCodeText());
    }


    private void getGeneratedScriptCode(ScriptWriter writer, String value) {
        // Nothing is written when the reference is null or no longer resolves to a pin.
        if(pinReference == null){
            return;
        }
        Pin<?> pin = pinReference.dereference();
        if(pin == null){
            return;
        }
        writer.assignPinToValue(pin.generateSetterScriptCode(value));
    }


    @Override
    public ActionState substituteReference(Object old, Object substitute) {
        if (pinReference == old && substitute instanceof PinReference) {
            // The same Expression instance is carried into the new state, so both states hold that
            // one object.
            return new ExpressionOutputActionState((PinReference) substitute, expression);
        }

        return this;
    }

    @Override
    public void collectInternalEntities(Collection<Object> result) {
        result.add(pinReference);
        // Besides the pin reference, adds the program entities the expression itself refers to.
        expression.getExpression().getProgramEntities(result);
    }

    @Override
    public boolean isUndefined() {
        // Example: a defined pin with an undefined expression is undefined, and a null reference
        // is undefined whatever the expression.
        if (pinReference != null) {
            if (!pinReference.isUndefined() && !expression.isUndefined()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getCommand(String NA_FOR_LANGUAGE_PACK) {
        // Also returns the bare prefix when expression is null, which only an explicit constructor
        // call with null can produce.
        if(pinReference == null || expression == null) { return NA_FOR_LANGUAGE_PACK; }
        Pin<?> pin = pinReference.dereference();

        String pinName;

        if(pin == null) {
            pinName = pinReference.getKey();
        }
        else if(StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName())){
            pinName = pin.getShortName();
        }
        else {
            pinName = pin.getDefinedName();
        }

        return NA_FOR_LANGUAGE_PACK + " " + pinName + "=" + expression.getText();
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExpressionOutputActionState)) return false;

        ExpressionOutputActionState that = (ExpressionOutputActionState) o;

        // Equal only when both expression and pin reference match, with null matching null.
        if (expression != null ? !((Object) expression).equals(that.expression) : that.expression != null) return false;
        return pinReference != null ? pinReference.equals(that.pinReference) : that.pinReference == null;

    }

    @Override
    public int hashCode() {
        int result = expression != null ? expression.hashCode() : 0;
        result = 31 * result + (pinReference != null ? pinReference.hashCode() : 0);
        return result;
    }
}
