/*
 * File manager settings for program files, rooted in the programs directory and filtering for
 * backup files and .urp program files. Access depends on the program mode when the mode-aware
 * constructor is used, and is always unrestricted with the title-only constructor. Each
 * constructor logs the access level, directory and filters it chose.
 */
package com.ur.view.program.filemanager;

import com.ur.disk.Directories;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.filemanager.FileManagerConfiguration;
import com.ur.polyscope.filemanager.URFileFilter;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.util.logging.Log;

public class ProgramFileManagerConfiguration extends FileManagerConfiguration {


    public ProgramFileManagerConfiguration(String title, ProgramModeHolder programModeHolder) {
        // Calibration or Editable mode gives UNRESTRICTED access, and any other mode gives
        // RESTRICTED. The mode is read only once, at construction.
        super(title, EqualsUtil.equalsOneOf(programModeHolder.getMode(), ProgramModeHolder.ProgramMode.Calibration, ProgramModeHolder.ProgramMode.Editable) ? Access.UNRESTRICTED : Access.RESTRICTED, Directories.programs(), new URFileFilter[]{new UrpBackupFileFilter(), new UrpProgramFileFilter()});
        // The same mode test is evaluated again here, so the logged access matches the one passed
        // to super.
        Log.info(new StringBuilder().append("Opening ProgramFileManagerConfiguration{").append("restricted: ").append(EqualsUtil.equalsOneOf(programModeHolder.getMode(), ProgramModeHolder.ProgramMode.Calibration, ProgramModeHolder.ProgramMode.Editable) ? Access.UNRESTRICTED : Access.RESTRICTED).append(", directory: ").append(Directories.programs()).append(", filters: .bak, .urp}").toString());
    }

    public ProgramFileManagerConfiguration(String title) {
        // No mode is consulted, so access is always UNRESTRICTED.
        super(title, Access.UNRESTRICTED, Directories.programs(), new URFileFilter[]{new UrpBackupFileFilter(), new UrpProgramFileFilter()});
        Log.info(new StringBuilder().append("Opening ProgramFileManagerConfiguration{").append("restricted: ").append(Access.UNRESTRICTED).append(", directory: ").append(Directories.programs()).append(", filters: .bak, .urp}").toString());
    }
}
