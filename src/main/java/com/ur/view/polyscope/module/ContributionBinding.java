/*
 * Finds every BindingModule registered as an OSGi service and lets each one add its bindings to
 * the injection Builder, feeding the builder returned by one module into the next.
 */
package com.ur.view.polyscope.module;

import com.ur.injection.Builder;
import com.ur.util.logging.Log;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class ContributionBinding {

    public static void registerContributions(Builder builder, BundleContext context) {
        try {
            // Without a bundle context there is nothing to look up, so the method returns without
            // binding anything. Any Throwable from the lookup or from a module is logged, so the
            // caller never sees a failure.
            if (context == null) {
                return;
            }
            bindContext(context, builder);
        } catch (Throwable e) {
            Log.error("Failed to load contributions for unknown reason", e);
        }
    }

    private static Builder bindContext(BundleContext context, Builder builder) {
        Builder result = builder;
        try {
            // A null filter matches every BindingModule service, and modules are applied in the
            // iteration order of the returned references.
            for (ServiceReference<BindingModule> ref : context.getServiceReferences(BindingModule.class, null)) {
                BindingModule c = (BindingModule) context.getService(ref);
                result = c.bindService(result);
            }
        } catch (InvalidSyntaxException e) {
            Log.error("Unexpected OSGi error", e);
        }
        return result;
    }
}
