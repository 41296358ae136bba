/*
 * A condition that must hold before a program may be played; the extension point's members are
 * all checked.
 */
package com.ur.monitor.requirements;

public interface PlayProgramRequirement {
    boolean check();
}
