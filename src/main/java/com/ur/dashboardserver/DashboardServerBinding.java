/*
 * Starts the dashboard server once the program's services are loaded.
 */
package com.ur.dashboardserver;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.util.logging.Log;

import java.io.IOException;

/**
 * Only load does any work: bind declares nothing, so DashboardServer and its actions come from
 * other binders.
 */
public class DashboardServerBinding implements ServicesBinder {

    @Override
    public void bind(Binder binder) {
    }

    @Override
    public void load(Builder builder) {
        try {
            // Asking the builder for the server also creates it with its actions; start does
            // nothing more when a socket is already open.
            builder.get(DashboardServer.class).start();
        } catch (IOException e) {
            // An unresolvable host or a port already in use is only logged, and loading goes on
            // without a dashboard.
            Log.error("Could not start the dashboard server", e);
        }
    }
}
