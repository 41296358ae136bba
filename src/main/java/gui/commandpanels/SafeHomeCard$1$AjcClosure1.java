/*
 * Closure that the undo/redo aspect's around advice receives: run takes the listener, event and
 * join point from its stored state, calls the listener's actionPerformed_aroundBody0, and returns
 * null.
 */
package gui.commandpanels;

import java.awt.event.ActionEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SafeHomeCard$1$AjcClosure1 extends AroundClosure {
    public SafeHomeCard$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SafeHomeCard$1.actionPerformed_aroundBody0((SafeHomeCard$1) state[0],
                (ActionEvent) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
