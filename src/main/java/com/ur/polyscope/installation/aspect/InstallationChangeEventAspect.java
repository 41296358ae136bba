/*
 * Around advice for methods annotated with InstallationChangedEvent: runs the method, then tells the
 * InstallationStateListeners that the installation was modified.
 */
package com.ur.polyscope.installation.aspect;

import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.util.event.EventNotificationService;

import org.aspectj.lang.ProceedingJoinPoint;

public class InstallationChangeEventAspect {

    private static final InstallationChangeEventAspect INSTANCE = new InstallationChangeEventAspect();

    public static InstallationChangeEventAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
        Object result;
        try {
            result = joinPoint.proceed();
        } catch (Throwable e) {
            throw InstallationChangeEventAspect.<RuntimeException>rethrow(e);
        }
        EventNotificationService.notify(InstallationStateListener.class, InstallationStateListener::installationModified);
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
