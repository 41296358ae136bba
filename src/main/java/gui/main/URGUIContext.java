/*
 * Keeps the OSGi BundleContext given at startup and uses it to tell initialization observer
 * services that init began, finished or crashed, and to gather extra ServicesBinders. While the
 * context is null, as when the GUI is started from main, the notifications do nothing and only
 * binders registered as META-INF services are returned.
 */
package gui.main;

import com.ur.injection.ServicesBinder;
import com.ur.polyscope.platform.api.PolyScopeInitializationObserverService;
import com.ur.util.logging.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ServiceLoader;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

class URGUIContext {
    private BundleContext context;

    void setContext(BundleContext context) {
        this.context = context;
    }

    /**
     * Every observer registered at the moment of the call is notified; an InvalidSyntaxException
     * is only logged.
     */
    void raiseOnInitFinished() {
        if (context != null) {
            try {
                for (ServiceReference<PolyScopeInitializationObserverService> ref
                        : context.getServiceReferences(PolyScopeInitializationObserverService.class, null)) {
                    PolyScopeInitializationObserverService service = context.getService(ref);
                    service.onInitFinished();
                }
            } catch (InvalidSyntaxException e) {
                Log.error("Unexpected OSGi error", e);
            }
        }
    }

    /**
     * The same exception that ended startup is passed on to each registered observer.
     */
    void raiseOnInitCrashed(Exception reason) {
        if (context != null) {
            try {
                for (ServiceReference<PolyScopeInitializationObserverService> ref
                        : context.getServiceReferences(PolyScopeInitializationObserverService.class, null)) {
                    PolyScopeInitializationObserverService service = context.getService(ref);
                    service.onInitCrashed(reason);
                }
            } catch (InvalidSyntaxException e) {
                Log.error("Unexpected OSGi error", e);
            }
        }
    }

    /**
     * Called from run after services are loaded and before the frame is built.
     */
    void raiseOnInitBegin() {
        if (context != null) {
            try {
                for (ServiceReference<PolyScopeInitializationObserverService> ref
                        : context.getServiceReferences(PolyScopeInitializationObserverService.class, null)) {
                    PolyScopeInitializationObserverService service = context.getService(ref);
                    service.onInitBegin();
                }
            } catch (InvalidSyntaxException e) {
                Log.error("Unexpected OSGi error", e);
            }
        }
    }

    /**
     * META-INF binders come first, then OSGi ones. URGUI calls this method once when binding and
     * once when loading.
     */
    Collection<ServicesBinder> getServiceBinders() {
        List<ServicesBinder> r = new ArrayList<ServicesBinder>();
        //binders registered as META-INF services
        try {
            // Each call creates a new ServiceLoader, so the META-INF binders are new instances
            // every time this method runs.
            for (ServicesBinder s : ServiceLoader.load(ServicesBinder.class)) {
                r.add(s);
            }
        } catch (Throwable e) {
          Log.error("Error loading META-INF services", e);
        }
        if (context != null) {
            //binders registered as OSGi services
            try {
                for (ServiceReference<ServicesBinder> ref
                        : context.getServiceReferences(ServicesBinder.class, null)) {
                    r.add(context.getService(ref));
                }
            } catch (InvalidSyntaxException e) {
                Log.error("Unexpected OSGi error", e);
            }

        }
        return r;
    }
}
