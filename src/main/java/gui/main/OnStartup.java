/*
 * Callback with a single action to run at startup.
 */
package gui.main;

public interface OnStartup {

  void run();

}
