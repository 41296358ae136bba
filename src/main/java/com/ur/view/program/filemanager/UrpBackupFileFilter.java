/*
 * File filter that accepts directories and any file whose extension begins with "old", ignoring
 * case, and gives a localized description for backup files.
 */
package com.ur.view.program.filemanager;

import com.ur.polyscope.filemanager.URFileFilter;
import com.ur.util.persist.FileUtils;

import gui.tools.LanguagePack;

import java.io.File;

public class UrpBackupFileFilter extends URFileFilter {

    private static final String FILE_ENDING = "old";

    public boolean accept(File file) {
        // Directories pass no matter what their name is.
        if (file.isDirectory()) {
            return true;
        }
        try {
            String extension = FileUtils.getExtension(file);
            // Files with no extension are rejected.
            if (extension == null) {
                return false;
            }
            // For example, "OLD2" becomes "old" and is accepted, and "bak" becomes "bak" and is
            // rejected. An extension shorter than three characters, such as "ol", makes substring
            // throw, and the catch returns false.
            String extensionSubstr = extension.toLowerCase().substring(0, FILE_ENDING.length());
            return extensionSubstr.equals(FILE_ENDING);
        } catch (Exception e) {
            return false;
        }
    }

    public String getDescription() {
        return LanguagePack.getTextResource().backupFiles();
    }

    public String getFileExtension() {
        return FILE_ENDING;
    }

}
