/*
 * Listens for changes of the active safety configuration's checksum.
 */
package com.ur.polyscope.safety.checksum;

public interface ActiveSafetyChecksumListener {

    void activeSafetyChecksumChanged(ActiveSafetyChecksumEvent event);
}
