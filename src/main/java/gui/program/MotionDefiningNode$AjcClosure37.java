/*
 * AspectJ AroundClosure letting advice proceed into setTcpReference_aroundBody36 with a stored
 * MotionDefiningNode and TCPReference.
 */
package gui.program;

import com.ur.polyscope.internaltcp.domain.TCPReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MotionDefiningNode$AjcClosure37 extends AroundClosure {

    public MotionDefiningNode$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads captured state only: node, TCPReference, then JoinPoint; returns null.
        MotionDefiningNode.setTcpReference_aroundBody36((MotionDefiningNode) state[0], (TCPReference) state[1], (JoinPoint) state[2]);
        return null;
    }
}
