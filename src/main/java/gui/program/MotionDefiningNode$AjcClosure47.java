/*
 * AspectJ AroundClosure for proceeding into setOptiMoveSpeed_aroundBody46 with a stored
 * MotionDefiningNode, Percentage and JoinPoint.
 */
package gui.program;

import com.ur.polyscope.valueobjects.Percentage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MotionDefiningNode$AjcClosure47 extends AroundClosure {

    public MotionDefiningNode$AjcClosure47(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only captured state is read; a non-Percentage in slot 1 fails the cast.
        MotionDefiningNode.setOptiMoveSpeed_aroundBody46((MotionDefiningNode) state[0], (Percentage) state[1], (JoinPoint) state[2]);
        return null;
    }
}
