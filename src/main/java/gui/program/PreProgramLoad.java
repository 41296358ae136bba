package gui.program;

import java.io.File;

/**
 * Indicates that a component must do something before a program is loaded.
 */
public interface PreProgramLoad {
	
	/**
	 * Called before a program is loaded.
	 * @param programFile the program file about to be loaded
	 */
	void onPreProgramLoad(File programFile);
}
