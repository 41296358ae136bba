/*
 * Registers this package's service bindings with the injection Binder and holds a static Builder
 * for code that looks services up without injection. bind maps interfaces to implementations and
 * adds extension-point contributions such as installation components, a post-create hook and a
 * dashboard action. It uses bindClassIfAbsent for defaults that another binding may take
 * precedence over. The static get methods and the proxy I/O provider read the static builder, so
 * setBuilder must run before them; forTestingClear sets it back to null.
 */
package gui.installation.services;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.move.StartingNodeTitle;
import com.ur.move.speedslider.SpeedSliderComponent;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.domain.PostCreateInstallation;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.pin.ConfigurableName;
import com.ur.polyscope.pin.internal.IOServiceImpl;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.pin.service.ToolIOPinService;
import com.ur.polyscope.pin.tool.ToolIOPinServiceImpl;
import com.ur.polyscope.program.PlaceholderOperationService;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.simulation.RobotDeviceService;
import com.ur.polyscope.system.ShutdownService;
import com.ur.polyscope.tcp.TCPContributorInfoPersister;
import com.ur.polyscope.viewfacade.lang.IHideousJTextTranslator;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.reversible.UndoRedoService;
import com.ur.reversible.UndoRedoServiceImpl;
import com.ur.swing.validation.FormValidation;
import com.ur.swing.validation.SwingFormValidation;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventManagerImpl;
import com.ur.view.actions.EditProgramActionFactory;
import com.ur.view.domain.program.services.SilentEditProgramService;
import com.ur.view.domain.program.services.impl.EditProgramServiceImpl;
import com.ur.view.domain.program.services.impl.SilentEditProgramServiceImpl;
import com.ur.view.impl.ActionFactoryImpl;
import com.ur.view.installation.dashboardserver.LoadInstallationAction;
import com.ur.view.polyscope.urcap.URCapFunctionService;
import com.ur.view.polyscope.urcap.impl.URCapFunctionServiceImpl;

import gui.commandpanels.AccelerationFieldParser;
import gui.commandpanels.SpeedFieldParser;
import gui.installation.RobotInstallationLookupService;
import gui.installation.naming.NameResolver;
import gui.polyscope.program.InsertNodeStrategy;
import gui.polyscope.program.impl.InsertionSelectionStrategyImpl;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.program.AllowChildrenServiceImpl;
import gui.tools.HideousJTextTranslator;
import gui.tools.dialogs.ExpressionIOProvider;
import gui.tools.localization.TranslationLookup;

public final class LookupServiceFacade implements ServicesBinder {
  private static Builder builder;

  public void load(Builder builder) {
  }

