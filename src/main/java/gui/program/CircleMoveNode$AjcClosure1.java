/*
 * Defers CircleMoveNode.setOrientationMode_aroundBody0 so that around advice can run the
 * orientation setter body later through run.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ artifact
 */
public class CircleMoveNode$AjcClosure1 extends AroundClosure {

    public CircleMoveNode$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _$params) {
        // The slots are cast as node, OrientationMode and join point; run returns null because the
        // body returns nothing.
        Object[] state = super.state;

        CircleMoveNode.setOrientationMode_aroundBody0(
                (CircleMoveNode) state[0],
                (CircleMoveNode.OrientationMode) state[1],
                (JoinPoint) state[2]);


        return null;
    }
}
