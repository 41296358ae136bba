/*
 * AspectJ AroundClosure that lets advice proceed into setSpeed_aroundBody6 with a captured
 * MotionDefiningNode, Speed and JoinPoint.
 */
package gui.program;

import com.ur.polyscope.valueobjects.Speed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MotionDefiningNode$AjcClosure7 extends AroundClosure {

    public MotionDefiningNode$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are cast as node, Speed, JoinPoint; args is unused and null returned.
        MotionDefiningNode.setSpeed_aroundBody6((MotionDefiningNode) state[0], (Speed) state[1], (JoinPoint) state[2]);
        return null;
    }
}
