/*
 * AroundClosure whose run passes the DirectionNode and JoinPoint held in its state array to
 * resetToDefaults_aroundBody8, then returns null because that body returns nothing.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DirectionNode$AjcClosure9 extends AroundClosure {

    public DirectionNode$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DirectionNode.resetToDefaults_aroundBody8((DirectionNode) state[0], (JoinPoint) state[1]);
        return null;
    }
}
