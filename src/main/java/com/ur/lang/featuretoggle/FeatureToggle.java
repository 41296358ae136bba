/*
 * Features that the settings switch on and off while the program runs. A feature is off until it
 * is activated; the system property "feature.<name>" ("true" or "false") gives its start value.
 */
package com.ur.lang.featuretoggle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FeatureToggle {

    private static final Map<String, Boolean> FEATURES = new ConcurrentHashMap<String, Boolean>();

    private FeatureToggle() {
    }

    public static void activateFeature(String feature) {
        FEATURES.put(feature, Boolean.TRUE);
    }

    public static void deactivateFeature(String feature) {
        FEATURES.put(feature, Boolean.FALSE);
    }

    public static boolean isActive(String feature) {
        Boolean active = FEATURES.get(feature);
        return active != null ? active : Boolean.getBoolean("feature." + feature);
    }
}
