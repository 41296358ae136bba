/*
 * Registers this module's services with the injection framework and then builds a few of them at
 * startup. bind declares class bindings (an interface mapped to an implementation), provider
 * bindings, static-binding requests and extension-point contributions, where several
 * implementations are gathered under one extension type. load runs against the Builder: it
 * requests objects whose results are thrown away, so those calls matter only for what building the
 * objects does, and it wires listeners for program play, controller connection and the first
 * showing of the main frame. The about-dialog menu entries are split into a helper that bind
 * calls.
 */
package com.ur.view.impl;

import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.robot.configuration.robotidentification.RobotType;
import com.ur.polyscope.robot.configuration.robotidentification.RobotTypeIdentifier;
import com.ur.polyscope.robot.configuration.teachpendent.TPCapable;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.featuretoggle.FeatureToggle;
import com.ur.lang.naming.NamedEntitySource;
import com.ur.lang.react.Consumer;
import com.ur.monitor.requirements.PlayProgramRequirement;
import com.ur.move.MoveTabPointStrategy;
import com.ur.move.UpdateGeomPoseStrategy;
import com.ur.polyscope.controllerinterface.ControllerConnectionListener;
import com.ur.polyscope.controllerinterface.RequestFromController;
import com.ur.polyscope.flightrecorder.FlightRecorderProbe;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.internaltcp.domain.TCPRefProvider;
import com.ur.polyscope.internaltcp.domain.TCPSettings;
import com.ur.polyscope.move.InverseKinematicProvider;
import com.ur.polyscope.pin.PersistIOPart;
import com.ur.polyscope.pin.actions.ProgramActionInvocation;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.program.ProgramTreeRenderingTriggerer;
import com.ur.polyscope.tcp.SelectedTCPSettings;
import com.ur.polyscope.tcp.TCPRef;
import com.ur.polyscope.viewfacade.lang.LoadFileCompleted;
import com.ur.polyscope.viewfacade.move.InverseKinematicProviderExt;
import com.ur.polyscope.viewfacade.safety.InitializeRobotListener;
import com.ur.swing.TooltipFactory;
import com.ur.swing.extensible.ExtensionPointServiceBinder;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.extensible.VerticalPlacementExtension;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.help.HelpIdAssignerExt;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.Subscription;
import com.ur.view.ActionFactory;
import com.ur.view.about.AboutInfoAction;
import com.ur.view.about.AboutInfoExtensionPoint;
import com.ur.view.about.AboutSettings;
import com.ur.view.about.ShowAboutDialogAction;
import com.ur.view.about.TechnicalInfoAction;
import com.ur.view.about.VersionInfoAction;
import com.ur.view.action.LegalNoticeAction;
import com.ur.view.action.ShowProgramCorrectionScreenAction;
import com.ur.view.action.ShowProgramCorrectionScreenActionImpl;
import com.ur.view.action.ShowSettingsScreenAction;
import com.ur.view.action.programnode.AddSafeHomeNodeAction;
import com.ur.view.action.programnode.immi.CorePullersInNodeAction;
import com.ur.view.action.programnode.immi.CorePullersOutNodeAction;
import com.ur.view.action.programnode.immi.EjectorBackNodeAction;
import com.ur.view.action.programnode.immi.EjectorForwardNodeAction;
import com.ur.view.action.programnode.immi.FreeToMouldNodeAction;
import com.ur.view.action.programnode.immi.ImmiTemplateNodeAction;
import com.ur.view.action.programnode.immi.StartupCheckNodeAction;
import com.ur.view.action.programnode.immi.WaitForItemNodeAction;
import com.ur.view.actions.AddNodeActionFactory;
import com.ur.view.controllerinterface.RobotMessageConnectionListener;
import com.ur.view.geometric.GeomFeatureMoveTabStrategy;
import com.ur.view.geometric.GeomFeatureUpdatePoseStrategy;
import com.ur.view.gui.rendering.ProgramTreeRenderingTriggererImpl;
import com.ur.view.help.HelpIdAssignerImpl;
import com.ur.view.help.HelpLoadOnChecksumChanged;
import com.ur.view.help.HelpLoader;
import com.ur.view.help.HelpManager;
import com.ur.view.help.HelpManagerImpl;
import com.ur.view.help.HelpPanel;
import com.ur.view.help.QRHelpPanel;
import com.ur.view.hmc.ControllerSocketSender;
import com.ur.view.hmc.HMC;
import com.ur.view.installation.AutoConfirmInstallationLoadFileCompleted;
import com.ur.view.io.InputPinProgramActions;
import com.ur.view.io.PersistGeneralRegistersPart;
import com.ur.view.polyscope.persistence.installation.geom.SetupFeatureContainerNodeConversionStrategyImpl;
import com.ur.view.program.AddToLogPlayingProgram;
import com.ur.view.program.CommandPanelContribution;
import com.ur.view.program.PlayProgramListener;
import com.ur.view.program.RegisterProgramNodeConversionStrategy;
import com.ur.view.program.ReportTextFieldsThatAreFocusable;
import com.ur.view.program.RunningRobotRequirement;
import com.ur.view.program.linenumbers.LineNumberDecorator;
import com.ur.view.program.linenumbers.LineNumberDecoratorImpl;
import com.ur.view.program.linenumbers.NodeLineNumberCache;
import com.ur.view.program.linenumbers.NodeLineNumberCacheImpl;
import com.ur.view.serialnumber.DisplaySerialNumberExtension;
import com.ur.view.serialnumber.DisplayTPSerialNumberExtension;
import com.ur.view.stream.PolyScopeStartedLogMessageGenerator;
import com.ur.view.variables.flightrecorder.GlobalVariablesProbe;

