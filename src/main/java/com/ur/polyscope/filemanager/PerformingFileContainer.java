/*
 * A FileContainer that does its work (load, save, export) itself once the file manager has a file
 * chosen. This one has no work; subclasses override perform.
 */
package com.ur.polyscope.filemanager;

public class PerformingFileContainer extends FileContainer {

    /**
     * Does the work with the chosen file.
     *
     * @return whether it succeeded
     */
    public boolean perform() {
        return true;
    }
}
