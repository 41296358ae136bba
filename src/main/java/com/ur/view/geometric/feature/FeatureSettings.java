/*
 * Static read-only access to one boolean module setting, whether unreachable features are allowed,
 * defaulting to true.
 */
package com.ur.view.geometric.feature;

import com.ur.lang.persist.WriteableModuleSettings;

public final class FeatureSettings {
	private static final WriteableModuleSettings SETTINGS = new WriteableModuleSettings("features.properties");

	private FeatureSettings(){}

	public static boolean isUnreachableFeaturesEnabled() {
		return SETTINGS.properties().getBoolean("allow.unreachable.features", true);
	}
}
