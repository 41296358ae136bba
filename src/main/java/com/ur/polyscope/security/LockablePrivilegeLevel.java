/*
 * Whether a password-protected part of the program may be used now.
 */
package com.ur.polyscope.security;

public enum LockablePrivilegeLevel {
    ALLOWED,
    LOCKED
}
