/*
 * A program node contributed by a plug-in: the part of its contract this program calls.
 */
package com.ur.urcap.api.contribution;

public interface ProgramNodeContribution {

    /** The node's title as shown in the program tree. */
    String getTitle();
}
