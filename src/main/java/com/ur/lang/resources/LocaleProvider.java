/*
 * Gives the locale that texts are shown in.
 */
package com.ur.lang.resources;

import java.util.Locale;

public interface LocaleProvider {

    Locale getLocale();
}
