/*
 * AspectJ around-closure whose run method unpacks the card and join point stored in its state and
 * calls CallSubProgramCard's selection body, always returning null.
 */
package gui.commandpanels;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

class CallSubProgramCardClosure extends AroundClosure {

    public CallSubProgramCardClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        final Object[] localState = this.state;
        CallSubProgramCard.variableSelectorComboBoxActionPerformedBody((CallSubProgramCard) localState[0], (JoinPoint) localState[1]);
        return null;
    }
}
