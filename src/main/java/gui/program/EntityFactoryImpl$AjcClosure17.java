/*
 * AroundClosure whose run reads the factory and JoinPoint from its state array and returns the
 * result of createPalletNode_aroundBody16.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure17 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return EntityFactoryImpl.createPalletNode_aroundBody16((EntityFactoryImpl) state[0], (JoinPoint) state[1]);
    }
}
