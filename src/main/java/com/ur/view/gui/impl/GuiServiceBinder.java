/*
 * Registers the GUI's service bindings with the injection Binder. These cover the Swing view
 * context and widget factory, frame and dialog providers, dialog creators, main panel, task
 * progress, user input, validation, program loading and expression editing. All work happens in
 * bind; load does nothing. Besides plain class bindings, it adds extension point contributions,
 * qualified validation instances and a static binding for LegacyURDialogCreator. It also sets up a
 * background worker interceptor that is queued for injection and installed on WorkerDeamonAspect.
 */
package com.ur.view.gui.impl;

import gui.tree.ProgramTreeProvider;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.log.GoToLogConsumer;
import com.ur.polyscope.flightrecorder.FlightRecorderConsumer;
import com.ur.polyscope.program.ProgramLoadingContext;
import com.ur.polyscope.security.ClosePopup;
import com.ur.swing.ApplicationFrameProvider;
import com.ur.swing.BundleClassAuthorizer;
import com.ur.swing.BundleClassAuthorizerImpl;
import com.ur.swing.FlipManagerProvider;
import com.ur.swing.SwingViewContext;
import com.ur.swing.SwingWidgetFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.api.input.NumberUserInput;
import com.ur.swing.api.input.TextUserInput;
import com.ur.swing.dialog.AggregateDialogCreator;
import com.ur.swing.dialog.ConfirmationDialogCreator;
import com.ur.swing.dialog.DialogOnScreen;
import com.ur.swing.dialog.DialogProvider;
import com.ur.swing.dialog.ErrorDialogCreator;
import com.ur.swing.dialog.MessageDialogCreator;
import com.ur.swing.dialog.MultiPaneMessagePanelFactory;
import com.ur.swing.dialog.OptionsDialogCreator;
import com.ur.swing.dialog.WarningDialogCreator;
import com.ur.swing.expression.field.ExpressionContentProvider;
import com.ur.swing.expression.field.ExpressionInserter;
import com.ur.swing.extensible.ExtensionPointServiceBinder;
import com.ur.swing.impl.input.NumberUserInputImpl;
import com.ur.swing.impl.input.TextUserInputImpl;
import com.ur.swing.taskprogress.ProgressBarDialog;
import com.ur.swing.taskprogress.ProgressBarDialogImpl;
import com.ur.swing.taskprogress.TaskMonitor;
import com.ur.swing.taskprogress.TaskMonitorImpl;
import com.ur.swing.taskprogress.TaskRunner;
import com.ur.swing.taskprogress.TaskRunnerImpl;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.gui.textfield.ExpressionInserterImpl;
import com.ur.view.gui.threading.WorkerDeamonAspect;
import com.ur.view.gui.threading.WorkerDeamonIntercepter;
import com.ur.view.variables.validation.ExpressionValidationStrategy;
import com.ur.view.variables.validation.NumberValidator;
import com.ur.view.variables.validation.WholeNumberValidator;

import gui.debug.FlightReportAttachmentService;
import gui.main.ExtensibleMainPanel;
import gui.main.MainFlipManagerProvider;
import gui.main.MainPanel;
import gui.main.MainView;
import gui.polyscope.InstallationTreeSelector;
import gui.polyscope.ProgramTab;
import gui.polyscope.RunPanel;
import gui.polyscope.RunPanelImpl;
import gui.polyscope.program.ProgramPanel;
import gui.polyscope.program.ProgramPanelContributionImpl;
import gui.polyscope.program.StructureTab;
import gui.polyscope.setup.InstallationTab;
import gui.polyscope.setup.NewInstallationCreator;
import gui.polyscope.setup.NewInstallationCreatorImpl;
import gui.program.ProgramLoadingContextImpl;
import gui.tools.DialogCreator;
import gui.tools.DialogOnScreenImpl;
import gui.tools.LegacyURDialogCreator;
import gui.tools.NonBlockingDialogCreator;
import gui.tools.URDialogCreatorExtension;
import gui.tools.dialogs.ExpressionContentProviderImpl;
import gui.tools.dialogs.MultiPaneMessagePanelFactoryImpl;

