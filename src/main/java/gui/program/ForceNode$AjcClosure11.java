/*
 * Lets around advice proceed into setWrenchVector's original body, using the node, double array
 * and join point held in the state array given to the constructor.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for ForceNode.setWrenchVector
public class ForceNode$AjcClosure11 extends AroundClosure
{
    public ForceNode$AjcClosure11(Object[] state) {
        super(state);
    }

    @Override
	public Object run(final Object[] args) {
        final ForceNode node;
        node = (ForceNode)((Object[])this.state)[0];
        final double[] limits = (double[])((Object[])this.state)[1];
        // Slot 0 is the node, 1 the array, 2 the join point; args is unused and run always returns
        // null.
        ForceNode.setWrenchVector_aroundBody10(node, limits, (JoinPoint)((Object[])this.state)[2]);
        return null;
    }
}
