/*
 * Defers AssignmentNode.setVariable_aroundBody2 so that around advice can run the real setter body
 * later through run, using the arguments captured when the closure was built.
 */
package gui.program;

import com.ur.view.variables.core.Variable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ artifact
 */
public class AssignmentNode$AjcClosure3 extends AroundClosure {

    public AssignmentNode$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _$params) {
        // The state array must hold the node, the new Variable and the join point in that order,
        // because run casts each slot to that type.
        Object[] state = super.state;

        AssignmentNode.setVariable_aroundBody2((AssignmentNode) state[0],
                (Variable) state[1], (JoinPoint) state[2]);


        return null;
    }
}
