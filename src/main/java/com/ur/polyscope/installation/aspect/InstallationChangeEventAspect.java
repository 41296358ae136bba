/*
 * Around advice for methods annotated with InstallationChangedEvent: runs the method, then tells the
 * InstallationStateListeners that the installation was modified (once per call, however the method
 * is woven).
 */
package com.ur.polyscope.installation.aspect;

import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.util.event.EventNotificationService;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class InstallationChangeEventAspect {

    private static final InstallationChangeEventAspect INSTANCE = new InstallationChangeEventAspect();

    public static InstallationChangeEventAspect aspectOf() {
        return INSTANCE;
    }

    @Around("execution(@com.ur.polyscope.installation.InstallationChangedEvent * *.*(..))")
    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
        try {
            Object result = joinPoint.proceed();
            EventNotificationService.notify(InstallationStateListener.class, InstallationStateListener::installationModified);
            return result;
        } catch (Throwable e) {
            throw InstallationChangeEventAspect.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
