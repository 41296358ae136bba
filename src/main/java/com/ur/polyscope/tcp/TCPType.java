/*
 * Which tool center point a motion uses: a named TCP, the active TCP, or the tool flange.
 */
package com.ur.polyscope.tcp;

public enum TCPType {
    TCP,
    ACTIVE_TCP,
    TOOL_FLANGE
}
