/*
 * Carries a file between a screen and the file manager: the screen sets the file to start from and
 * what it wants done; the file manager puts the chosen file back, or Cancel when none was chosen.
 */
package com.ur.polyscope.filemanager;

import java.io.File;

public class FileContainer {

    public enum Action {
        New,
        Open,
        Edit,
        SaveAs,
        Cancel
    }

    private File file;
    private Action action;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public boolean hasFile() {
        return file != null;
    }

    /** True when the file manager was left with a file chosen, not cancelled. */
    public boolean hasFileSelected() {
        return hasFile() && action != Action.Cancel;
    }
}
