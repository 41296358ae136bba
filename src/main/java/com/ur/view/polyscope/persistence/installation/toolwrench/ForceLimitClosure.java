/*
 * Adapts a force limit update to AspectJ's AroundClosure: run reads the configuration, the boxed
 * double and the join point from state, then assigns the limit through applyForceLimit and returns
 * null.
 */
package com.ur.view.polyscope.persistence.installation.toolwrench;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ForceLimitClosure extends AroundClosure {
    
    public ForceLimitClosure(Object[] state) {
        super(state);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        ToolWrenchConfiguration.applyForceLimit((ToolWrenchConfiguration)state[0], Conversions.doubleValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
