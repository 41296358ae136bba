/*
 * Told when a privilege changes level.
 */
package com.ur.security;

public interface PrivilegeLevelChangeListener<L> {

    void levelChanged(L oldLevel, L newLevel);
}
