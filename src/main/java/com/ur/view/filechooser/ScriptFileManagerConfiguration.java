/*
 * File-manager setup with the given dialog title, unrestricted access, the programs directory as
 * its location, and only script files shown.
 */
package com.ur.view.filechooser;

import com.ur.disk.Directories;
import com.ur.polyscope.filemanager.FileManagerConfiguration;
import com.ur.polyscope.filemanager.URFileFilter;

public class ScriptFileManagerConfiguration extends FileManagerConfiguration {

	public ScriptFileManagerConfiguration(String dialogTitle) {
		super(dialogTitle, Access.UNRESTRICTED,
				Directories.programs(), new URFileFilter[] { new ScriptFileFilter() });
	}
}
