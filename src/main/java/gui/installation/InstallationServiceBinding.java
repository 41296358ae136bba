/*
 * Registers installation-related implementations with the injection Binder. These are a shutdown
 * veto, the underway installation provider, a notification facade stub, menu extensions for robot
 * mounting, geometric features and motion settings, and installation components with their
 * conversion strategies. All of the work happens in bind, and load adds nothing. Several
 * implementations target the same extension point: eight classes go to MenuExtension, four to
 * InstallationComponent and six to InstallationComponentConversionStrategy.
 */
package gui.installation;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.installation.domain.PostSetInstallation;
import com.ur.polyscope.installation.domain.UnderWayInstallation;
import com.ur.polyscope.installation.domain.UnderwayInstallationProvider;
import com.ur.polyscope.system.ShutdownVeto;
import com.ur.polyscope.internaltcp.domain.TCPSettingsConversionStrategy;
import com.ur.polyscope.payload.common.InstallationPayloadConversionStrategy;
import com.ur.swing.extensible.MenuExtension;
import com.ur.view.polyscope.persistence.installation.MotionHeaderMenuExtension;
import com.ur.view.polyscope.persistence.installation.motionsettings.MotionSettingsConfiguration;
import com.ur.view.polyscope.persistence.installation.motionsettings.MotionSettingsConversionStrategy;
import com.ur.view.polyscope.persistence.installation.motionsettings.MotionSettingsMenuExtension;
import com.ur.view.polyscope.persistence.installation.safehome.SafeHomeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.safehome.SafeHomeSettings;
import com.ur.view.polyscope.persistence.installation.smoothtransition.SmoothTransitionConversionStrategy;
import com.ur.view.polyscope.persistence.installation.smoothtransition.SmoothTransitionMenuExtension;
import com.ur.view.polyscope.persistence.installation.smoothtransition.SmoothTransitionSettings;
import com.ur.view.polyscope.persistence.installation.toolwrench.ToolWrenchConfiguration;
import com.ur.view.polyscope.persistence.installation.toolwrench.ToolWrenchConversionStrategy;

import gui.installation.naming.NotificationFacade;
import gui.polyscope.setup.RobotMountingMenuExtension;
import gui.polyscope.setup.treenodes.geom.menu.FeatureMenuHeaderExtension;
import gui.polyscope.setup.treenodes.geom.menu.LineFeatureMenuExtension;
import gui.polyscope.setup.treenodes.geom.menu.PlaneFeatureMenuExtension;
import gui.polyscope.setup.treenodes.geom.menu.PointFeatureMenuExtension;

public class InstallationServiceBinding implements ServicesBinder {

  @Override
  public void bind(Binder binder) {
    // Lets SaveInstallationShutDownVeto ask the user about unsaved installation changes before
    // shutdown goes ahead.
    binder.bindToExtensionPoint(ShutdownVeto.class, SaveInstallationShutDownVeto.class);
    // One provider class is bound to both the UnderWayInstallation and the PostSetInstallation
    // extension points.
    binder.bindToExtensionPoint(UnderWayInstallation.class, UnderwayInstallationProvider.class);
    binder.bindToExtensionPoint(PostSetInstallation.class, UnderwayInstallationProvider.class);
    // This is the only binding here made with bindClassIfAbsent instead of bindToExtensionPoint.
    // It maps NotificationFacade to the package-private stub, whose methods do nothing.
    binder.bindClassIfAbsent(NotificationFacade.class, NotificationFacadeStub.class);

    binder.bindToExtensionPoint(MenuExtension.class, RobotMountingMenuExtension.class);

    // The feature menu is a header extension followed by point, line and plane entries.
    binder.bindToExtensionPoint(MenuExtension.class, FeatureMenuHeaderExtension.class);
    binder.bindToExtensionPoint(MenuExtension.class, PointFeatureMenuExtension.class);
    binder.bindToExtensionPoint(MenuExtension.class, LineFeatureMenuExtension.class);
    binder.bindToExtensionPoint(MenuExtension.class, PlaneFeatureMenuExtension.class);

    // The motion menu is a header extension plus smooth transition and motion settings entries.
    binder.bindToExtensionPoint(MenuExtension.class, MotionHeaderMenuExtension.class);
    binder.bindToExtensionPoint(MenuExtension.class, SmoothTransitionMenuExtension.class);
    binder.bindToExtensionPoint(MenuExtension.class, MotionSettingsMenuExtension.class);
    // Four installation components are bound here, and the first four conversion strategies below
    // match them one to one.
    binder.bindToExtensionPoint(InstallationComponent.class, SmoothTransitionSettings.class);
    binder.bindToExtensionPoint(InstallationComponent.class, MotionSettingsConfiguration.class);
    binder.bindToExtensionPoint(InstallationComponent.class, ToolWrenchConfiguration.class);
    binder.bindToExtensionPoint(InstallationComponent.class, SafeHomeSettings.class);
    binder.bindToExtensionPoint(InstallationComponentConversionStrategy.class, SmoothTransitionConversionStrategy.class);
    binder.bindToExtensionPoint(InstallationComponentConversionStrategy.class, MotionSettingsConversionStrategy.class);
    binder.bindToExtensionPoint(InstallationComponentConversionStrategy.class, ToolWrenchConversionStrategy.class);
    binder.bindToExtensionPoint(InstallationComponentConversionStrategy.class, SafeHomeConversionStrategy.class);
    // The TCP settings and payload conversion strategies are bound without a matching component in
    // this binder.
    binder.bindToExtensionPoint(InstallationComponentConversionStrategy.class, TCPSettingsConversionStrategy.class);
    binder.bindToExtensionPoint(InstallationComponentConversionStrategy.class, InstallationPayloadConversionStrategy.class);
  }

  /**
   * Empty: this binder contributes only through bind and has nothing to build.
   */
  @Override
  public void load(Builder builder) {

  }
}
