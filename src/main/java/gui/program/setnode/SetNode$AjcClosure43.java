/*
 * AspectJ around-advice closure: run casts the state captured at construction to SetNode,
 * ExpressionBranchNode and JoinPoint, calls setExpression_aroundBody42 with them, and returns
 * null.
 */
package gui.program.setnode;

import com.ur.swing.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNode$AjcClosure43 extends AroundClosure {
    public SetNode$AjcClosure43(Object[] mstate) {
        super(mstate);
    }

    public Object run(Object[] state) {
        Object[] mstate = this.state;
        SetNode.setExpression_aroundBody42((SetNode) mstate[0], (ExpressionBranchNode) mstate[1],
                (JoinPoint) mstate[2]);
        return null;
    }
}
