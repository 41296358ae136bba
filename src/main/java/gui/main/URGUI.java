/*
 * Starts the application's main window and the services behind it. run collects every
 * ServicesBinder into one injection Builder, registers listeners, fires the init event and loads
 * the default installation. It then runs blocking tasks on the Swing event thread that load the
 * binders, load extensions and size the frame, before adding the main panel and showing the frame.
 * The static fields (builder, myContext, initialized, requestFocus) are shared by every static
 * entry point. The static builder is only assigned when the injector constructs the frame, so the
 * static methods that read it need that to have happened first.
 */
package gui.main;

import com.ur.dashboardserver.DashboardServerBinding;
import com.ur.polyscope.controllerinterface.ControllerLinkBinding;
import com.ur.i18n.TextResource;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.InjectionFactory;
import com.ur.injection.ServicesBinder;
import com.ur.lang.naming.NamingStrategy;
import com.ur.lang.react.Broadcaster;
import com.ur.lang.react.Consumer;
import com.ur.monitor.RobotStateListener;
import com.ur.move.internal.ControllerTeachButton;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.controllerinterface.ControllerServiceManager;
import com.ur.polyscope.flightrecorder.FlightRecorder;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.polyscope.robot.configuration.tool.ToolConfigurationSettings;
import com.ur.polyscope.installation.InstallationListener;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.platform.api.PlatformEnvironment;
import com.ur.polyscope.platform.api.PlatformType;
import com.ur.polyscope.robot.configuration.RobotBundleRemover;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.security.Privileges;
import com.ur.polyscope.system.ShutdownService;
import com.ur.polyscope.system.ShutdownServiceUI;
import com.ur.polyscope.viewfacade.monitor.SafetyModeChangeService;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.resources.ViewImageResource;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.FontFactory;
import com.ur.swing.ScreenUtils;
import com.ur.swing.Skin;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFontFactory;
import com.ur.swing.extensible.ContributeExtensionPoints;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.util.Waiting;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.event.Subscription;
import com.ur.util.logging.Log;
import com.ur.util.logging.LogTime;
import com.ur.util.persist.FileUtils;
import com.ur.view.filescripts.URBashscriptRunner;
import com.ur.view.gui.impl.GuiServiceBinder;
import com.ur.view.help.HelpLoader;
import com.ur.view.modbus.ModbusServiceBinder;
import com.ur.view.polyscope.module.ContributionBinding;
import com.ur.view.polyscope.program.ProgramCorrectionService;
import com.ur.view.program.execution.ServiceBinderImpl;
import com.ur.view.serialnumber.SerialNumberScreen;
import com.ur.view.variables.VariableServiceBinder;

import gui.controllerinterface.ControllerInterfaceBinding;
import gui.debug.CaptureUnhandledExceptions;
import gui.debug.RenderingErrorListener;
import gui.geom.FeatureServiceBinder;
import gui.geom.GeomFeatureNamingStrategy;
import gui.installation.InstallationServiceBinding;
import gui.installation.naming.NamingBindingService;
import gui.installation.naming.SubProgramNamingStrategy;
import gui.installation.services.LookupServiceFacade;
import gui.polyscope.DashBoard;
import gui.polyscope.ProgramTab;
import gui.program.PlaceholderNode;
import gui.program.ProgramMetaDataComponent;
import gui.program.ProgramRootNode;
import gui.program.services.ProgramServiceBinding;
import gui.program.services.ProgramStateService;
import gui.program.validation.ValidationStrategyProviderServiceBinder;
import gui.program.validation.ValidatorsServiceBinder;
import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.inject.Inject;
import javax.inject.Singleton;
import javax.media.j3d.VirtualUniverse;
import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

import org.osgi.framework.BundleContext;

/**
 * Main gui class, The initial module in the launch GUI.
 * <br>DO NOT instantiate except by the injection framework.
 */
@Singleton
public class URGUI extends JFrame {

    /**
     * Set as the frame's component name by the first startup task, so code can find the main
     * window by name.
     */
    public static final String URGUI_FRAME = "urgui.URGUI";
    /**
     * Static, so every subscriber of onFrameShown shares one stream fed by this frame's shown and
     * hidden events.
     */
    private static final Broadcaster<Boolean> onFrameShown = new Broadcaster<Boolean>();

