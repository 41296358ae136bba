/*
 * Lets around advice proceed into setMotionControlErrorLimits' original body, taking the node,
 * limits array and join point from the state array handed to the constructor.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for ForceNode.setMotionControlErrorLimits
public class ForceNode$AjcClosure15 extends AroundClosure
{
    public ForceNode$AjcClosure15(Object[] state) {
        super(state);
    }

    @Override
	public Object run(final Object[] args) {
        final ForceNode node;
        node = (ForceNode)((Object[])this.state)[0];
        final double[] limits = (double[])((Object[])this.state)[1];
        // Reads slots 0 to 2 in order, ignores args and always returns null.
        ForceNode.setMotionControlErrorLimits_aroundBody14(node, limits, (JoinPoint)((Object[])this.state)[2]);
        return null;
    }
}
