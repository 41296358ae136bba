/*
 * Where an installation is stored: its directory and its file name without the .installation extension.
 */
package com.ur.polyscope.installation;

import java.io.File;

/**
 * Stores an installation's location as a directory plus a base name. file() adds the extension
 * back, and getType makes setMetaData replace any earlier location.
 */
public class PersistanceMetaData implements MetaData {
    private static final String EXTENSION = ".installation";

    private final String directory;
    private final String fileName;

    public PersistanceMetaData(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    public PersistanceMetaData(File installationFile) {
        // Splits a file into its parent and its bare name, e.g. /programs/default.installation
        // gives /programs and default. A file given with no parent gets a null directory.
        this(installationFile.getParent(), withoutExtension(installationFile.getName()));
    }

    private static String withoutExtension(String name) {
        // Only a trailing .installation is removed; any other name is kept whole.
        return name.endsWith(EXTENSION) ? name.substring(0, name.length() - EXTENSION.length()) : name;
    }

    public String directory() {
        return directory;
    }

    public String fileName() {
        return fileName;
    }

    public File file() {
        return new File(directory, fileName + EXTENSION);
    }

    public File fileWithoutExtension() {
        return new File(directory, fileName);
    }

    public Class<?> getType() {
        return PersistanceMetaData.class;
    }
}
