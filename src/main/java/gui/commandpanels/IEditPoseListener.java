/*
 * Callback without arguments that is called to handle a pose edit.
 */
package gui.commandpanels;

public interface IEditPoseListener {
    void handlePoseEdit();
}