  public void bind(Binder binder) {
    // Immi, the feature container and the speed slider are contributed to the
    // InstallationComponent extension point.
    binder.bindToExtensionPoint(InstallationComponent.class, Immi.class);
    binder.bindToExtensionPoint(InstallationComponent.class, SetupFeatureContainerNode.class);
    // The proxy applies only if nothing else has bound ExpressionIOProvider, and it resolves
    // IOService through the static builder at call time.
    binder.bindClassIfAbsent(ExpressionIOProvider.class, ProxyExpressionIOProvider.class);
    binder.requestStaticBinding(AccelerationFieldParser.class);
    binder.requestStaticBinding(SpeedFieldParser.class);
    binder.bindClass(RobotInstallationSite.class, SingleRobotInstallationSite.class);
    binder.bindClassIfAbsent(ConfigurableName.class, ConfigurableName.Template.class);
    // RobotInstallationLookupServiceImpl backs both this interface and
    // InstallationComponentLookup.
    binder.bindClass(RobotInstallationLookupService.class, RobotInstallationLookupServiceImpl.class);
    binder.bindClass(InstallationComponentLookup.class, RobotInstallationLookupServiceImpl.class);
    binder.bindClass(URCapFunctionService.class, URCapFunctionServiceImpl.class);
    binder.bindClass(ToolIOPinService.class, ToolIOPinServiceImpl.class);
    binder.bindClass(IOService.class, IOServiceImpl.class);
    binder.bindToExtensionPoint(InstallationComponent.class, SpeedSliderComponent.class);
    // ProgramLookupServiceImpl is @Singleton and implements both ProgramLookupService and
    // StartingNodeTitle, so it backs both bindings.
    binder.bindClass(ProgramLookupService.class, ProgramLookupServiceImpl.class);
    binder.bindClass(StartingNodeTitle.class, ProgramLookupServiceImpl.class);
    binder.bindClass(FeaturesLookup.class, FeaturesLookupImpl.class);
    // Bound only if absent, so another module's creator takes precedence over
    // DefaultRobotInstallationCreator.
    binder.bindClassIfAbsent(RobotInstallationCreator.class, DefaultRobotInstallationCreator.class);
    binder.bindClassIfAbsent(NameResolver.class, NameResolver.Default.class);
    binder.bindClass(TranslationLookup.class, TranslationLookup.Default.class);
    binder.bindClass(UndoRedoService.class, UndoRedoServiceImpl.class);
    binder.bindClass(TranslationLookup.class, TranslationLookup.Default.class);
    binder.bindClass(IHideousJTextTranslator.class, HideousJTextTranslator.class);
    binder.bindClass(FormValidation.class, SwingFormValidation.class);
    binder.bindClass(EventManager.class, EventManagerImpl.class);
    binder.bindClass(InsertNodeStrategy.class, InsertionSelectionStrategyImpl.class);
    binder.bindClass(EditProgramActionFactory.class, ActionFactoryImpl.class);
    binder.bindClass(EditProgramService.class, EditProgramServiceImpl.class);
    binder.bindClass(SilentEditProgramService.class, SilentEditProgramServiceImpl.class);
    // Contributes NotifyOnCreateInstallation as a PostCreateInstallation, the hook type that
    // DefaultRobotInstallationCreator.createDefaultWith runs last.
    binder.bindToExtensionPoint(PostCreateInstallation.class, NotifyOnCreateInstallation.class);
    binder.bindToExtensionPoint(DashBoardAction.class, LoadInstallationAction.class);
    // Fallbacks used only when nothing else is bound: a device service that reports simulation, a
    // persister that writes nothing, and a shutdown service that ignores requests.
    binder.bindClassIfAbsent(RobotDeviceService.class, DummyRobotDeviceService.class);
    binder.bindClassIfAbsent(TCPContributorInfoPersister.class, DummyTCPContributorInfoPersister.class);
    binder.bindClassIfAbsent(ShutdownService.class, StubShutdownService.class);
    binder.bindClass(PlaceholderOperationService.class, AllowChildrenServiceImpl.class);
  }

  public static void setBuilder(Builder builder) {
    LookupServiceFacade.builder = builder;
  }

  @Deprecated
  public static RobotInstallationLookupService robotInstallationLookupService() {
    // Throws NullPointerException if setBuilder has not run or forTestingClear has reset the
    // builder.
    return builder.get(RobotInstallationLookupService.class);
  }

  @Deprecated
  public static <T> T get(Class<T> serviceInterface) {
    return builder.get(serviceInterface);
  }

  public static void forTestingClear() {
    builder = null;
  }

  private static class ProxyExpressionIOProvider implements ExpressionIOProvider {
    public Pin[] getInputs() {
      // IOService is looked up on every call, and toArray returns a new array sized to the pin
      // collection, which is empty when there are no inputs.
      return (Pin[])((IOService)LookupServiceFacade.builder.get(IOService.class)).getAllInputs().toArray(new Pin[0]);
    }

    public Pin[] getOutputs() {
      return (Pin[])((IOService)LookupServiceFacade.builder.get(IOService.class)).getAllOutputs().toArray(new Pin[0]);
    }
  }

  /**
   * Every shutdown and restart request returns without doing anything.
   */
  private static class StubShutdownService implements ShutdownService {
    public void requestShutdown() {
    }

    public void forceShutdown() {
    }

    public void requestRestartGui() {
    }

    public void requestGracefulRestartGUI() {
    }
  }

  /**
   * Always reports a simulated, never real, device, and adding or removing view locks or vetoes
   * has no effect.
   */
  public static class DummyRobotDeviceService implements RobotDeviceService {
    public void addViewLock(Class<?> type) {
    }

    public void removeViewLock(Class<?> type) {
    }

    public boolean isSimulated() {
      return true;
    }

    public boolean isReal() {
      return false;
    }

    public void addSimulatedDeviceVeto(Class<?> type) {
    }

    public void removeSimulatedDeviceVeto(Class<?> type) {
    }
  }
}
