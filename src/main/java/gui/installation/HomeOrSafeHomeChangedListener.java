/*
 * Single no-argument callback for a home or safe home change.
 */
package gui.installation;

public interface HomeOrSafeHomeChangedListener {

  void homeOrSafeHomeChanged();
}
