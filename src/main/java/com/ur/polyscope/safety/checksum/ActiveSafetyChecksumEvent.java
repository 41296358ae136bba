/*
 * The active safety configuration's checksum changed.
 */
package com.ur.polyscope.safety.checksum;

public class ActiveSafetyChecksumEvent {
    private final String checksum;

    public ActiveSafetyChecksumEvent(String checksum) {
        this.checksum = checksum;
    }
}
