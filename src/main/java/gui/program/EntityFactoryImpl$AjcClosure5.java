/*
 * AroundClosure whose run casts state slots 0 to 2 to the factory, a String and the JoinPoint, and
 * returns doCreateWaypointNode_aroundBody4's result.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure5 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return EntityFactoryImpl.doCreateWaypointNode_aroundBody4((EntityFactoryImpl) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
