/*
 * Declares the single localized end-user licence agreement text, reached through EULA() or by raw
 * key through get.
 */
package com.ur.i18n;

import com.ur.lang.resources.Key;
import com.ur.swing.i18n.LocalizationResource;

import org.osgi.annotation.versioning.ProviderType;

@ProviderType
public interface EulaResource extends LocalizationResource {
	
	@Key("EULA")
	String EULA();
	
	public String get(String key);
	public boolean contains(String key);
	public Iterable<String> getKeys();

}
