/*
 * Defers AssignmentNode.setVariableName_aroundBody4 so that around advice can run the name setter
 * body later through run.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ artifact
 */
public class AssignmentNode$AjcClosure5 extends AroundClosure {

    public AssignmentNode$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _$params) {
        // The slots are read as node, new name String and join point, so the array must be built
        // in that order.
        Object[] state = super.state;

        AssignmentNode.setVariableName_aroundBody4((AssignmentNode) state[0],
                (String) state[1], (JoinPoint) state[2]);


        return null;
    }
}
