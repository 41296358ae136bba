/*
 * AroundClosure whose run reads the factory and JoinPoint from its state array and returns the
 * result of createSubProgramNode_aroundBody2.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure3 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return EntityFactoryImpl.createSubProgramNode_aroundBody2((EntityFactoryImpl) state[0], (JoinPoint) state[1]);
    }
}
