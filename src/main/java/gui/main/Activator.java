/*
 * On bundle start, turns on the "progress-counter" feature toggle and defers launching the GUI
 * until the OSGi framework reports STARTED or STARTLEVEL_CHANGED. The listener holds the launch
 * thread and hands it out only on the first matching event, so URGUI.run executes on its own
 * thread at most once. Exceptions from URGUI.run are logged, not propagated.
 */
package gui.main;

import com.ur.lang.featuretoggle.FeatureToggle;
import com.ur.util.logging.Log;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;

public class Activator implements BundleActivator {
	public void start(BundleContext context){
        FeatureToggle.activateFeature("progress-counter");
        StartPolyScopeThread thread = new StartPolyScopeThread(context);
		FrameworkStartedListener listener = new FrameworkStartedListener(thread);
        // This only registers the listener. The thread is started later, from inside
        // frameworkEvent.
        context.addFrameworkListener(listener);
    }
	private static class StartPolyScopeThread extends Thread {
		private final BundleContext context;

        StartPolyScopeThread(BundleContext context) {
            this.context = context;
        }
        @Override
        public void run() {
			try {
				URGUI.run(context);
			} catch (Exception e) {
				Log.error("com.ur.polyscope.system.ShutdownServiceUI", e);
			}           
        }
    }
	private static class FrameworkStartedListener implements FrameworkListener {
		private static final List<Integer> START_EVENTS =
                Arrays.asList(FrameworkEvent.STARTED, FrameworkEvent.STARTLEVEL_CHANGED);
        private final AtomicReference<Thread> startOnce;

        FrameworkStartedListener(Thread startOnce) {
            // getAndSet(null) on this reference gives the thread to exactly one caller, even if
            // several events are delivered concurrently.
            this.startOnce = new AtomicReference<Thread>(startOnce);
        }
        public void frameworkEvent(FrameworkEvent frameworkEvent) {
        	if(START_EVENTS.contains(frameworkEvent.getType())){
        		// the thread is started at most once, on the first matching event
        		Thread t = startOnce.getAndSet(null);
                if (t != null) {
                    t.start();
                }
        	}
        }
    }
	public void stop(BundleContext context) {
		
	}

}
