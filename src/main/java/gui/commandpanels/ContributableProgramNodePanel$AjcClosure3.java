package gui.commandpanels;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the body of annotatedCloseView.
 */
public class ContributableProgramNodePanel$AjcClosure3 extends AroundClosure {
    /**
     * Init.
     *
     * @param args Arguments.
     */
    public ContributableProgramNodePanel$AjcClosure3(final Object[] args) {
        super(args);
    }

    /**
     * Method that is actually called from the around.
     * @param unusedArgs Arguments
     * @return Nothing.
     */
    @Override
    public Object run(final Object[] unusedArgs) {
        final Object[] state = super.state;
        ContributableProgramNodePanel.doCloseView(
                (ContributableProgramNodePanel) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
