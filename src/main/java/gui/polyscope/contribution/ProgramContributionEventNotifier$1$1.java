/*
 * Notification strategy that carries one contribution event to each
 * ProgramContributionEventListener. Instead of calling the listener directly, notify packs itself,
 * the listener and a join point into a closure and passes it to
 * ProgramUndoRedoAspect.aroundAnnotatedMethod. The listener is reached only when that closure's
 * run invokes notify_aroundBody0.
 */
package gui.polyscope.contribution;

import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.urcaps.extensions.ProgramContributionEventListener;
import com.ur.util.event.NotificationStrategy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class ProgramContributionEventNotifier$1$1 implements NotificationStrategy<ProgramContributionEventListener> {
    private final ProgramContributionEventListener.ProgramContributionEvent contributionEvent;
   final ProgramContributionEventNotifier$1 finder;
   /**
    * Static join-point description for notify, set once by ajc$preClinit during class
    * initialization; each notify call builds its JoinPoint from it.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;

   ProgramContributionEventNotifier$1$1(ProgramContributionEventNotifier$1 finder, ProgramContributionEventListener.ProgramContributionEvent contributionEvent) {
      this.finder = finder;
      this.contributionEvent = contributionEvent;
   }

   @Override
   @IgnoreProgramChanges
   public void notify(ProgramContributionEventListener programContributionEventListener) {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, programContributionEventListener);
      ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
      // Slot order must match the casts in ProgramContributionEventNotifier$1$1$AjcClosure1.run:
      // this notification first, then the listener, then the join point.
      Object[] closureState = new Object[3];
      closureState[0] = this;
      closureState[1] = programContributionEventListener;
      closureState[2] = joinPoint;
      // The listener call runs inside the undo/redo aspect's around advice
      ProgramContributionEventNotifier$1$1$AjcClosure1 closure;
      aspect.aroundAnnotatedMethod(((AroundClosure)(closure = new ProgramContributionEventNotifier$1$1$AjcClosure1(closureState))).linkClosureAndJoinPoint(69648));
   }

   /**
    * Performs the delivery by handing the event stored at construction to the listener.
    */
   static final void notify_aroundBody0(ProgramContributionEventNotifier$1$1 notification, ProgramContributionEventListener programContributionEventListener, JoinPoint joinPoint) {
      programContributionEventListener.handleProgramContributionTreeEvent(notification.contributionEvent);
   }

   /**
    * Runs from the static initializer, so ajc$tjp_0 is set before any notify call can use it.
    */
   private static void ajc$preClinit() {
      Factory factory = new Factory("ProgramContributionEventNotifier.java", ProgramContributionEventNotifier$1$1.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "notify", "gui.polyscope.contribution.ProgramContributionEventNotifier$1$1", "com.ur.polyscope.urcaps.extensions.ProgramContributionEventListener", "programContributionEventListener", "", "void"), 41);
   }

   static {
      ajc$preClinit();
   }
}
