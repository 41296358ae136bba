/*
 * Base for a factory of new, load and save-as installation actions. It also holds one static
 * FlipManager shared by every user of the class.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.swing.FlipManager;

import javax.swing.Action;

public abstract class InstallationFilePersistence {
    /**
     * Each key is built from the class's simple name, so this one is
     * newInstallation.InstallationFilePersistence.
     */
    public static final String NEW_INSTALLATION = "newInstallation." + InstallationFilePersistence.class.getSimpleName();
    public static final String LOAD_INSTALLATION = "loadInstallation." + InstallationFilePersistence.class.getSimpleName();
    public static final String SAVE_INSTALLATION = "saveInstallation." + InstallationFilePersistence.class.getSimpleName();

    public abstract Action createNewDefaultInstallation();
    public abstract Action createLoadInstallation();
    public abstract Action createSaveAsInstallation();

    /**
     * Static, so the last setFlipManager call wins for every caller, and getFlipManager returns
     * null until one is made.
     */
    private static FlipManager flipManager;

    public static void setFlipManager(FlipManager flipManager) {
        InstallationFilePersistence.flipManager = flipManager;
    }

    public static FlipManager getFlipManager() {
        return flipManager;
    }
}
