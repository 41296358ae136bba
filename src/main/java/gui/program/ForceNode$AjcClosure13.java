/*
 * Resumes the intercepted setMotionControlErrorLimit call for around advice. It reads the node,
 * index, limit and join point from the state array given at construction and calls the original
 * body.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for ForceNode.setMotionControlErrorLimit
public class ForceNode$AjcClosure13 extends AroundClosure
{
    public ForceNode$AjcClosure13(Object[] state) {
        super(state);
    }

    @Override
	public Object run(final Object[] args) {
        final ForceNode node;
        node = (ForceNode)((Object[])this.state)[0];
        // The state holds these values boxed, so Conversions unboxes slot 1 to an int and slot 2
        // to a double; the join point comes last, in slot 3.
        final int index = Conversions.intValue(((Object[])this.state)[1]);
        final double limit = Conversions.doubleValue(((Object[])this.state)[2]);
        ForceNode.setMotionControlErrorLimit_aroundBody12(node, index, limit, (JoinPoint)((Object[])this.state)[3]);
        return null;
    }
}
