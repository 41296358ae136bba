/*
 * AroundClosure whose run passes state slots 0 to 3 (factory, StackNode, StackNode.Type,
 * JoinPoint) to setTypeAndAdjustNodes_aroundBody30. It then returns null because that body returns
 * nothing.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure31 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        EntityFactoryImpl.setTypeAndAdjustNodes_aroundBody30((EntityFactoryImpl) state[0], (StackNode) state[1], (StackNode.Type) state[2], (JoinPoint) state[3]);
        return null;
    }
}
