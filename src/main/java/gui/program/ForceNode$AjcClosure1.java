/*
 * Lets around advice proceed into the original setForceTypeAndAdjustValues body. The constructor
 * keeps the packed state array, and run reads the node, force type and join point back out of it.
 */
package gui.program;

import com.ur.view.polyscope.program.ForceType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for ForceNode.setForceTypeAndAdjustValues
public class ForceNode$AjcClosure1 extends AroundClosure
{
    public ForceNode$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
	public Object run(final Object[] args) {
        final ForceNode node;
        node = (ForceNode)((Object[])this.state)[0];
        final ForceType type = (ForceType)((Object[])this.state)[1];
        // Slot order is fixed: 0 is the node, 1 the force type, 2 the join point. The args
        // parameter is ignored and null is always returned.
        ForceNode.setForceTypeAndAdjustValues_aroundBody0(node, type, (JoinPoint)((Object[])this.state)[2]);
        return null;
    }
}
