package com.ur.view.gui;

/**
 * Allow anyone to veto the Open / Close dialog display
 */
public interface OpenCloseVeto {

    /**
     * Vetos the immediate open/close complete dialog display in the case where it may not be appropriate
     * due to some interaction.
     * This will stop the dialog once from opening upon completion, and then remove the veto
     */
    void vetoCloseOpenOnce();

    /**
     * Revoke a veto until it is re-requested
     */
    void revokeVeto();

}
