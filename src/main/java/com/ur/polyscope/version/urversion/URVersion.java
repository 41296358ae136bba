/*
 * A software version: major.minor.patch.
 */
package com.ur.polyscope.version.urversion;

public class URVersion {
    /**
     * NULL_VERSION is 0.0.0, so isLessThan ranks it below every version whose parts are not
     * negative and not all zero.
     */
    public static final URVersion NULL_VERSION = new URVersion(0, 0, 0);
    public static final URVersion POLYSCOPE_VERSION_PRE_3_0 = new URVersion(2, 0, 0);
    public static final URVersion POLYSCOPE_VERSION_3_1 = new URVersion(3, 1, 0);

    private final int majorVersion;
    private final int minorVersion;
    private final int patchVersion;

    public URVersion(int majorVersion, int minorVersion, int patchVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.patchVersion = patchVersion;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public int getPatchVersion() {
        return patchVersion;
    }

    /**
     * Compares major, then minor, then patch, deciding at the first part that differs: 3.1.0
     * against 3.0.9 stops at minor (1 > 0) and returns false. Equal versions are not less. Neither
     * argument may be null.
     */
    public static boolean isLessThan(URVersion version, URVersion other) {
        if (version.majorVersion != other.majorVersion) {
            return version.majorVersion < other.majorVersion;
        }
        if (version.minorVersion != other.minorVersion) {
            return version.minorVersion < other.minorVersion;
        }
        return version.patchVersion < other.patchVersion;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof URVersion)) {
            return false;
        }
        URVersion other = (URVersion) obj;
        return majorVersion == other.majorVersion && minorVersion == other.minorVersion && patchVersion == other.patchVersion;
    }

    @Override
    public int hashCode() {
        // Packs the parts as decimal digits, so 5.5.0 gives 50500; parts of 100 or more can make
        // different versions share a hash, which equals still tells apart.
        return (majorVersion * 100 + minorVersion) * 100 + patchVersion;
    }

    @Override
    public String toString() {
        return majorVersion + "." + minorVersion + "." + patchVersion;
    }
}
