/*
 * Around-closure whose run reads the notification, listener and join point from state slots 0, 1
 * and 2, in the order ProgramContributionEventNotifier$1$1.notify packs them, calls
 * notify_aroundBody0 and returns null because that call is void.
 */
package gui.polyscope.contribution;

import com.ur.polyscope.urcaps.extensions.ProgramContributionEventListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProgramContributionEventNotifier$1$1$AjcClosure1 extends AroundClosure {
   public ProgramContributionEventNotifier$1$1$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      ProgramContributionEventNotifier$1$1.notify_aroundBody0((ProgramContributionEventNotifier$1$1)state[0], (ProgramContributionEventListener)state[1], (JoinPoint)state[2]);
      return null;
   }
}
