/*
 * AroundClosure whose run reads the factory and JoinPoint from its state array and returns the
 * result of getEmptyProgramTemplate_aroundBody22.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure23 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return EntityFactoryImpl.getEmptyProgramTemplate_aroundBody22((EntityFactoryImpl) state[0], (JoinPoint) state[1]);
    }
}
