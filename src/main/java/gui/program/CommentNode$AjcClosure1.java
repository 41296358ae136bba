/*
 * Defers CommentNode.setCommentString_aroundBody0 so that around advice can run the comment setter
 * body later through run.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ artifact
 */
public class CommentNode$AjcClosure1 extends AroundClosure {

    public CommentNode$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _$params) {
        // The slots are cast as node, String and join point, so the array must be built in that
        // order.
        Object[] state = super.state;

        CommentNode.setCommentString_aroundBody0(
                (CommentNode) state[0],
                (String) state[1],
                (JoinPoint) state[2]);


        return null;
    }
}
