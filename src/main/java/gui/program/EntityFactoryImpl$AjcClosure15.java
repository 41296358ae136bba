/*
 * AroundClosure whose run returns doCreateDirectionNode_aroundBody14's result. The state array
 * must hold, in order, the factory, two WaypointNodes, a ProgramVariable and the JoinPoint,
 * because each slot is cast by position.
 */
package gui.program;

import com.ur.view.variables.core.ProgramVariable;

import gui.program.position.WaypointNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure15 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return EntityFactoryImpl.doCreateDirectionNode_aroundBody14((EntityFactoryImpl) state[0], (WaypointNode) state[1], (WaypointNode) state[2], (ProgramVariable) state[3], (JoinPoint) state[4]);
    }
}
