/*
 * Lets around advice proceed into setSelectionVector's original body, taking the node, int array
 * and join point from the state array given to the constructor.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for ForceNode.setSelectionVector
public class ForceNode$AjcClosure7 extends AroundClosure
{
    public ForceNode$AjcClosure7(Object[] state) {
        super(state);
    }

    @Override
	public Object run(final Object[] args) {
        final ForceNode node;
        node = (ForceNode)((Object[])this.state)[0];
        final int[] selection = (int[])((Object[])this.state)[1];
        // Slot 0 is the node, 1 the selection array, 2 the join point; args is unused and null is
        // returned.
        ForceNode.setSelectionVector_aroundBody6(node, selection, (JoinPoint)((Object[])this.state)[2]);
        return null;
    }
}
