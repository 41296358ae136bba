/*
 * Closure the aspect runs to complete setMountingBaseAngle: it ignores its arguments, unpacks the
 * stored feature, boxed angle and join point, applies the base angle and returns null because the
 * setter is void.
 */
package gui.geom;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WorldTransformBaseAngleClosure extends AroundClosure {

	public WorldTransformBaseAngleClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		
		WorldTransform.applyMountingBaseAngle((WorldTransform)state[0], Conversions.doubleValue(state[1]), (JoinPoint)state[2]);
		return null;
	}
}
