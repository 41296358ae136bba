/*
 * Base card panel that shows one installation component, looked up by its class. Entering the card
 * calls the overridable updateCard hook with the current component and registers a listener that
 * repeats that refresh whenever an installation is loaded. Exiting the card unregisters that
 * listener. The isUpdatingCard flag is true only while one of these two refreshes is running.
 */
package com.ur.view.polyscope.persistence.installation.smoothtransition;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.util.event.EventNotificationService;

public class InstallationComponentCardPanel<X extends InstallationComponent> extends CardPanel
{
  private InstallationComponentLookup lookupService;
  private ViewContext viewContext;
  private Class<X> installationComponentClass;
  protected boolean isUpdatingCard = false;

  

  public InstallationComponentCardPanel(InstallationComponentLookup lookupService, ViewContext viewContext, Class<X> installationComponentClass)
  {
    this.lookupService = lookupService;
    this.viewContext = viewContext;
    this.installationComponentClass = installationComponentClass;
  }

  protected ViewContext getViewContext()
  {
    return viewContext;
  }

  protected X getInstallationComponent()
  {
    // The component is fetched from the lookup on every call and never stored in a field, so after
    // an installation load the caller gets whatever instance the lookup now returns.
    return lookupService.getComponent(installationComponentClass);
  }

 
  /**
   * This does nothing by default. Subclasses override it to copy the component's state into their
   * widgets.
   */
  protected void updateCard(X installationComponent)
  {
  }

  protected boolean isUpdatingCard()
  {
    return isUpdatingCard;
  }

  @Override
  public void enter(Object argument)
  {
    isUpdatingCard = true;
    updateCard(getInstallationComponent());
    isUpdatingCard = false;

    // The registration is keyed by this panel, and exit() removes it with the same key. Only
    // installationLoaded is overridden, so other installation events do not refresh the card.
    EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template()
    {
      @Override
      public void installationLoaded(Installation installation)
      {
        isUpdatingCard = true;
        updateCard(getInstallationComponent());
        isUpdatingCard = false;
      }
    });

    super.enter(argument);
  }

  @Override
  public Object exit()
  {
    EventNotificationService.unregister(this, InstallationStateListener.class);
    return super.exit();
  }
}