import gui.commandpanels.SafeHomeCard;
import gui.geom.NamedFeatureSource;
import gui.main.URGUI;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.program.ProgramRootNodeLoad;
import gui.program.ProgramRootNodeSave;
import gui.program.persistence.ImmiTemplateNodeConversionStrategy;
import gui.program.persistence.SafeHomeNodeConversionStrategy;
import gui.tools.dialogs.TooltipFactoryImpl;

public class ServiceBinderImpl implements ServicesBinder {
    /**
     * Declares every mapping this module contributes; its calls only register types and enum
     * constants and build nothing themselves.
     */
    @Override
    public void bind(Binder binder) {
        binder.bindToExtensionPoint(PersistIOPart.class, PersistGeneralRegistersPart.class);
        binder.bindClass(ProgramActionInvocation.class, InputPinProgramActions.class);
        // ActionFactoryImpl serves both ActionFactory and AddNodeActionFactory. HelpIdAssignerImpl
        // and InverseKinematicProviderImpl are likewise mapped to two interfaces each, so a change
        // to one of these implementations reaches both of its interfaces.
        binder.bindClass(ActionFactory.class, ActionFactoryImpl.class);
        binder.bindClass(AddNodeActionFactory.class, ActionFactoryImpl.class);
        binder.bindClass(HelpManager.class, HelpManagerImpl.class);
        binder.bindClass(HelpIdAssigner.class, HelpIdAssignerImpl.class);
        binder.bindClass(HelpIdAssignerExt.class, HelpIdAssignerImpl.class);
        // HelpLoader is handed over as a class on its own rather than as the implementation of an
        // interface; HMC and ControllerSocketSender get the same treatment further down.
        binder.requestStaticBinding(HelpLoader.class);
        binder.bindClass(HelpPanel.class, QRHelpPanel.class);
        // Adds the about-dialog menu entries; the TechnicalInfoAction entry depends on a setting
        // read at this point.
        registerExtensionPointsForAboutDialog(binder);
        ExtensionPointServiceBinder.registerExtensionPoints(binder, ShowSettingsScreenAction.class);
        binder.bindClass(ShowProgramCorrectionScreenAction.class, ShowProgramCorrectionScreenActionImpl.class);
        binder.bindToExtensionPoint(InstallationComponentConversionStrategy.class, SetupFeatureContainerNodeConversionStrategyImpl.class);
        binder.bindToExtensionPoint(LoadFileCompleted.class, AutoConfirmInstallationLoadFileCompleted.class);
        binder.bindToExtensionPoint(PlayProgramRequirement.class, RunningRobotRequirement.class);
        binder.bindClass(TooltipFactory.class, TooltipFactoryImpl.class);
        binder.bindClass(NodeLineNumberCache.class, NodeLineNumberCacheImpl.class);
        // Unlike the surrounding bindClass calls, LineNumberDecorator is bound with
        // bindClassIfAbsent; load later requests LineNumberDecorator from the Builder, so that
        // request depends on this binding or another one for the same type.
        binder.bindClassIfAbsent(LineNumberDecorator.class, LineNumberDecoratorImpl.class);
        binder.bindToExtensionPoint(MoveTabPointStrategy.class, GeomFeatureMoveTabStrategy.class);
        // Five contributions share the InstallationComponent extension point. Immi is also
        // registered as an InitializeRobotListener below, so removing it here does not remove it
        // there.
        binder.bindToExtensionPoint(InstallationComponent.class, TCPSettings.class);
        binder.bindToExtensionPoint(InstallationComponent.class, SelectedTCPSettings.class);
        binder.bindToExtensionPoint(InstallationComponent.class, Immi.class);
        binder.bindToExtensionPoint(InstallationComponent.class, IOService.class);
        binder.bindToExtensionPoint(InstallationComponent.class, SetupFeatureContainerNode.class);
        binder.bindToExtensionPoint(NamedEntitySource.class, NamedFeatureSource.class);
        binder.bindClass(InverseKinematicProvider.class, InverseKinematicProviderImpl.class);
        binder.bindClass(InverseKinematicProviderExt.class, InverseKinematicProviderImpl.class);
        // SafeHomeNodeConversionStrategy pairs with the SafeHomeCard command panel and the
        // AddSafeHomeNodeAction menu entry registered below; these three registrations go together
        // for the safe-home node.
        binder.bindToExtensionPoint(RegisterProgramNodeConversionStrategy.class, SafeHomeNodeConversionStrategy.class);
        binder.bindToExtensionPoint(CommandPanelContribution.class, SafeHomeCard.class);
        binder.bindProvider(TCPRef.class, TCPRefProvider.class);
        ExtensionPointServiceBinder.registerExtensionPoints(binder, AboutInfoExtensionPoint.class);
        binder.bindProvider(RobotIdentification.class, RobotIdentificationProvider.class);
        // The enum constants themselves, not classes, are contributed. Each RobotType constant
        // goes to both RobotTypeIdentifier and TPCapable, so a constant added to RobotType joins
        // both extension points without any change here.
        for (RobotType each : RobotType.values()) {
            binder.bindToExtensionPoint(RobotTypeIdentifier.class, each);
            binder.bindToExtensionPoint(TPCapable.class, each);
        }
        binder.bindToExtensionPoint(InitializeRobotListener.class, Immi.class);
        binder.bindToExtensionPoint(VerticalPlacementExtension.class, DisplaySerialNumberExtension.class);
        binder.bindToExtensionPoint(VerticalPlacementExtension.class, DisplayTPSerialNumberExtension.class);
        // Program-node menu entries. ImmiTemplateNodeAction has a matching conversion strategy
        // registered right after this block, in the same way that AddSafeHomeNodeAction matches
        // SafeHomeNodeConversionStrategy above.
        binder.bindToExtensionPoint(MenuExtension.class, AddSafeHomeNodeAction.class);
        binder.bindToExtensionPoint(MenuExtension.class, StartupCheckNodeAction.class);
        binder.bindToExtensionPoint(MenuExtension.class, WaitForItemNodeAction.class);
        binder.bindToExtensionPoint(MenuExtension.class, EjectorBackNodeAction.class);
        binder.bindToExtensionPoint(MenuExtension.class, EjectorForwardNodeAction.class);
        binder.bindToExtensionPoint(MenuExtension.class, CorePullersInNodeAction.class);
        binder.bindToExtensionPoint(MenuExtension.class, CorePullersOutNodeAction.class);
        binder.bindToExtensionPoint(MenuExtension.class, FreeToMouldNodeAction.class);
        binder.bindToExtensionPoint(MenuExtension.class, ImmiTemplateNodeAction.class);
        binder.bindToExtensionPoint(RegisterProgramNodeConversionStrategy.class, ImmiTemplateNodeConversionStrategy.class);
        // HMC is bound as the RequestFromController implementation and is also passed to
        // requestStaticBinding, so it takes part in two separate registrations.
        binder.bindClass(RequestFromController.class, HMC.class);
        binder.requestStaticBinding(HMC.class);
        binder.requestStaticBinding(ControllerSocketSender.class);
        binder.bindClass(ProgramTreeRenderingTriggerer.class, ProgramTreeRenderingTriggererImpl.class);
        binder.bindToExtensionPoint(FlightRecorderProbe.class, GlobalVariablesProbe.class);
        binder.bindClass(UpdateGeomPoseStrategy.class, GeomFeatureUpdatePoseStrategy.class);
    }

