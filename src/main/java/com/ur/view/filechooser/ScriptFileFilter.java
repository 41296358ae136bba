/*
 * Filter for the file manager that accepts files ending in "script" and shows a localized
 * script-code description.
 */
package com.ur.view.filechooser;

import com.ur.polyscope.filemanager.URFileFilter;

import gui.tools.LanguagePack;

public class ScriptFileFilter extends URFileFilter {

	private static final String FILE_ENDING = "script";

	@Override
	public String getDescription() {
		return LanguagePack.getTextResource().scriptCode();
	}

	@Override
	public String getFileExtension() {
		return FILE_ENDING;
	}

}
