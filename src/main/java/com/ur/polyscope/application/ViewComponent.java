package com.ur.polyscope.application;

/**
 * The view of a domain component on a command card; it reports the component changed by the user.
 */
public interface ViewComponent {

    interface ModifyListener {

        void onModified(DomainComponent domainComponentSnapshot);
    }

    void setModifyListener(ModifyListener listener);
}
