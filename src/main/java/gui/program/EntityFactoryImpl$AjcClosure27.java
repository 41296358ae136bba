/*
 * AroundClosure whose run reads the factory and JoinPoint from its state array and returns the
 * result of getImmiTemplate_aroundBody26.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure27 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return EntityFactoryImpl.getImmiTemplate_aroundBody26((EntityFactoryImpl) state[0], (JoinPoint) state[1]);
    }
}
