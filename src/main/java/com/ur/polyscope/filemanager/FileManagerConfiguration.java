/*
 * How the file manager opens: its title, the folder it starts in, whether it may leave that folder,
 * and the filters it offers (the last one is chosen first).
 */
package com.ur.polyscope.filemanager;

import java.io.File;

public class FileManagerConfiguration {

    public enum Access {
        /** Only the start folder and the folders below it can be browsed. */
        RESTRICTED,
        UNRESTRICTED
    }

    private final String title;
    private final Access access;
    private final File directory;
    private final URFileFilter[] filters;

    public FileManagerConfiguration(String title, Access access, File directory, URFileFilter[] filters) {
        this.title = title;
        this.access = access;
        this.directory = directory;
        this.filters = filters;
    }

    public String getTitle() {
        return title;
    }

    public Access getAccess() {
        return access;
    }

    public File getDirectory() {
        return directory;
    }

    public URFileFilter[] getFilters() {
        return filters;
    }
}
