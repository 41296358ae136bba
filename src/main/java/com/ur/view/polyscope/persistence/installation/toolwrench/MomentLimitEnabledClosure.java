/*
 * Adapts a moment limit enable update to AspectJ's AroundClosure: run reads the configuration, the
 * boxed boolean and the join point from state, then sets the flag through applyMomentLimitEnabled
 * and returns null.
 */
package com.ur.view.polyscope.persistence.installation.toolwrench;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MomentLimitEnabledClosure extends AroundClosure {
    
    public MomentLimitEnabledClosure(Object[] state) {
        super(state);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        ToolWrenchConfiguration.applyMomentLimitEnabled((ToolWrenchConfiguration)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
