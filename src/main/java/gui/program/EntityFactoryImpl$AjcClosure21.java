/*
 * AroundClosure whose run returns doCreateAnchoredSequence_aroundBody20's result. Its state slots
 * are cast by position: the factory, a String, three WaypointNodes and finally the JoinPoint.
 */
package gui.program;

import gui.program.position.WaypointNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure21 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return EntityFactoryImpl.doCreateAnchoredSequence_aroundBody20((EntityFactoryImpl) state[0], (String) state[1], (WaypointNode) state[2], (WaypointNode) state[3], (WaypointNode) state[4], (JoinPoint) state[5]);
    }
}
