/*
 * AroundClosure whose run casts state slots 0 to 2 to the factory, an IfNode.Type and the
 * JoinPoint, and returns doCreateIfNode_aroundBody6's result.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure7 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return EntityFactoryImpl.doCreateIfNode_aroundBody6((EntityFactoryImpl) state[0], (IfNode.Type) state[1], (JoinPoint) state[2]);
    }
}
