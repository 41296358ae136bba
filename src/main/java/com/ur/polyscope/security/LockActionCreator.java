/*
 * Locks an action with a privilege: while the privilege is locked, running the action first asks
 * for the general password; given, it unlocks the privilege and the action runs.
 */
package com.ur.polyscope.security;

import com.ur.security.Privilege;
import com.ur.swing.InterceptableAction;

import javax.inject.Inject;

public class LockActionCreator {

    private final GoToEnterPassword enterPassword;

    @Inject
    public LockActionCreator(GoToEnterPassword enterPassword) {
        this.enterPassword = enterPassword;
    }

    public InterceptableAction lockWithPrivilege(InterceptableAction action, final Privilege<LockablePrivilegeLevel> privilege) {
        action.setInterceptor((event, proceed) -> {
            if (privilege.getLevel() == LockablePrivilegeLevel.ALLOWED) {
                proceed.run();
                return;
            }
            enterPassword.requestPassword(PasswordManager.Lock.GENERAL, new PasswordLoginListener() {
                @Override
                public void onLoginSuccess() {
                    privilege.setLevel(LockablePrivilegeLevel.ALLOWED);
                    proceed.run();
                }

                @Override
                public void onLoginFailure() {
                }
            });
        });
        return action;
    }
}
