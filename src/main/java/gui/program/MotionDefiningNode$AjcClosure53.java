/*
 * AspectJ AroundClosure for proceeding into setActualOptiMoveAcceleration_aroundBody52 with a
 * stored MotionDefiningNode, Percentage and JoinPoint.
 */
package gui.program;

import com.ur.polyscope.valueobjects.Percentage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MotionDefiningNode$AjcClosure53 extends AroundClosure {

    public MotionDefiningNode$AjcClosure53(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only captured state reaches the call; the run argument array is never read.
        MotionDefiningNode.setActualOptiMoveAcceleration_aroundBody52((MotionDefiningNode) state[0], (Percentage) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
