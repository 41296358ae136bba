/*
 * Lets around advice proceed into a setFeatureReference body. It reads the node, feature reference
 * and join point from the constructor's state array, in slots 0 to 2.
 */
package gui.program;

import gui.program.services.geom.GeomFeatureReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for ForceNode.setFeatureReference
public class ForceNode$AjcClosure23 extends AroundClosure
{
    public ForceNode$AjcClosure23(Object[] state) {
        super(state);
    }

    @Override
	public Object run(final Object[] args) {
        final ForceNode node;
        node = (ForceNode)((Object[])this.state)[0];
        final GeomFeatureReference ref = (GeomFeatureReference)((Object[])this.state)[1];
        // This closure calls setFeatureReference_aroundBody22, while the other closure for the
        // same method calls aroundBody20; args is ignored and null is returned.
        ForceNode.setFeatureReference_aroundBody22(node, ref, (JoinPoint)((Object[])this.state)[2]);
        return null;
    }
}
