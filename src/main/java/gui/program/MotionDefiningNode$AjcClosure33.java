/*
 * AspectJ AroundClosure that lets advice proceed into setTcp_aroundBody32 on a MotionDefiningNode
 * with a captured DomainComponent and JoinPoint.
 */
package gui.program;

import com.ur.polyscope.application.DomainComponent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MotionDefiningNode$AjcClosure33 extends AroundClosure {

    public MotionDefiningNode$AjcClosure33(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are cast as node, DomainComponent, JoinPoint; the run argument array is ignored.
        MotionDefiningNode.setTcp_aroundBody32((MotionDefiningNode) state[0], (DomainComponent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
