/*
 * Wraps a stored plain-load call as an AspectJ AroundClosure so that NameChangeAspect's around
 * advice can run load_aroundBody2, the variant that shows an error dialog.
 */
package com.ur.view.polyscope.persistence.installation;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RobotInstallationPersistence$SerializePersistenceStrategy$AjcClosure3 extends AroundClosure {

	public RobotInstallationPersistence$SerializePersistenceStrategy$AjcClosure3(
			Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		// Reads the strategy, the File and the JoinPoint from the state array in that order; run
		// does not use its own args.
		Object[] state = this.state;
		RobotInstallationPersistence.SerializePersistenceStrategy strategy = (RobotInstallationPersistence.SerializePersistenceStrategy) state[0];
		File file = (File) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		Object result = RobotInstallationPersistence.SerializePersistenceStrategy.load_aroundBody2(strategy,
				file, joinPoint);
		return result;
	}
}
