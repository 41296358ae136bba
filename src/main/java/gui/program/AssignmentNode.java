/*
 * A program node that assigns a value to a Variable. The value comes either from an expression or,
 * at run time, from a request to the primary client built from a message and a value type. Public
 * setters build a join point from a static part set up in the static block, wrap the change in an
 * AspectJ closure and pass it to ProgramUndoRedoAspect, so the advice decides when the change
 * runs. doSubstituteReference goes to ProgramEntitiesChangeAspect instead. The setter bodies store
 * a value and call textHasChanged only when it differs. isUndefined decides whether
 * generateScriptCode writes the assignment, and toString builds display text from the same fields.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChangeAspect;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.scriptconverter.ScriptConverter;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.LanguageConfiguration;
import com.ur.swing.expression.Expression;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.field.ExpressionNodeProperty;
import com.ur.view.Settings;
import com.ur.view.variables.core.Variable;

import gui.tools.LanguagePack;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds the assigned variable, the Expression, the value source, the requested value type and the
 * message; script output, toString, clone and entity substitution all read these same fields.
 */
@SuppressWarnings("serial")
public class AssignmentNode 
extends AbstractProgramNode 
implements Cloneable, ExpressionNodeProperty, com.ur.view.program.CommandPanelProvider 
{
    private static final long serialVersionUID = 154L;

    /**
     * Flags passed to the AspectJ closures when linking them to their join points
     */
    private static final int CLOSURE_FLAGS = 69648;

    /**
     * Selects the right-hand side of the assignment: EXPRESSION uses the expression's script text
     * and OPERATOR uses the request call from operatorAsString; a null field is read back as
     * EXPRESSION by getValueSource.
     */
    public static enum ValueSource {
        EXPRESSION,
        OPERATOR
    }

    /**
     * Chooses which request_..._from_primary_client call operatorAsString writes, and which type
     * name toString shows when the message is empty; STRING is reached through the default branch
     * of operatorAsString.
     */
    public static enum OperatorValueType {
        BOOLEAN,
        INTEGER,
        FLOAT,
        STRING        
    }
    
    /**
     * The variable that is assigned to
     */
    
    private Variable variable;

    /**
     * The expression of whole assignment string
     */
    private Expression expr = new Expression();
    
    /**
     * The value source of the assignment, either from expression or an operator
     */
    private ValueSource valueSource = ValueSource.EXPRESSION;
    
    /**
     * The value type of the assignment which needs the value from operator
     */
    private OperatorValueType operatorValueType = OperatorValueType.INTEGER;
    
    /**
     * The message shown to the operator when the value is requested
     */
    private String assignmentOperatorMessage = "";
    
    /**
     * Only the node type name is set here; the fields keep their initial defaults of an empty
     * Expression, EXPRESSION source, INTEGER type and an empty message.
     */
    public AssignmentNode() {
        setNodeTypeName(LanguagePack.getCommandNamesResource().Assignment());
    }
        
    public Variable getVariable() {
        return variable;
    }
    
    /**
     * Sets the variable. Does not generate a program changed event.
     * 
     * @param variable The variable that will be set.
     */
    
    public void setVariableWithoutChangeNotification(Variable variable) {
        // Skips both the equality check and the textHasChanged call that setVariableImpl makes,
        // and runs no advice.
        this.variable = variable;
    }
    
    /**
     * Builds a join point for this call and hands a stack-linked closure holding this, the
     * variable and the join point to ProgramUndoRedoAspect's around advice; the advice, not this
     * method, decides when the closure proceeds.
     */
    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setVariable(Variable variable) {
        JoinPoint joinPoint = Factory.makeJP(setVariableJp, this, this, variable);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        AroundClosure closure = new AssignmentNode$AjcClosure3(new Object[] { this, variable, joinPoint });
        ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(CLOSURE_FLAGS);
        try {
            aspect.aroundAnnotatedMethod(proceedingJoinPoint);
        } finally {
            // A stack-linked closure must be unlinked after the advice, and the finally block does
            // this even when the advice throws.
            closure.unlink();
        }
    }

    /**
     * This is the change body run by AjcClosure1. EqualsUtil.equals compares the old and new
     * variable, and only a differing one is stored and reported through textHasChanged, so setting
     * the same variable twice gives a single notification.
     */
    static final void setVariableImpl(AssignmentNode node, Variable variable, JoinPoint point) {
        if (EqualsUtil.equals(node.getVariable(), variable) == false) {
            node.variable = variable;
            node.textHasChanged();
        }
    }

    /**
     * Runs ProgramEntitiesChangeAspect's around advice on a closure that calls setVariableImpl,
     * reusing the join point it is given, so the entities advice surrounds the actual field write;
     * the finally block clears the stack link whatever the advice does.
     */
    static final void setVariable_aroundBody2(AssignmentNode node, Variable variable, JoinPoint point) {
        ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
        AroundClosure closure = new AssignmentNode$AjcClosure1(new Object[] { node, variable, point });
        ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(CLOSURE_FLAGS);
        try {
            aspect.aroundAnnotatedMethod(proceedingJoinPoint);
        } finally {
            closure.unlink();
        }
    }

    /**
     * Reads through getVariable(), so a variable must already be set.
     */
    public String getVariableName() {
        return getVariable().getName();
    }
    
    /**
     * Uses the plain linkClosureAndJoinPoint form, not the stack-linked one, so there is no
     * finally block that unlinks the closure.
     */
    @ProgramNodeChange
    @CompoundProgramChange
    public void setVariableName(String newName) {
        JoinPoint joinPoint = Factory.makeJP(setVariableNameJp, this, this, newName);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        AroundClosure closure = new AssignmentNode$AjcClosure5(new Object[] { this, newName, joinPoint });
        aspect.aroundAnnotatedMethod(closure.linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Renames the Variable object held by this node instead of assigning a new one; an equal name
     * does nothing, and textHasChanged is skipped.
     */
    static final void setVariableName_aroundBody4(AssignmentNode node, String newName, JoinPoint point) {
        if (EqualsUtil.equals(node.getVariableName(), newName) == false) {
            node.getVariable().setName(newName);
            node.textHasChanged();
        }
    }
    
    /**
     * Lazily recreates an empty Expression when expr is null, so expr is non-null before
     * getExpression is called on it.
     */
    public ExpressionBranchNode getExpression() {
        if (expr == null) {
            expr = new Expression();
        }
        return expr.getExpression();
    }
    
    /**
     * Follows the same advice pattern as setVariable, with the expression tree as the argument.
     */
    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setExpression(ExpressionBranchNode expression) {
        JoinPoint joinPoint = Factory.makeJP(setExpressionJp, this, this, expression);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        AroundClosure closure = new AssignmentNode$AjcClosure9(new Object[] { this, expression, joinPoint });
        ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(CLOSURE_FLAGS);
        try {
            aspect.aroundAnnotatedMethod(proceedingJoinPoint);
        } finally {
            closure.unlink();
        }
    }

    /**
     * Compares the current tree with the new one through EqualsUtil; only on a difference is the
     * new tree stored in expr and textHasChanged called.
     */
    static final void setExpression_aroundBody6(AssignmentNode node, ExpressionBranchNode expression, JoinPoint point) {
        if (EqualsUtil.equals(node.expr.getExpression(), expression) == false) {
            node.expr.setExpression(expression);
            node.textHasChanged();
        }
    }

    /**
     * Runs ProgramEntitiesChangeAspect's around advice on a stack-linked closure holding the node,
     * expression and join point, and unlinks it in finally.
     */
    static final void setExpression_aroundBody8(AssignmentNode node, ExpressionBranchNode expression, JoinPoint point) {
        ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
        AroundClosure closure = new AssignmentNode$AjcClosure7(new Object[] { node, expression, point });
        ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(CLOSURE_FLAGS);
        try {
            aspect.aroundAnnotatedMethod(proceedingJoinPoint);
        } finally {
            closure.unlink();
        }
    }

    /**
     * Repairs a null valueSource to EXPRESSION and stores it, so isUndefined, expressionAsString
     * and toString all read null as EXPRESSION.
     */
    public ValueSource getValueSource() {
        if (valueSource == null) {
            valueSource = ValueSource.EXPRESSION;
        }
        return this.valueSource;
    }

    /**
     * Follows the same plain-link pattern as setVariableName; AjcClosure11 runs setValueSourceImpl
     * when the advice proceeds.
     */
    @ProgramNodeChange
    public void setValueSource(ValueSource newValueSource) {
        JoinPoint joinPoint = Factory.makeJP(setValueSourceJp, this, this, newValueSource);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        AroundClosure closure = new AssignmentNode$AjcClosure11(new Object[] { this, newValueSource, joinPoint });
        aspect.aroundAnnotatedMethod(closure.linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Enum constants compare by identity, so != detects a change. Passing null stores null, which
     * getValueSource later turns into EXPRESSION.
     */
    static final void setValueSourceImpl(AssignmentNode node, ValueSource newValueSource, JoinPoint point) {
        if (node.valueSource != newValueSource) {
            node.valueSource = newValueSource;
            node.textHasChanged();
        }
    }

    public OperatorValueType getOperatorValueType() {
        return this.operatorValueType;
    }

    /**
     * Routes through ProgramUndoRedoAspect to setOperatorValueTypeImpl via AjcClosure13.
     */
    @ProgramNodeChange
    public void setOperatorValueType(OperatorValueType newOperatorValueType) {
        JoinPoint joinPoint = Factory.makeJP(setOperatorValueTypeJp, this, this, newOperatorValueType);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        AroundClosure closure = new AssignmentNode$AjcClosure13(new Object[] { this, newOperatorValueType, joinPoint });
        aspect.aroundAnnotatedMethod(closure.linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Compares the enum by identity; only a new type is stored and reported through
     * textHasChanged.
     */
    static final void setOperatorValueTypeImpl(AssignmentNode node, OperatorValueType newOperatorValueType, JoinPoint point) {
        if (node.operatorValueType != newOperatorValueType) {
            node.operatorValueType = newOperatorValueType;
            node.textHasChanged();
        }
    }

    public String getAssignmentOperatorMessage() {
        return this.assignmentOperatorMessage;
    }

    /**
     * Routes through ProgramUndoRedoAspect to setAssignmentOperatorMessageImpl via AjcClosure15.
     */
    @ProgramNodeChange
    public void setAssignmentOperatorMessage(String assignmentOperatorMessage) {
        JoinPoint joinPoint = Factory.makeJP(setAssignmentOperatorMessageJp, this, this, assignmentOperatorMessage);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        AroundClosure closure = new AssignmentNode$AjcClosure15(new Object[] { this, assignmentOperatorMessage, joinPoint });
        aspect.aroundAnnotatedMethod(closure.linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Maps null to the empty string before comparing, so null and "" count as the same message and
     * this path never stores null; for example, setting null while the message is already empty
     * changes nothing.
     */
    static final void setAssignmentOperatorMessageImpl(AssignmentNode node, String assignmentOperatorMessage, JoinPoint point) {
        if(assignmentOperatorMessage == null) {
            assignmentOperatorMessage = "";
        }
        if(EqualsUtil.equals(node.assignmentOperatorMessage, assignmentOperatorMessage) == false) {
            node.assignmentOperatorMessage = assignmentOperatorMessage;
            node.textHasChanged();
        }
    }

    /**
     * The node is undefined when it has no variable or the variable itself is undefined. Otherwise
     * an EXPRESSION assignment depends on the expression, while an OPERATOR assignment counts as
     * defined because its value is requested when the script runs.
     */
    @Override
    public boolean isUndefined() {
        if (getVariable() == null || getVariable().isUndefined()) {
            return true;
        } else {
            switch (getValueSource()) {
            case EXPRESSION:
                return expr.isUndefined();
            case OPERATOR:
                return false;
            default:
                return true;
            }
        }
    }

    /**
     * Always writes the program label between scriptBegin and scriptEnd, but adds the global
     * variable assignment only for a defined node.
     */
    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        scriptBegin(writer);
        writer.writeProgramLabel(this);
            
        // isUndefined has already ruled out a null variable here, so getScriptName can be called
        // on it.
        if (!isUndefined())
            writer.globalVariable(getVariable().getScriptName(), this.expressionAsString() );
                        
        scriptEnd(writer);
        return writer;
    }
    
    /**
     * Returns the right-hand side of the assignment: the expression's script text for EXPRESSION,
     * and the request call from operatorAsString for any other source.
     */
    private String expressionAsString() {
        switch (getValueSource()) {
        case EXPRESSION:
            return this.expr.getScriptCodeText();
        default:
            return this.operatorAsString();
        }
    }
    
    /**
     * Picks the request function by operatorValueType and wraps the message converted by
     * ScriptConverter.toScriptCode(message, true). For example, INTEGER with the message Count
     * gives request_integer_from_primary_client( followed by the converted message and a closing
     * parenthesis.
     */
    private String operatorAsString() {
        switch (this.operatorValueType) {
        case BOOLEAN:
            return "request_boolean_from_primary_client(" + ScriptConverter.toScriptCode(this.getAssignmentOperatorMessage(), true) + ")";
        case INTEGER:
            return "request_integer_from_primary_client(" + ScriptConverter.toScriptCode(this.getAssignmentOperatorMessage(), true) + ")";
        case FLOAT:
            return "request_float_from_primary_client(" + ScriptConverter.toScriptCode(this.getAssignmentOperatorMessage(), true) + ")";
        default:
            return "request_string_from_primary_client(" + ScriptConverter.toScriptCode(this.getAssignmentOperatorMessage(), true) + ")";
        }
    }
    
    /**
     * Returns display text, as opposed to getScriptCodeText, which supplies the script output.
     */
    public String getExpressionText() {
        return expr.getText();
    }
    
    /**
     * Adds the entities referenced by the expression tree first, then the assigned variable, which
     * matches the two places doSubstituteReferenceImpl can replace.
     */
    @Override
    protected void getInternalProgramEntities(Collection<Object> entities) {
        if (expr != null) expr.getExpression().getProgramEntities(entities);
        entities.add(variable);
    }

    /**
     * Only ProgramEntitiesChangeAspect advises this method; the advice returns an Object, which
     * Conversions.booleanValue unboxes.
     */
    @ProgramEntitiesChange
    protected boolean doSubstituteReference(Object original, Object substitute) {
        JoinPoint joinPoint = Factory.makeJP(doSubstituteReferenceJp, this, this, original, substitute);
        ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
        AroundClosure closure = new AssignmentNode$AjcClosure17(new Object[] { this, original, substitute, joinPoint });
        return Conversions.booleanValue(aspect.aroundAnnotatedMethod(closure.linkClosureAndJoinPoint(CLOSURE_FLAGS)));
    }

    /**
     * Reports whether anything was replaced. The expression tree substitutes its own references
     * first. The variable is then swapped only when it is the same object as original (reference
     * ==) and substitute is a Variable; for example, an expression with no match plus a matching
     * variable gives false, then true. A substitute that is not a Variable leaves the variable
     * untouched, and no textHasChanged is called here.
     */
    static final boolean doSubstituteReferenceImpl(AssignmentNode node, Object original, Object substitute, JoinPoint point) {
        boolean result = false;
        
        // The |= operator folds in the expression's result, and a null expr counts as no
        // replacement.
        result |= (node.expr == null ? false : node.expr.getExpression().substituteReference(original, substitute));
        
        if (node.variable == original && substitute instanceof Variable) {
            node.variable = (Variable)substitute;
            result = true;
        }
        
        return result;
    }

    @Override
    public Class<gui.commandpanels.AssignmentCard> getCardClass() {
        return gui.commandpanels.AssignmentCard.class;
    }

    /**
     * Sets the new node's expr to expr.clone() instead of this node's reference; a null expr stays
     * as super.clone() left it, and variable is not reassigned here.
     */
    @Override
    public AssignmentNode clone() {
        AssignmentNode newNode = (AssignmentNode) super.clone();

        if (expr != null) newNode.expr = expr.clone();
        
        return newNode;   
    }

    /**
     * Builds the variable's text (or ... when there is none), then an assignment sign, then the
     * value. For EXPRESSION the value is the expression text, or ... when it is empty. For
     * OPERATOR it is the message in single quotes, or the language pack's type name when the
     * message is null or empty.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        
        if (getVariable() == null) {
            sb.append("...");
        } else {
            sb.append(getVariable());
        }

        // Japanese settings use the two-character := form, and every other language gets the
        // single character given by the Unicode escape.
        if (Settings.getLanguage().equals(LanguageConfiguration.SupportedLanguage.jp)) {
            sb.append(":=");
        } else {
            sb.append("\u2254");
        }
        
        switch (getValueSource()) {
        case EXPRESSION:
            if (expr.getText().equals("")) {
                sb.append("...");
            } else {
                sb.append(expr.getText());
            }
            break;
        case OPERATOR:
            // An empty message falls back to the type name, so the text still shows what kind of
            // value will be requested.
            if(this.assignmentOperatorMessage != null && !"".equals(this.assignmentOperatorMessage)) {
                String operatorValue = "'" + this.assignmentOperatorMessage + "'";
                sb.append(operatorValue);
            } else {
                switch(this.operatorValueType) {
                case BOOLEAN:
                    sb.append(LanguagePack.getCommandNamesResource().getBoolean());
                    break;
                case INTEGER:
                    sb.append(LanguagePack.getCommandNamesResource().getInteger());
                    break;
                case FLOAT:
                    sb.append(LanguagePack.getCommandNamesResource().getFloat());
                    break;
                case STRING:
                    sb.append(LanguagePack.getCommandNamesResource().getString());
                    break;
                }                
            }     
            break;
        }
        
        return sb.toString();
    }
    
    /*************************************************************************************************
     * AspectJ join point static parts
     *************************************************************************************************/
    private static final JoinPoint.StaticPart setVariableJp;
    /**
     * Each advised method has one static part here, which records its signature for the join
     * points that Factory.makeJP builds on every call.
     */
    private static final JoinPoint.StaticPart setVariableNameJp;
    private static final JoinPoint.StaticPart setExpressionJp;
    private static final JoinPoint.StaticPart setValueSourceJp;
    private static final JoinPoint.StaticPart setOperatorValueTypeJp;
    private static final JoinPoint.StaticPart setAssignmentOperatorMessageJp;
    private static final JoinPoint.StaticPart doSubstituteReferenceJp;

    static {
        // These static parts are built once when the class loads, before any setter can read them
        // through Factory.makeJP; the modifier strings and trailing numbers are passed to Factory
        // unchanged.
        Factory factory = new Factory("AssignmentNode.java", AssignmentNode.class);
        setVariableJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setVariable", "gui.program.AssignmentNode", "com.ur.view.variables.core.Variable", "variable", "", "void"), 46);
        setVariableNameJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setVariableName", "gui.program.AssignmentNode", "java.lang.String", "newName", "", "void"), 63);
        setExpressionJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setExpression", "gui.program.AssignmentNode", "com.ur.swing.expression.ExpressionBranchNode", "expression", "", "void"), 82);
        setValueSourceJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setValueSource", "gui.program.AssignmentNode", "gui.program.AssignmentNode$ValueSource", "newValueSource", "", "void"), 97);
        setOperatorValueTypeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setOperatorValueType", "gui.program.AssignmentNode", "gui.program.AssignmentNode$OperatorValueType", "newOperatorValueType", "", "void"), 109);
        setAssignmentOperatorMessageJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAssignmentOperatorMessage", "gui.program.AssignmentNode", "java.lang.String", "assignmentOperatorMessage", "", "void"), 121);
        doSubstituteReferenceJp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "doSubstituteReference", "gui.program.AssignmentNode", "java.lang.Object:java.lang.Object", "original:substitute", "", "boolean"), 196);
    }

}
