/*
 * The part of a contributed program node that takes part in more than the node's own card: it is
 * told of program events and of its insertion into and removal from the program tree.
 */
package com.ur.polyscope.urcaps.extensions.programnodecontribution;

public interface ExtendedContribution {
}
