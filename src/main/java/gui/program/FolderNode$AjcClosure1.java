/*
 * Runs the body of FolderNode.setName. It unpacks the folder node, new name and join point from
 * the closure state and calls setName_aroundBody0.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FolderNode$AjcClosure1 extends AroundClosure {
    public FolderNode$AjcClosure1(Object[] args) {
	super(args);
    }

    public Object run(Object[] args) {
	Object[] state = super.state;
	FolderNode.setName_aroundBody0((FolderNode) state[0],
		(String) state[1],
		(JoinPoint) state[2]);
	return null;
    }
}
