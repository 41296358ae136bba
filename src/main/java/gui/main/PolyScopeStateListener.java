/*
 * Callbacks for the init and ready stages, one per stage.
 */
package gui.main;

public interface PolyScopeStateListener {
  void onInit();
  void onReady();
}
