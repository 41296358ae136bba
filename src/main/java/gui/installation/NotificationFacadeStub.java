/*
 * NotificationFacade whose two notifications are empty, so calling them has no effect.
 */
package gui.installation;

import gui.installation.naming.NotificationFacade;

class NotificationFacadeStub implements NotificationFacade {

  @Override
  public void updateCommandTab() {

  }

  @Override
  public void notifyFeatureNameClash(int numberOfNameClashes) {

  }
}
