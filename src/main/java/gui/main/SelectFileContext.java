package gui.main;

/**
 * The context in which a file is selected.
 */
public enum SelectFileContext {
	Script,
	Configuration
}
