/*
 * Callback that receives whether advanced options are enabled and the new height.
 */
package gui.commandpanels;

public interface IShowAdvanvedOptionsListener {
    void handleShowAdvancedOptionsSelectionChange(boolean enabled, int newHeight);
    
}
