/*
 * Supplies the EULA text for the configured locale from a resource bundle and returns an "!key!"
 * marker when a lookup fails. The locale constructor loads a root bundle and a locale bundle.
 * Lookups use the locale bundle, and getDefaultLocale wraps the root bundle in a new instance.
 */
package com.ur.i18n.impl;

import com.ur.i18n.EulaResource;
import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.util.IterableEnumerationWrapper;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

public class EulaResourceImpl implements EulaResource {
    /**
     * Cuts the path after the last "resources/" (adding 10 skips those characters), which gives a
     * classpath-relative bundle base name.
     */
    private final String fileName             = "/home/ciagent/workspace/mod_polyscope/main_toll-gate_mod_polyscope/com.ur.view.polyscope/src/main/resources/i18n/internal-view_eula_translation".substring("/home/ciagent/workspace/mod_polyscope/main_toll-gate_mod_polyscope/com.ur.view.polyscope/src/main/resources/i18n/internal-view_eula_translation".lastIndexOf("resources/") + 10);
    private       ResourceBundle resource;
    private       ResourceBundle defaultResource;

    /**
     * Injectable constructor
     */
    @Inject
    public EulaResourceImpl(final LocaleProvider localeProvider) {
        this(localeProvider.getLocale());
    }

    /**
     * Locale constructor
     */
    public EulaResourceImpl(Locale locale) {
        this.defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());
        // Fails with MissingResourceException if no bundle of this base name can be found at all.
        this.resource        = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
    }

    /**
     * ResourceBundle constructor
     */
    private EulaResourceImpl(ResourceBundle bundle) {
        this.defaultResource = bundle;
        this.resource        = bundle;
    }

    @Override
    public String EULA() {
        try {
            // Any exception, including a missing key, yields "!EULA!" instead.
            return resource.getString("EULA");
        } catch(Exception e) {
            return "!EULA!";
        }
    }

    @Override
    @Deprecated
    public String get(String key) {
        try {
            return resource.getString(key);
        } catch(Exception e) {
            return (new StringBuilder()).append("!").append(key).append("!").toString();
        }
    }

    @Override
    public boolean contains(String key) {
        // Also true for a key that is present only in a parent bundle.
        return resource.containsKey(key);
    }

    @Override
    public Iterable<String> getKeys() {
        return new IterableEnumerationWrapper<String>(resource.getKeys());
    }

    public EulaResource getDefaultLocale() {
        // Each call creates a new instance with both fields pointing at the root bundle.
        return new EulaResourceImpl(defaultResource);
    }
}
