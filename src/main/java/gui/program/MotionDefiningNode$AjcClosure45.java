/*
 * AspectJ AroundClosure that lets advice proceed into setScaledOptiMoveSpeed_aroundBody44 with a
 * captured MotionDefiningNode, Percentage and JoinPoint.
 */
package gui.program;

import com.ur.polyscope.valueobjects.Percentage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MotionDefiningNode$AjcClosure45 extends AroundClosure {

    public MotionDefiningNode$AjcClosure45(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is node, Percentage, JoinPoint; args is ignored and null returned.
        MotionDefiningNode.setScaledOptiMoveSpeed_aroundBody44((MotionDefiningNode) state[0], (Percentage) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
