/*
 * The file manager for files of one type: a file saved under a name without the type's
 * extension gets it.
 */
package com.ur.polyscope.filemanager;

public class FileTypePersistence extends FilePersistence {

    /**
     * @param fileType the extension with its dot, such as ".urp"
     */
    public void saveFile(FileContainer container, FileManagerConfiguration configuration, String fileType) {
        choose(container, configuration, true, fileType);
    }
}
