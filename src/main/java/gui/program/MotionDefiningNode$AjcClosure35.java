/*
 * AspectJ AroundClosure that proceeds into setTCPSettings_aroundBody34 with a captured
 * MotionDefiningNode, TCPReference, boolean and JoinPoint.
 */
package gui.program;

import com.ur.polyscope.internaltcp.domain.TCPReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MotionDefiningNode$AjcClosure35 extends AroundClosure {

    public MotionDefiningNode$AjcClosure35(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Four slots here, so the JoinPoint sits in slot 3; Conversions.booleanValue unboxes slot
        // 2, and args is ignored.
        MotionDefiningNode.setTCPSettings_aroundBody34((MotionDefiningNode) state[0], (TCPReference) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
