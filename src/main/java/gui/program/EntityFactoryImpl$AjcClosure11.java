/*
 * AroundClosure whose run reads its state array by position and returns
 * createSuppressedNode_aroundBody10's result: slot 0 holds the factory, slot 1 the node to
 * suppress, and slot 2 the JoinPoint.
 */
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure11 extends AroundClosure {

    public EntityFactoryImpl$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return EntityFactoryImpl.createSuppressedNode_aroundBody10((EntityFactoryImpl) state[0], (AbstractProgramNode) state[1], (JoinPoint) state[2]);
    }
}
