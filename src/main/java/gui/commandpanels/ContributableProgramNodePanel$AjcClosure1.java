package gui.commandpanels;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that runs the body of annotatedOpenView.
 */
public class ContributableProgramNodePanel$AjcClosure1 extends AroundClosure {

    /**
     * Constructs the closure.
     *
     * @param args State
     */
    public ContributableProgramNodePanel$AjcClosure1(final Object[] args) {
        super(args);
    }

    /**
     * Method that is actually called from the around
     * @param unusedArgs Arguments
     * @return result -Boolean, true if the view was opened.
     */
    @Override
    public Object run(final Object[] unusedArgs) {
        final Object[] state = super.state;
        return Conversions.booleanObject(
                ContributableProgramNodePanel.doOpenView(
                        (ContributableProgramNodePanel) state[0],
                        (JoinPoint) state[1]));
    }
}
