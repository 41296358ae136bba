/*
 * File manager settings for picking installation files: the given title, unrestricted access, the
 * programs directory, and one filter that accepts installation files only.
 */
package com.ur.view.installation.filemanager;

import com.ur.disk.Directories;
import com.ur.polyscope.filemanager.FileManagerConfiguration;
import com.ur.polyscope.filemanager.URFileFilter;

public class RobotInstallationFileManagerConfiguration extends FileManagerConfiguration {

    public RobotInstallationFileManagerConfiguration(String title) {
        super(title, FileManagerConfiguration.Access.UNRESTRICTED,
                Directories.programs(), new URFileFilter[]{new RobotInstallationFileFilter()});
    }
}
