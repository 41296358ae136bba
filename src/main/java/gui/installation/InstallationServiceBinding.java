package gui.installation;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.system.ShutdownVeto;
import com.ur.swing.extensible.MenuExtension;

import gui.installation.naming.NotificationFacade;
import gui.polyscope.setup.RobotMountingMenuExtension;
import gui.polyscope.setup.treenodes.geom.menu.FeatureMenuHeaderExtension;
import gui.polyscope.setup.treenodes.geom.menu.LineFeatureMenuExtension;
import gui.polyscope.setup.treenodes.geom.menu.PlaneFeatureMenuExtension;
import gui.polyscope.setup.treenodes.geom.menu.PointFeatureMenuExtension;

public class InstallationServiceBinding implements ServicesBinder {

  @Override
  public void bind(Binder binder) {
    binder.bindToExtensionPoint(ShutdownVeto.class, SaveInstallationShutDownVeto.class);
    binder.bindClassIfAbsent(NotificationFacade.class, NotificationFacadeStub.class);

    binder.bindToExtensionPoint(MenuExtension.class, RobotMountingMenuExtension.class);

    binder.bindToExtensionPoint(MenuExtension.class, FeatureMenuHeaderExtension.class);
    binder.bindToExtensionPoint(MenuExtension.class, PointFeatureMenuExtension.class);
    binder.bindToExtensionPoint(MenuExtension.class, LineFeatureMenuExtension.class);
    binder.bindToExtensionPoint(MenuExtension.class, PlaneFeatureMenuExtension.class);
  }

  @Override
  public void load(Builder builder) {

  }
}
