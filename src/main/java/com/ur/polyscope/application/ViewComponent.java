package com.ur.polyscope.application;

/**
 * The view of a domain component on a command card; it reports the component changed by the user.
 */
public interface ViewComponent {

    interface ModifyListener {

        void onModified(DomainComponent domainComponentSnapshot);
    }

    void setModifyListener(ModifyListener listener);

    /** Shows the component of the node that the card enters. */
    void setDomainComponent(DomainComponent component);

    /** The widget that the card places. */
    javax.swing.JComponent getComponent();
}
