/*
 * An AspectJ AroundClosure for StructureTab.copyToClipboard_aroundBody16. state must hold the tab,
 * the AbstractProgramNode and the join point in that order, because run casts each slot by
 * position; run returns null.
 */
package gui.polyscope.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class StructureTab$AjcClosure17 extends AroundClosure {

	public StructureTab$AjcClosure17(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		StructureTab.copyToClipboard_aroundBody16((StructureTab) state[0], (AbstractProgramNode) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
