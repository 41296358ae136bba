/*
 * AroundClosure whose run reads the factory and JoinPoint from its state array and returns the
 * result of getPickAndPlaceTemplate_aroundBody24.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure25 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure25(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return EntityFactoryImpl.getPickAndPlaceTemplate_aroundBody24((EntityFactoryImpl) state[0], (JoinPoint) state[1]);
    }
}
