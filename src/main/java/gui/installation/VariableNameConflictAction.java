/*
 * Choices for resolving name clashes between program and installation variables;
 * REQUEST_USER_INPUT means a dialog asks which to use.
 */
package gui.installation;

public enum VariableNameConflictAction {
	REQUEST_USER_INPUT, RENAME_PROGRAM_VARIABLES, USE_INSTALLATION_VARIABLES
}