import javax.inject.Provider;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class GuiServiceBinder implements ServicesBinder {

  @Override
  public void bind(Binder bindings) {

    //SWING
    bindings.bindClass(ViewContext.class, SwingViewContext.class);
    // Swing interfaces map to their Swing implementation classes, so the binder constructs those
    // classes itself.
    bindings.bindClass(WidgetFactory.class, SwingWidgetFactory.class);
    // The JFrame provider and the frame provider wrapped by DialogProvider are separate
    // ApplicationFrameProvider instances; the raw Provider casts bypass generic type checks.
    bindings.bindProvider(JFrame.class, (Provider) new ApplicationFrameProvider());
    bindings.bindProvider(JDialog.class, (Provider) new DialogProvider((Provider) new ApplicationFrameProvider()));

    //DIALOGS
    bindings.bindClass(DialogCreator.class, URDialogCreatorExtension.class);
    // Like DialogCreator above, this and the following dialog roles through ClosePopup all resolve
    // to URDialogCreatorExtension.
    bindings.bindClass(OptionsDialogCreator.class, URDialogCreatorExtension.class);
    bindings.bindClass(ConfirmationDialogCreator.class, URDialogCreatorExtension.class);
    bindings.bindClass(NonBlockingDialogCreator.class, URDialogCreatorExtension.class);
    bindings.bindClass(ErrorDialogCreator.class, URDialogCreatorExtension.class);
    bindings.bindClass(WarningDialogCreator.class, URDialogCreatorExtension.class);
    bindings.bindClass(MessageDialogCreator.class, URDialogCreatorExtension.class);
    bindings.bindClass(AggregateDialogCreator.class, URDialogCreatorExtension.class);
    bindings.bindClass(ClosePopup.class, URDialogCreatorExtension.class);
    // Unlike the lines above, this adds URDialogCreatorExtension as a contribution to the
    // GoToLogConsumer extension point rather than as a class binding.
    bindings.bindToExtensionPoint(GoToLogConsumer.class, URDialogCreatorExtension.class);
    // DialogOnScreen gets its own implementation, separate from the dialog creators.
    bindings.bindClass(DialogOnScreen.class, DialogOnScreenImpl.class);

    //MAIN PANEL
    bindings.bindClass(MainView.class, MainPanel.class);
    // ProgramPanel also serves as the ProgramTreeProvider, and its extension points are registered
    // further down.
    bindings.bindClass(ProgramTreeProvider.class, ProgramPanel.class);
    bindings.bindClass(FlipManagerProvider.class, MainFlipManagerProvider.class);

    bindings.bindClass(MultiPaneMessagePanelFactory.class, MultiPaneMessagePanelFactoryImpl.class);

    //TASK PROGRESS
    bindings.bindClass(ProgressBarDialog.class, ProgressBarDialogImpl.class);
    // Progress dialog, task runner and task monitor are bound to three separate implementation
    // classes.
    bindings.bindClass(TaskRunner.class, TaskRunnerImpl.class);
    bindings.bindClass(TaskMonitor.class, TaskMonitorImpl.class);
    
    //USER INPUT
    bindings.bindClass(NumberUserInput.class, NumberUserInputImpl.class);
    bindings.bindClass(TextUserInput.class, TextUserInputImpl.class);
    
    bindings.bindClass(BundleClassAuthorizer.class, BundleClassAuthorizerImpl.class); 

    //VALIDATION
    bindings.bindInstanceWithQualifier(ValidationStrategy.class, new ValidationStrategy.Composite(new ValidationStrategy[]{
            ValidationFactory.getNumberValidator(),
            ValidationFactory.getWholeNumberValidator(),
            new ExpressionValidationStrategy()}), WholeNumberValidator.class);

    // Two composite strategies share the ValidationStrategy type and are told apart by qualifier.
    // The WholeNumberValidator one chains number, whole-number and expression checks, while this
    // NumberValidator one leaves out the whole-number check.
    bindings.bindInstanceWithQualifier(ValidationStrategy.class, new ValidationStrategy.Composite(new ValidationStrategy[]{
            ValidationFactory.getNumberValidator(),
            new ExpressionValidationStrategy()}), NumberValidator.class);

    //PROGRAM LOADING
    bindings.bindClass(ProgramLoadingContext.class, ProgramLoadingContextImpl.class);
    
    //Flight Recorder attachments
    bindings.bindToExtensionPoint(FlightRecorderConsumer.class, FlightReportAttachmentService.class);

    //Register intercepters on background worker execution
    WorkerDeamonIntercepter backgroundIntercepter = new WorkerDeamonIntercepter();
    // The interceptor is created here rather than by the binder, so the binder is asked to inject
    // it when ready, and that same instance is then installed statically on WorkerDeamonAspect.
    bindings.injectWhenReady(backgroundIntercepter);
    WorkerDeamonAspect.setInterceptor(backgroundIntercepter);
    
    // Each call registers the extension points for the given class: program tab, program panel,
    // extensible main panel and structure tab.
    ExtensionPointServiceBinder.registerExtensionPoints(bindings, ProgramTab.class);
    ExtensionPointServiceBinder.registerExtensionPoints(bindings, ProgramPanel.class);
    ExtensionPointServiceBinder.registerExtensionPoints(bindings, ExtensibleMainPanel.class);
    ExtensionPointServiceBinder.registerExtensionPoints(bindings, StructureTab.class);
    // ProgramPanel's nested contribution interface gets its own implementation binding.
    bindings.bindClass(ProgramPanel.ProgramPanelContribution.class, ProgramPanelContributionImpl.class);
    bindings.bindClass(RunPanel.class, RunPanelImpl.class);
    bindings.bindClass(InstallationTreeSelector.class, InstallationTab.class);
    // Installation bindings: the installation tab acts as the tree selector.
    bindings.bindClass(NewInstallationCreator.class, NewInstallationCreatorImpl.class);
    
    bindings.bindClass(ExpressionContentProvider.class, ExpressionContentProviderImpl.class);
    bindings.bindClass(ExpressionInserter.class, ExpressionInserterImpl.class);
    // Requests a static binding for LegacyURDialogCreator, unlike the instance bindings above.
    bindings.requestStaticBinding(LegacyURDialogCreator.class);
  }

  /**
   * Nothing to load; all registration happens in bind.
   */
  @Override
  public void load(Builder bundles) {
    //no-op
  }

}
