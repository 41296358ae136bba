/*
 * Wraps a Variable as an expression leaf: it displays the variable's toString and emits the
 * variable's script name as script code. The variable can be replaced through setVariable or
 * substituteReference, and a null variable counts as undefined. Equality and hashing use the
 * variable. toString gives a debug form built from the variable's name rather than the display
 * text.
 */
package com.ur.view.domain.program.expression;

import com.ur.lang.EqualsUtil;
import com.ur.swing.expression.ExpressionLeafNode;
import com.ur.view.variables.core.Variable;

import java.util.Collection;

import javax.inject.Inject;

public class ExpressionVariableNode extends ExpressionLeafNode
{
    private Variable variable;
    
    /**
     * This injectable constructor leaves the variable null until setVariable is called, while
     * generateText, generateScriptCode and getLength all dereference it.
     */
    @Inject
    private ExpressionVariableNode()
    {
        super();
    }
    
    public ExpressionVariableNode(Variable variable)
    {
        this.variable = variable;
    }
    
    @Override
    public ExpressionVariableNode clone()
    {
        ExpressionVariableNode clone = new ExpressionVariableNode(variable);
        return clone;
    }
    
    public Variable getVariable()
    {
        return this.variable;
    }
    
    public void setVariable(Variable variable)
    {
        this.variable = variable;
    }
    
    @Override
    public void generateText(StringBuffer s)
    {
        s.append(this.variable.toString());
    }
    
    @Override
    public String generateScriptCode()
    {
       return variable.getScriptName();
    }
    
    @Override
    public int getLength()
    {
        return variable.toString().length();
    }
    
    /**
     * Produces a debug form; for example, a variable named "v1" gives ExpVarNode:'v1'. The
     * displayed text comes from generateText instead.
     */
    @Override
    public String toString()
    {
        return new StringBuilder()
            .append("ExpVarNode:'")
            .append(variable.getName())
            .append("'")
            .toString();
    }

    @Override
    public void getProgramEntities(Collection<Object> collection)
    {
        collection.add(variable);
    }

    @Override
    public boolean substituteReference(Object original, Object substitute)
    {
        boolean result = false;
        // Replaces the variable only when the exact instance matches and the substitute is a
        // Variable; otherwise it returns false.
        if (this.variable == original && substitute instanceof Variable)
        {
            this.variable = (Variable)substitute;
            result = true;
        }
        return result;
    }
    
    @Override
    public boolean isUndefined()
    {
        // A missing variable is treated as undefined instead of being dereferenced.
        if(variable != null){
             return variable.isUndefined();
        }else{
            return true;
        }
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (o instanceof ExpressionVariableNode)
        {
            ExpressionVariableNode other = (ExpressionVariableNode)o;
            return EqualsUtil.equals(this.variable, other.variable);
        }
        return false;
    }

    
    @Override
    public int hashCode()
    {
        return variable == null ? 0 : variable.hashCode();
    }
}
