/*
 * Lets around advice proceed into setForceType's original body. It unpacks the node, force type
 * and join point from the state array stored by the constructor.
 */
package gui.program;

import com.ur.view.polyscope.program.ForceType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for ForceNode.setForceType
public class ForceNode$AjcClosure3 extends AroundClosure
{
    public ForceNode$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
	public Object run(final Object[] args) {
        final ForceNode node;
        node = (ForceNode)((Object[])this.state)[0];
        final ForceType type = (ForceType)((Object[])this.state)[1];
        // The slots are read in the order 0 node, 1 type, 2 join point; args is ignored and null
        // is always returned.
        ForceNode.setForceType_aroundBody2(node, type, (JoinPoint)((Object[])this.state)[2]);
        return null;
    }
}
