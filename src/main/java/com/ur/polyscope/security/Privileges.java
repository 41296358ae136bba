/*
 * The privilege of each restricted part of the program: locked while a general password is
 * defined, until the user gives it.
 */
package com.ur.polyscope.security;

import com.ur.security.Privilege;

import java.util.EnumMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Privileges {

    private final Map<LockableRestrictedPoint, Privilege<LockablePrivilegeLevel>> privileges =
            new EnumMap<LockableRestrictedPoint, Privilege<LockablePrivilegeLevel>>(LockableRestrictedPoint.class);

    @Inject
    public Privileges(PasswordManager passwordManager) {
        LockablePrivilegeLevel level = passwordManager.isPasswordDefined(PasswordManager.Lock.GENERAL)
                ? LockablePrivilegeLevel.LOCKED : LockablePrivilegeLevel.ALLOWED;
        for (LockableRestrictedPoint each : LockableRestrictedPoint.values()) {
            privileges.put(each, new Privilege<LockablePrivilegeLevel>(level));
        }
    }

    public Privilege<LockablePrivilegeLevel> getPrivilege(LockableRestrictedPoint point) {
        return privileges.get(point);
    }
}
