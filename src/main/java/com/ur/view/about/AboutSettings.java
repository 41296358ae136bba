/*
 * Reads the About dialog's environment-tab option from about.properties.
 */
package com.ur.view.about;

import com.ur.lang.persist.WriteableModuleSettings;
import com.ur.polyscope.platform.api.PlatformEnvironment;
import com.ur.polyscope.platform.api.PlatformType;

public class AboutSettings {

    private final static WriteableModuleSettings writeableModuleSettings = new WriteableModuleSettings("about.properties");

    private AboutSettings() {}

    /**
     * The default is true only on the DEVELOPER platform. An explicit value overrides it, and any
     * value other than a case-insensitive "true" means false.
     */
    public static boolean isEnvironmentTabEnabled() {
        String defaultValue = "false";
        if (PlatformEnvironment.getPlatFormType().equals(PlatformType.DEVELOPER)) {
            defaultValue = "true";
        }
        return Boolean.parseBoolean(writeableModuleSettings.properties().getProperty("environmentTabEnabled", defaultValue));
    }
}
