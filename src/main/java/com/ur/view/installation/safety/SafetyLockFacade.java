/*
 * Holds one shared safety lock flag that starts locked; AtomicBoolean lets any thread lock, unlock
 * or query it without extra synchronization.
 */
package com.ur.view.installation.safety;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Singleton;

@Singleton
public class SafetyLockFacade {

    private final AtomicBoolean isLocked = new AtomicBoolean(true);

    public void lockSafety() {
        isLocked.set(true);
    }

    public void unlockSafety() {
        isLocked.set(false);
    }

    public boolean isSafetyUnlocked() {
        return !isLocked.get();
    }
}
