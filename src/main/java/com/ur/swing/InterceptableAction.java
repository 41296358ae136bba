package com.ur.swing;

import java.awt.event.ActionEvent;
import java.util.function.BiConsumer;

/**
 * An action whose work is in doActionPerformed, so that a decorator (a privilege lock, say) can
 * run before it; it names the flip manager that shows the screens it goes to.
 */
public interface InterceptableAction extends ActionDefinition {

    void doActionPerformed(ActionEvent actionEvent);

    FlipManager getFlipManager();

    /** Lets the interceptor run before the work: it is given the event and the work, which it runs or not. */
    void setInterceptor(BiConsumer<ActionEvent, Runnable> interceptor);

    /** An interceptable action that does its work when it is performed. */
    abstract class Default extends AbstractActionDefinition implements InterceptableAction {
        private BiConsumer<ActionEvent, Runnable> interceptor;

        @Override
        public void setInterceptor(BiConsumer<ActionEvent, Runnable> interceptor) {
            this.interceptor = interceptor;
        }

        @Override
        public void actionPerformed(final ActionEvent actionEvent) {
            if (interceptor == null) {
                doActionPerformed(actionEvent);
            } else {
                interceptor.accept(actionEvent, () -> doActionPerformed(actionEvent));
            }
        }
    }
}
