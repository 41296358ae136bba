/*
 * Lets the around advice run SubProgramNode.setFileAndName_aroundBody8 later. Its state array
 * holds the node, the java.io.File argument and the join point, in that order.
 */
package gui.program;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubProgramNode$AjcClosure9 extends AroundClosure {

    public SubProgramNode$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubProgramNode.setFileAndName_aroundBody8((SubProgramNode) state[0], (File) state[1], (JoinPoint) state[2]);
        return null;
    }
}
