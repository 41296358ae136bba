/*
 * File filter for the "urp" extension with a localized description; accept is not overridden here,
 * so matching behaviour comes from URFileFilter.
 */
package com.ur.view.program.filemanager;

import com.ur.polyscope.filemanager.URFileFilter;

import gui.tools.LanguagePack;

public class UrpProgramFileFilter extends URFileFilter {


    private static final String FILE_ENDING = "urp";

    public String getDescription() {
        return LanguagePack.getTextResource().universalRobotsProgramFiles();
    }

    public String getFileExtension() {
        return FILE_ENDING;
    }

}
