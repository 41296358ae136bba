/*
 * AroundClosure whose run reads the factory and JoinPoint from its state array and returns the
 * result of createPatternNode_aroundBody18.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure19 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure19(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return EntityFactoryImpl.createPatternNode_aroundBody18((EntityFactoryImpl) state[0], (JoinPoint) state[1]);
    }
}
