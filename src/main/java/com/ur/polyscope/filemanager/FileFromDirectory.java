/*
 * Resolves a file name given from outside (the dashboard server) against the programs folder;
 * an absolute path stays as it is.
 */
package com.ur.polyscope.filemanager;

import com.ur.disk.Directories;

import java.io.File;

public class FileFromDirectory {

    public File programs(String fileName) {
        File file = new File(fileName);
        return file.isAbsolute() ? file : new File(Directories.programs(), fileName);
    }
}
