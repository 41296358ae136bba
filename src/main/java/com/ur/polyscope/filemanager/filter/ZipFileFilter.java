/*
 * File manager filter for zip files, described in the given language.
 */
package com.ur.polyscope.filemanager.filter;

import com.ur.i18n.impl.TextResourceImpl;
import com.ur.polyscope.filemanager.URFileFilter;

import java.util.Locale;

public class ZipFileFilter extends URFileFilter {

    private final String description;

    /**
     * The description text is looked up once, in the given locale, when the filter is made, so a
     * filter already built keeps its text whatever language is chosen later.
     */
    public ZipFileFilter(Locale locale) {
        description = new TextResourceImpl(locale).zipFileFilter();
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getFileExtension() {
        return "zip";
    }
}
