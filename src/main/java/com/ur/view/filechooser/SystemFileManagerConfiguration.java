/*
 * Same script-only file-manager setup as the programs variant, but starting at the filesystem root
 * "/" with unrestricted access.
 */
package com.ur.view.filechooser;

import com.ur.polyscope.filemanager.FileManagerConfiguration;
import com.ur.polyscope.filemanager.URFileFilter;

import java.io.File;

public class SystemFileManagerConfiguration extends FileManagerConfiguration {

	public SystemFileManagerConfiguration(String dialogTitle) {
		super(dialogTitle, Access.UNRESTRICTED,
				new File("/"), new URFileFilter[] { new ScriptFileFilter() });
	}
}
