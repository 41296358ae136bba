/*
 * AspectJ AroundClosure that keeps a MotionDefiningNode and its JoinPoint so advice can later
 * proceed into resetToDefaults_aroundBody0.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MotionDefiningNode$AjcClosure1 extends AroundClosure {

    public MotionDefiningNode$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the captured state, not args: slot 0 is the node, slot 1 the JoinPoint.
        MotionDefiningNode.resetToDefaults_aroundBody0((MotionDefiningNode) state[0], (JoinPoint) state[1]);
        return null;
    }
}
