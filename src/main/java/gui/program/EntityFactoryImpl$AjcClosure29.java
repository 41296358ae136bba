/*
 * AroundClosure whose run passes state slots 0 to 3 (factory, PatternNode, PatternNode.Type,
 * JoinPoint) to setDimensionalityAndAdjustNodes_aroundBody28. It then returns null because that
 * body returns nothing.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure29 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure29(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        EntityFactoryImpl.setDimensionalityAndAdjustNodes_aroundBody28((EntityFactoryImpl) state[0], (PatternNode) state[1], (PatternNode.Type) state[2], (JoinPoint) state[3]);
        return null;
    }
}
