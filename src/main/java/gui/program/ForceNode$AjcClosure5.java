/*
 * Resumes the intercepted setSelection call for around advice. It takes the node, two int
 * arguments and the join point from the state array passed at construction.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for ForceNode.setSelection
public class ForceNode$AjcClosure5 extends AroundClosure
{
    public ForceNode$AjcClosure5(Object[] state) {
        super(state);
    }

    @Override
	public Object run(final Object[] args) {
        final ForceNode node;
        node = (ForceNode)((Object[])this.state)[0];
        // Slots 1 and 2 hold boxed ints, and Conversions unboxes both; the join point is in slot
        // 3, so the state needs at least four entries.
        final int i = Conversions.intValue(((Object[])this.state)[1]);
        final int s = Conversions.intValue(((Object[])this.state)[2]);
        ForceNode.setSelection_aroundBody4(node, i, s, (JoinPoint)((Object[])this.state)[3]);
        return null;
    }
}
