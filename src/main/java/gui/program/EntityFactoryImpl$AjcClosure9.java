/*
 * AroundClosure whose run reads the factory and JoinPoint from its state array and returns the
 * result of createInitVariablesNode_aroundBody8.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure9 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return EntityFactoryImpl.createInitVariablesNode_aroundBody8((EntityFactoryImpl) state[0], (JoinPoint) state[1]);
    }
}
