/*
 * File filter for installation files, reporting installation as its extension and a description
 * taken from the language pack.
 */
package com.ur.view.installation.filemanager;

import com.ur.polyscope.filemanager.URFileFilter;

import gui.tools.LanguagePack;

public class RobotInstallationFileFilter extends URFileFilter {

    private static final String FILE_ENDING = "installation";

    @Override
    public String getDescription() {
        return LanguagePack.getTextResource().polyscopeInstallationFiles();
    }

    @Override
    public String getFileExtension() {
        return FILE_ENDING;
    }
}
