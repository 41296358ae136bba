/*
 * Script generation helpers of an installation.
 */
package com.ur.polyscope.installation;

public final class InstallationScriptGenerator {

    private InstallationScriptGenerator() {
    }

    /**
     * Forgets the runtime exception that was traced back to the installation's preamble.
     */
    public static void clearRuntimeExceptionRegister(Installation installation) {
        if (installation != null) {
            installation.getScriptGenerator().setScriptError(null);
        }
    }
}