    /**
     * TechnicalInfoAction is added only when AboutSettings.isEnvironmentTabEnabled() returns true
     * at the moment bind runs. A later change to that setting does not add or remove the entry.
     * ShowAboutDialogAction then registers its own extension points through
     * ExtensionPointServiceBinder.
     */
    private static void registerExtensionPointsForAboutDialog(Binder binder) {
        binder.bindToExtensionPoint(MenuExtension.class, AboutInfoAction.class);
        binder.bindToExtensionPoint(MenuExtension.class, VersionInfoAction.class);
        if (AboutSettings.isEnvironmentTabEnabled()) {
            binder.bindToExtensionPoint(MenuExtension.class, TechnicalInfoAction.class);
        }
        binder.bindToExtensionPoint(MenuExtension.class, LegalNoticeAction.class);
        ExtensionPointServiceBinder.registerExtensionPoints(binder, ShowAboutDialogAction.class);
    }

    /**
     * Runs the startup work. Each builder.get whose result is discarded is there only to have that
     * object built; dropping such a call means the object is never created at startup.
     */
    @Override
    public void load(final Builder builder) {
        // ReportTextFieldsThatAreFocusable is built only while the "reportFocusableTextfields"
        // toggle is active when load runs.
        if (FeatureToggle.isActive("reportFocusableTextfields")) {
            builder.get(ReportTextFieldsThatAreFocusable.class);
        }
        builder.get(ProgramRootNodeLoad.class);
        builder.get(ProgramRootNodeSave.class);
        builder.get(LineNumberDecorator.class);
        // The Subscription returned by addStrongListener is not kept, so nothing in this class can
        // remove AddToLogPlayingProgram from PlayProgramListener events later.
        builder.get(EventManager.class).addStrongListener(PlayProgramListener.class, builder.get(AddToLogPlayingProgram.class));

        //This registers the robot message listener for controller connection events
        EventNotificationService.register(null, ControllerConnectionListener.class, builder.get(RobotMessageConnectionListener.class));
        // A one-element array lets the anonymous Consumer reach the Subscription that onFrameShown
        // returns. A local variable captured by an inner class must be effectively final, so it
        // could not be assigned after the Consumer is created.
        final Subscription[] subscription = new Subscription[1];
        subscription[0] = URGUI.onFrameShown(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                // A false value is ignored and the subscription stays live. The first true
                // disposes it before the log generator is built, so
                // PolyScopeStartedLogMessageGenerator is requested once even if the frame is shown
                // again.
                if (aBoolean) {
                    subscription[0].dispose();
                    //This generates the log message when PolyScope is first started
                    builder.get(PolyScopeStartedLogMessageGenerator.class);
                }
            }
        });
        // HelpLoadOnChecksumChanged is built last, after the listeners above are registered and
        // the frame-shown subscription is set up.
        builder.get(HelpLoadOnChecksumChanged.class);
    }
}
