/*
 * Closure passed to the undo/redo aspect for a second listener: run casts its stored state to that
 * listener, the event and the join point, calls the listener's actionPerformed_aroundBody0, and
 * returns null.
 */
package gui.commandpanels;

import java.awt.event.ActionEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SafeHomeCard$2$AjcClosure1 extends AroundClosure {
    public SafeHomeCard$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SafeHomeCardClosure2.actionPerformed_aroundBody0((SafeHomeCardClosure2) state[0],
                (ActionEvent) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