    /**
     * Assigned by the injected constructor and read by onFrameShown and setVisibleAndRequestFocus;
     * it stays null until the Builder first constructs URGUI.
     */
    private static Builder builder;
    /**
     * Holds the OSGi BundleContext given to run; it is null when the GUI is started through main.
     */
    private static URGUIContext myContext = new URGUIContext();
    /**
     * Becomes true only after all three blocking startup tasks finish without an exception; a
     * failure in any of them leaves it false.
     */
    private static boolean initialized = false;
    /**
     * Set only after the main panel has been added, so a crash earlier in runInitThreads leaves it
     * false.
     */
    private static boolean requestFocus = false;
    /**
     * Filled once and then reused, so the binders that bindServices binds are the same instances
     * that runInitThreads later loads.
     */
    private static List<ServicesBinder> hardCodedServices;

    private static TextResource textResource = LanguagePack.getTextResource();
    /**
     * The hooks run at the end of addMainPanelToContentPane.
     */
    private final Set<OnStartup> onStartup;

    /**
     * Constructed via injection, only!
     */
    @Inject
    URGUI(Builder builder, Set<OnStartup> onStartup) {
        //injection invoked constructor
        DisplayMessageFactory.setCurrentWindow(this);
        // Copied into a HashSet, so the hooks run in the set's iteration order rather than in the
        // order they were injected.
        this.onStartup = new HashSet<>(onStartup);
        URGUI.builder = builder;
        // With DO_NOTHING_ON_CLOSE the frame is not disposed when closed; the listener below hands
        // the close request to the ShutdownService instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                builder.get(ShutdownService.class).requestShutdown();
            }
        });
        setTitle(textResource.guiMainWindowTitle());
        try {
            setIconImage(ImageIO.read(ViewImageResource.asResource(ViewImageResource.urIcon()))); 
            } catch (IOException e1) {
            }
        HelpLoader.setVersionSite();
        HelpLoader.setOverlaidHelpPainFor(this);
        VirtualUniverse.addRenderingErrorListener(new RenderingErrorListener());
        
        // Moving the frame re-centres it through ScreenUtils, while showing and hiding it publish
        // the visibility to onFrameShown subscribers.
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentMoved(ComponentEvent e) {
                ScreenUtils.setUrGuiCenteredOnScreen(ScreenUtils.urGuiToBeCenterOnScreen());
            }
            @Override
            public void componentShown(ComponentEvent e) {
                onFrameShown.next(true);
            }
            @Override
            public void componentHidden(ComponentEvent e) {
                // Hiding the frame publishes false and then completes the broadcaster.
                onFrameShown.next(false);
                onFrameShown.completed();
            }
        });
    }

    /**
     * Subscribes to changes of the frame's visibility and immediately reports the current visibility.
     */
    public static Subscription onFrameShown(Consumer<Boolean> observer) {
        // Subscribing before reading the frame's state means the observer first gets the current
        // visibility, then every later change; a missing frame is reported as false.
        Subscription subscription = onFrameShown.subscribe(observer);
        URGUI urgui = builder.get(URGUI.class);
        observer.accept(urgui != null && urgui.isVisible());
        return subscription;
    }
    
    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isRequestingFocus() {
        return requestFocus;
    }

    /**
     * The work is queued on the event thread in a fixed order: show, focus, tell the OSGi
     * observers that init finished, then fire the installation CHANGED event followed by
     * INSTALLATION_READY.
     */
    public static void setVisibleAndRequestFocus() {
        final URGUI urgui = builder.get(URGUI.class);
        SwingUtil.invokeLater(new Runnable() {
            public void run() {
                urgui.setVisible(true);
                urgui.requestFocus();
                myContext.raiseOnInitFinished();
                fireInstallationInitializedEvent();
                fireInstallationReadyEvent();
            }
        });
    }

    public static void main(String ... args) {
        run(null, args);
    }

    /**
     * Steps follow a fixed order: bind services, instantiate listeners, fire onInit, load the
     * default installation, remove help, notify init begin, then build the frame on the event
     * thread and show it.
     */
    public static void run(BundleContext context, String... args) {
        myContext.setContext(context);
        verifyDefaultCharsetEncodingForJVM(FileUtils.UTF_8);
        Log.info("Starting Universal Robots GUI");
        Builder builder = bindServices(context);
        bindListeners(builder);
        fireOnInitEvent();
        loadServices(builder);

        RobotBundleRemover helpRemover = builder.get(RobotBundleRemover.class);
        removeHelpFilesWhenNotInURSIM(context, helpRemover);

        myContext.raiseOnInitBegin();

        // Fixed half-second pause before the frame is built.
        Waiting.pause(500L, TimeUnit.MILLISECONDS);
        boolean isUndecorated = false;
        // Any argument equal to --undecorated turns off the window decorations; all other
        // arguments are ignored.
        for (String arg : args) {
            if (arg.equals("--undecorated")) {
                isUndecorated = true;
            }
        }

        String antialising = "swing.aatext";
        // Set before runInitThreads creates components, so Swing renders text antialiased from the
        // start.
        System.setProperty(antialising, "true");

        runInitThreads(builder, isUndecorated);
        setVisibleAndRequestFocus();
    }

    private static void removeHelpFilesWhenNotInURSIM(BundleContext context, RobotBundleRemover helpRemover) {
        // Help is deleted on every platform type except URSIM.
        if(PlatformEnvironment.getPlatFormType() != PlatformType.URSIM){
            helpRemover.deleteIrrelevantHelp(context);
        }
    }

    /**
     * Each call returns a new ArrayList over the cached binder instances, so the caller gets its
     * own list but the same binders.
     */
    private static List<ServicesBinder> createHardcodededServices() {
        if (hardCodedServices == null) {
            hardCodedServices = Arrays.asList(
                new LanguagePack(),
                new ControllerInterfaceBinding(),
                new ServiceBinderImpl(),
                new LookupServiceFacade(),
                new ProgramServiceBinding(),
                new ServiceBinderImpl(),
                new com.ur.view.polyscope.module.ServiceBinderImpl(),
                new InstallationServiceBinding(),
                new FeatureServiceBinder(),
                new ControllerInterfaceBinding(),
                new GuiServiceBinder(),
                new ModbusServiceBinder(),
                new NamingBindingService(),
                new com.ur.view.domain.ServiceBinderImpl(),
                new com.ur.view.impl.ServiceBinderImpl(),
                new com.ur.view.polyscope.ServiceBinderImpl(),
                new VariableServiceBinder(),
                new ValidatorsServiceBinder(),
                new ValidationStrategyProviderServiceBinder(),
                new ControllerLinkBinding(),
                new DashboardServerBinding()
            );
        }
        return new ArrayList<ServicesBinder>(hardCodedServices);
    }
    
    /**
     * Only logs the result; a default charset other than UTF-8 produces a warning and startup
     * carries on.
     */
    private static void verifyDefaultCharsetEncodingForJVM(Charset charsetEncoding) {
        Charset defaultCharset = Charset.defaultCharset();
        if (defaultCharset.equals(charsetEncoding)) {
            Log.debug("Default charset encoding is " + charsetEncoding);
        } else {
            Log.warning("Default charset encoding is not " + charsetEncoding + " it's " + defaultCharset);
        }
    }

    /**
     * The skin's look and feel wins; the default is used when no Skin can be obtained or when the
     * skin returns no look and feel.
     */
    private static void loadLookAndFeel(final LookAndFeel defaultLookAndFeel, Builder builder) {
        LookAndFeel look = null;
        Skin s = getSkin(builder);
        if (s != null){
            look = s.getLookAndFeel();
        }
        if(look != null) {
            tryLoadLookAndFeel(look);
        } else {
            tryLoadLookAndFeel(defaultLookAndFeel);
        }
    }

    /**
     * Any exception from the Builder is turned into null, which loadLookAndFeel and runInitThreads
     * both treat as no skin.
     */
    static Skin getSkin(Builder builder){
        try{
            return builder.get(Skin.class);
        }catch(Exception e){
            return null;
        }
    }

    private static boolean tryLoadLookAndFeel(LookAndFeel lookAndFeel) {
        try {
            // If installing fails, the error is logged and the previous look and feel stays
            // active.
            UIManager.setLookAndFeel(lookAndFeel);
            return true;
        } catch (Exception x) {
            Log.error("Error loading look and feel extension: " + x);
            return false;
        }
    }

    public static Builder bindServices(BundleContext context) {
        InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator();
        return bindServices(aggregator, context);
    }

    /**
     * Binding order is the hard-coded binders, then the binders found through myContext (META-INF
     * and OSGi), then the inline binder below, and only then is the Builder created.
     */
    public static Builder bindServices(InjectionFactory.ModuleAggregator aggregator, BundleContext context) {
        for (ServicesBinder serviceBinder : createHardcodededServices()) {
            aggregator.add(serviceBinder);
        }

        for(ServicesBinder each : myContext.getServiceBinders())
        aggregator.add(each);

        aggregator.add(new ServicesBinder() {
            public void bind(Binder binder ) {
                // Program state is always served by the dashboard wrapper.
                binder.bindClass(ProgramStateService.class, ProgramStateService.DashboardWrapper.class);

                binder.bindToExtensionPoint( NamingStrategy.class, GeomFeatureNamingStrategy.class);
                binder.bindToExtensionPoint( NamingStrategy.class, SubProgramNamingStrategy.class);

                // The IfAbsent bindings act as defaults and leave in place any binding that an
                // earlier binder already made for the same type.
                binder.bindClassIfAbsent(URFontFactory.class, FontFactory.class);
                binder.bindToExtensionPoint(CardPanelContribution.class, PlaceholderCardPanelContribution.class);
                binder.bindToExtensionPoint(CardPanelContribution.class, MainScreens.class);
                binder.bindClassIfAbsent(ProgramCorrectionService.class, ProgramCorrectionService.DummyProgramCorrectionService.class);
                binder.bindClass(ShutdownService.class, ShutdownServiceUI.class);
                binder.requestStaticBinding(DashBoard.class);
            }

            // Everything this binder does happens in bind, so its load has nothing to do.
            public void load(Builder builder) {
            }
        });

        Builder builder = aggregator.createBuilder();

        // The look and feel is installed right after the Builder exists and before runInitThreads
        // constructs the frame, so the frame's components are created under it.
        loadLookAndFeel(getDefaultLookAndFeel(builder.get(URFontFactory.class)), builder);
        LookupServiceFacade.setBuilder(builder);
        ContributionBinding.registerContributions(builder, context);
        // The Builder is published as an OSGi service only when running inside an OSGi framework.
        if (context != null) {
            context.registerService(Builder.class, builder, null);
        }
        return builder;
    }

    /**
     * For test code: removes the interceptors registered by the program services.
     */
    public static void forTestingRemoveInterceptors() {
        ProgramServiceBinding.forTestingRemoveInterceptors();
    }

    private static void loadServices(Builder builder) {
        // Reference strategies and listeners are registered before the default installation is
        // loaded, so they are already in place for that load.
        ProgramServiceBinding.registerReferenceStrategies(builder);
        ProgramServiceBinding.registerListeners(builder);

        RobotInstallationSite installationSite = builder.get(RobotInstallationSite.class);
        installationSite.loadDefaultInstallation();
        ControllerServiceManager controllerServiceManager = builder.get(ControllerServiceManager.class);
        // The manager must be handed to the script runner before the background controller restart
        // is requested.
        URBashscriptRunner.setControllerServiceManager(controllerServiceManager);
        URBashscriptRunner.restartControllerInBackground();
    }

    private static void bindListeners(Builder builder) {
        // Both listeners are registered with a null first argument and instantiated by the
        // Builder.
        EventNotificationService.register(null, ProgramEventListener.class,
                                          builder.get(ProgramIsOlderThanVersion3.class));
        EventNotificationService.register(null, RobotStateListener.class,
                                          builder.get(SafetyModeChangeService.class));

        // These Builder calls are made only for the side effect of creating the instances.
        builder.get(FlightRecorder.class);
        // subscribed before the controller link starts, so the limits it sends on connecting are kept
        builder.get(ToolConfigurationSettings.class);
        // Instantiated here for the same reason as the tool settings above it.
        builder.get(JointConfigurationSettings.class);
        // Instantiated only for its side effect of capturing unhandled exceptions
        builder.get(CaptureUnhandledExceptions.class);
    }

    /**
     * The Metal theme is set globally before the look and feel is created, so it is in place when
     * loadLookAndFeel installs it.
     */
    private static LookAndFeel getDefaultLookAndFeel(URFontFactory fontFactory) {
        MetalTheme theme = new UniversalRobotsTheme();
        MetalLookAndFeel.setCurrentTheme(theme);
        return new G5LookAndFeel(fontFactory);
    }

    /**
     * The three tasks run one after another on the event thread, and each waits for the one before
     * it. An exception from any of them skips the rest and goes to the outer catch, which logs it
     * and reports the crash to the OSGi observers. The timer is stopped in every case.
     */
    private static void runInitThreads(final Builder builder, final boolean isUndecorated) {
        LogTime.startLog("GUI startup time");
        // This first request for URGUI is what constructs the frame and, through the constructor,
        // sets the static builder.
        final URGUI urgui = builder.get(URGUI.class);

        try {
            BlockingTaskRunner.runTask(new Runnable() {
                public void run() {
                    urgui.setName(URGUI_FRAME);
                    urgui.setUndecorated(isUndecorated);
                    for (ServicesBinder serviceBinder : createHardcodededServices()) {
                        serviceBinder.load(builder);
                    }
                    // onReady fires after the hard-coded binders have loaded but before the
                    // binders found through myContext load.
                    fireOnReadyEvent();
                }
            });

            BlockingTaskRunner.runTask(new Runnable() {
                public void run() {
                    for(ServicesBinder each : myContext.getServiceBinders())
                    each.load(builder);
                }
            });

            BlockingTaskRunner.runTask(new Runnable() {
                public void run() {
                    // Extensions are loaded only after both groups of binders have loaded.
                    ContributeExtensionPoints.loadExtensions(builder);

                    Skin skin = getSkin(builder);
                    if(skin != null) {
                        // Setting the minimum, preferred and maximum sizes to the skin's
                        // resolution makes the pack below size the frame to exactly that
                        // resolution.
                        Dimension screenSize = skin.getResolution();
                        urgui.getContentPane().setMinimumSize(screenSize);
                        urgui.getContentPane().setPreferredSize(screenSize);
                        urgui.getContentPane().setMaximumSize(screenSize);
                    }

                    urgui.validate();
                    urgui.pack();
                    urgui.setLocationRelativeTo(null);

                    urgui.addComponentListener(new ComponentAdapter() {
                        @Override
                        public void componentResized(ComponentEvent e) {
                            //Validate resolution
                            Dimension dimensions = urgui.getSize();
                            // Each dimension is clamped to at most the frame's minimum size; for
                            // example, a resize to 1300x900 with a minimum of 1280x800 is set back
                            // to 1280x800.
                            Dimension minimumDimensions = urgui.getMinimumSize();
                            dimensions.width = Math.min(dimensions.width, minimumDimensions.width);
                            dimensions.height = Math.min(dimensions.height, minimumDimensions.height);
                            urgui.setSize(dimensions);
                        }
                    });
                }
            });

            // Set after the three tasks succeed and before the teach button is set up.
            initialized = true;

            // A failure while setting up the teach button is only logged and does not stop the
            // main panel from being added.
            try {
                ControllerInterface controllerInterface = builder.get(ControllerInterface.class);
                ControllerTeachButton.initTeachButton(
                        builder.get(Privileges.class),
                        controllerInterface);
            } catch (Exception e) {
                Log.error("Exception caught when calling ControllerSocket.startConnectionThread()", e);
            }

            urgui.addMainPanelToContentPane(builder);
            // Reached only when the main panel has been added without an exception.
            requestFocus = true;
        } catch (Exception e) {
            Log.error("Crashed while loading", e);
            myContext.raiseOnInitCrashed(e);
        } finally {
            LogTime.stopLog("GUI startup time");
        }
        // Runs whether startup succeeded or failed.
        Runtime.getRuntime().gc();
    }

    private void addMainPanelToContentPane(Builder builder) {

        // The program tab is shown first; when no robot type is specified, the serial number
        // screen is stacked above it, so it appears first and the program tab lies beneath it.
        ExtensibleMainPanel extensibleMainPanel = builder.get(ExtensibleMainPanel.class);
        extensibleMainPanel.getPanel().initFlippablePanel(builder);
        extensibleMainPanel.getPanel().switchTo(ProgramTab.class);
        if (!builder.get(RobotIdentification.class).isRobotTypeSpecified()) {
            extensibleMainPanel.getPanel().stackCurrentCardAndSwitchTo(SerialNumberScreen.class, null);
        }
        getContentPane().add(extensibleMainPanel);
        pack();
        // Packing and centring again after the panel is added fits the frame to its real contents.
        setLocationRelativeTo(null);

       // Run the startup hooks
       for (OnStartup each : onStartup) {
            each.run();
        }
    }

    /**
     * The warning dialog appears only when the new program has real content, has no internal
     * version numbers, was created in a major version below 3, and DashBoard.autoLoadingNoPopups
     * is false. For example, a program created in version 2.x whose two internal version counters
     * are both 0 produces the dialog.
     */
    private final static class ProgramIsOlderThanVersion3 extends ProgramEventListener.Template {
        @Override public void onPostNewProgram() {
            ProgramRootNode program = DashBoard.getProgram();
            if(  isValidProgram( program )
              && !isProgramWithInternalVersion( program )
              && isVersionLessThan3( program )
              && !DashBoard.autoLoadingNoPopups){
                LegacyURDialogCreator.showMessageDialog( textResource.programMayNotBehaveDoToPre30VersionTitle(),
                             textResource.programMayNotBehaveDoToPre30VersionExplanation(),  "");

            }
        }
        private boolean isVersionLessThan3( ProgramRootNode program ) {
            // A program without a metadata component counts as not older than version 3.
            if(  program != null && program.getComponent(ProgramMetaDataComponent.class) != null
              && program.getComponent(ProgramMetaDataComponent.class).getCreatedInVersion().getMajorVersion() < 3){
                return true;
            }
            return false;
        }
        private boolean isProgramWithInternalVersion( ProgramRootNode program ) {
            ProgramMetaDataComponent programMetaDataComponent = program.getComponent(ProgramMetaDataComponent.class);
            // A program counts as having an internal version only when both the created-in and
            // last-saved counters are greater than 0.
            if( programMetaDataComponent != null
              && programMetaDataComponent.getCreatedInPolyscopeProgramVersion() > 0
              && programMetaDataComponent.getLastSavedInPolyscopeProgramVersion() > 0 ){
                return true;
            }
            return false;
        }
        private boolean isValidProgram( ProgramRootNode program ) {
            // A main program whose first child is a PlaceholderNode is treated as empty, so it
            // does not count as a valid program.
            if(  program != null && program.getMainProgram() != null && !(program.getMainProgram().getChildAt( 0 ) instanceof PlaceholderNode)){
                return true;
            }
            return false;
        }
    };

    /**
     * The Runnable's Exception is caught on the event thread and returned as a value, then
     * rethrown on the calling thread, so runInitThreads can see failures that happen inside Swing
     * tasks; Errors are not caught by the wrapper.
     */
    private static class BlockingTaskRunner {
        public static void runTask(final Runnable task) throws Exception {
            Callable<Exception> task1 = new Callable<Exception>() {
                public Exception call() {
                    try {
                        task.run();
                        return null;
                    } catch (Exception e) {
                        return e;
                    }
                }
            };

            Exception exception = SwingUtil.invokeAndWaitForAnswer(task1);
            if (exception != null) {
                throw exception;
            }
        }
    }

    private static void fireOnInitEvent() {
        // Fired from run after binding and before the default installation is loaded.
        EventNotificationService.notify(PolyScopeStateListener.class, new NotificationStrategy<PolyScopeStateListener>() {
            public void notify(PolyScopeStateListener polyScopeStateListener) {
                polyScopeStateListener.onInit();
            }
        });
    }

    private static void fireOnReadyEvent() {
        // Fired on the event thread from the first startup task.
        EventNotificationService.notify(PolyScopeStateListener.class, new NotificationStrategy<PolyScopeStateListener>() {
            public void notify(PolyScopeStateListener polyScopeStateListener) {
                polyScopeStateListener.onReady();
            }
        });
    }

    public static void fireInstallationInitializedEvent() {
        // Fired from setVisibleAndRequestFocus just before the INSTALLATION_READY event.
        final InstallationListener.Event event = new InstallationListener.Event(InstallationListener.EventType.CHANGED, null );
        EventNotificationService.notify(InstallationListener.class, new NotificationStrategy< InstallationListener >() {
            public void notify(InstallationListener installationListener) {
                installationListener.onInstallationEvent(event);
            }
        });
    }

    public static void fireInstallationReadyEvent() {
        final InstallationListener.Event event = new InstallationListener.Event(InstallationListener.EventType.INSTALLATION_READY, null );
        EventNotificationService.notify(InstallationListener.class, new NotificationStrategy< InstallationListener >() {
            public void notify(InstallationListener installationListener) {
                installationListener.onInstallationEvent(event);
            }
        });
    }
}
