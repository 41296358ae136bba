/*
 * Resumes the intercepted setWrench call for around advice. It reads the node, index, value and
 * join point from the state array given at construction and calls the original body.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for ForceNode.setWrench
public class ForceNode$AjcClosure9 extends AroundClosure
{
    public ForceNode$AjcClosure9(Object[] state) {
        super(state);
    }

    @Override
	public Object run(final Object[] args) {
        final ForceNode node;
        node = (ForceNode)((Object[])this.state)[0];
        // Conversions unboxes slot 1 to an int and slot 2 to a double; the join point is taken
        // from slot 3.
        final int index = Conversions.intValue(((Object[])this.state)[1]);
        final double value = Conversions.doubleValue(((Object[])this.state)[2]);
        ForceNode.setWrench_aroundBody8(node, index, value, (JoinPoint)((Object[])this.state)[3]);
        return null;
    }
}
