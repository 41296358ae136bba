/*
 * A reference to a TCP, as motion nodes hold it.
 */
package com.ur.polyscope.tcp;

public interface TCPRef {
}
