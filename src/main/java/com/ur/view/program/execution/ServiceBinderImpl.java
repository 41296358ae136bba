/*
 * Registers this package's services with the injection framework. bind maps interfaces to
 * implementations, contributes extension-point entries, and hands the tree-change interceptor to
 * ProgramExecutionStateAspect. load then obtains the goto-executing-node button from the builder,
 * so it is created when the module loads.
 */
package com.ur.view.program.execution;

import com.ur.view.program.stepping.StepProgramServiceImpl;
import com.ur.view.program.stepping.StepProgramService;
import com.ur.view.program.linenumbers.BreakpointSynchronizationServiceImpl;
import com.ur.view.program.linenumbers.BreakpointSynchronizationService;
import com.ur.view.program.linenumbers.LineNumberModelImpl;
import com.ur.view.program.linenumbers.LineNumberModel;
import com.ur.view.program.linenumbers.BreakPointModelImpl;
import com.ur.view.program.linenumbers.BreakpointIndicatorRenderer;
import com.ur.swing.extensible.PostTreeCellRenderer;
import com.ur.view.program.linenumbers.BreakPointModel;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.flightrecorder.FlightRecorderProbe;
import com.ur.view.polyscope.interception.ProgramExecutionStateAspect;

import org.aopalliance.intercept.MethodInterceptor;

public class ServiceBinderImpl implements ServicesBinder {

    @Override
    public void bind(Binder binder) {
        // The FlightRecorderProbe extension point gets two contributions from this binder; the
        // second is on the ProgramExecutionProbe line below.
        binder.bindToExtensionPoint(FlightRecorderProbe.class, PolyScopeDiagnosticsProbe.class);
        binder.bindClass(BreakPointModel.class, BreakPointModelImpl.class);
        binder.bindClass(LineNumberModel.class, LineNumberModelImpl.class);
        binder.bindClass(BreakpointSynchronizationService.class, BreakpointSynchronizationServiceImpl.class);
        binder.bindClass(StepProgramService.class, StepProgramServiceImpl.class);
        // Adds the red breakpoint border to edit program tree cells.
        binder.bindToExtensionPoint(PostTreeCellRenderer.class, BreakpointIndicatorRenderer.class);
        binder.bindToExtensionPoint(FlightRecorderProbe.class, ProgramExecutionProbe.class);
        // The interceptor is created directly, then passed through injectWhenReady so its
        // indicator setter can be injected; the result is cast to MethodInterceptor and given to
        // the aspect's static setter.
        ProgramExecutionStateAspect.setInterceptor((MethodInterceptor) binder.injectWhenReady(new ProgramExecutionStateTreeChangeInterceptor()));
    }

    @Override
    public void load(Builder builder) {
        // Requesting the button here forces it to be constructed at load time.
        builder.get(GotoExecutingNodeButton.class);
    }
}
