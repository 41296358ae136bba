/*
 * AroundClosure whose run casts state slots 0 to 2 to the factory, the SuppressedNode and the
 * JoinPoint, and returns unpackSuppressedNode_aroundBody12's result.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure13 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return EntityFactoryImpl.unpackSuppressedNode_aroundBody12((EntityFactoryImpl) state[0], (SuppressedNode) state[1], (JoinPoint) state[2]);
    }
}
