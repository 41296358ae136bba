package com.ur.view.program.execution;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.flightrecorder.FlightRecorderProbe;
import com.ur.view.polyscope.interception.ProgramExecutionStateAspect;

import org.aopalliance.intercept.MethodInterceptor;

public class ServiceBinderImpl implements ServicesBinder {

    @Override
    public void bind(Binder binder) {
        binder.bindToExtensionPoint(FlightRecorderProbe.class, PolyScopeDiagnosticsProbe.class);
        binder.bindToExtensionPoint(FlightRecorderProbe.class, ProgramExecutionProbe.class);
        ProgramExecutionStateAspect.setInterceptor((MethodInterceptor) binder.injectWhenReady(new ProgramExecutionStateTreeChangeInterceptor()));
    }

    @Override
    public void load(Builder builder) {
        builder.get(GotoExecutingNodeButton.class);
    }
}
