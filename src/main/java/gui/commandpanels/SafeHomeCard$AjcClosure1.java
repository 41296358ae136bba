/*
 * An AspectJ AroundClosure whose run calls
 * SafeHomeCard.accelerationFieldActionPerformed_aroundBody0 with the card and join point stored in
 * its state, and returns null.
 */
package gui.commandpanels;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SafeHomeCard$AjcClosure1 extends AroundClosure {
    public SafeHomeCard$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SafeHomeCard.accelerationFieldActionPerformed_aroundBody0((SafeHomeCard) state[0], (JoinPoint) state[1]);
        return null;
    }
}
