/*
 * Defers AssignmentNode.setExpression_aroundBody8, a second expression setter body, so that around
 * advice can run it later through run with the captured arguments.
 */
package gui.program;

import com.ur.swing.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ artifact
 */
public class AssignmentNode$AjcClosure9 extends AroundClosure {

    public AssignmentNode$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _$params) {
        // The slots are cast as node, ExpressionBranchNode and join point; run returns null
        // because the body returns nothing.
        Object[] state = super.state;

        AssignmentNode.setExpression_aroundBody8((AssignmentNode) state[0],
                (ExpressionBranchNode) state[1], (JoinPoint) state[2]);


        return null;
    }
}
