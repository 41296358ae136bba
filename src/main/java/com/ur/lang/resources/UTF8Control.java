/*
 * Lets ResourceBundle read .properties bundles written in UTF-8.
 */
package com.ur.lang.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Changes how ResourceBundle loads the properties format. The file is found through the class
 * loader and read as UTF-8 text through a Reader. Every other format is left to the default
 * Control.
 */
public class UTF8Control extends ResourceBundle.Control {

    @Override
    public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload)
            throws IllegalAccessException, InstantiationException, IOException {
        if (!"java.properties".equals(format)) {
            return super.newBundle(baseName, locale, format, loader, reload);
        }
        String resourceName = toResourceName(toBundleName(baseName, locale), "properties");
        URL url = loader.getResource(resourceName);
        if (url == null) {
            // Returning null tells ResourceBundle that this locale has no bundle, so it moves on
            // to the next candidate locale.
            return null;
        }
        URLConnection connection = url.openConnection();
        if (reload) {
            // On a reload, bypassing the URL cache makes a changed file be read again.
            connection.setUseCaches(false);
        }
        try (InputStream in = connection.getInputStream()) {
            return new PropertyResourceBundle(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }
}
