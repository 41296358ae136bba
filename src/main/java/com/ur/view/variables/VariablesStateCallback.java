/*
 * Callback contract for variable state: global-variable setup and update messages, and
 * single-variable update messages.
 */
package com.ur.view.variables;

/**
 * Captures the Variables State
 *
 */
public interface VariablesStateCallback {

  void handleGlobalVariablesUpdateMessage(GlobalVariablesUpdateMessage message);

  void handleGlobalVariablesSetupMessage(GlobalVariablesSetupMessage message);

  void handleVariableUpdateMessage(VariableUpdateMessage update);
}
