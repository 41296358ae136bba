/*
 * An AspectJ AroundClosure for StructureTab.pasteButtonActionPerformed_aroundBody24. run ignores
 * its own args, calls the body with the tab and join point from state, and returns null.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class StructureTab$AjcClosure25 extends AroundClosure {

	public StructureTab$AjcClosure25(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		StructureTab.pasteButtonActionPerformed_aroundBody24((StructureTab) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
