/*
 * Runs the body of FolderNode.setKeepHidden. It unpacks the folder node and join point, unboxes
 * the stored boolean with Conversions.booleanValue, and calls setKeepHidden_aroundBody2.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FolderNode$AjcClosure3 extends AroundClosure {
    public FolderNode$AjcClosure3(Object[] args) {
	super(args);
    }

    public Object run(Object[] args) {
	Object[] state = super.state;
	FolderNode.setKeepHidden_aroundBody2((FolderNode) state[0],
		Conversions.booleanValue(state[1]),
		(JoinPoint) state[2]);
	return null;
    }
}
