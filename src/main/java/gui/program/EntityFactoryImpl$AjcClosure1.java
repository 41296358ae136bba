/*
 * AroundClosure whose run reads the factory and JoinPoint from its state array and returns the
 * result of createThreadNode_aroundBody0.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure1 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return EntityFactoryImpl.createThreadNode_aroundBody0((EntityFactoryImpl) state[0], (JoinPoint) state[1]);
    }
}
