/*
 * The dashboard server: takes text commands, one a line, from outside clients on a socket (host
 * and port from the system properties dashboard.host and dashboard.port, this machine by default),
 * hands each line to the first DashBoardAction that can handle it, and writes back its reply, one
 * line each.
 */
package com.ur.dashboardserver;

import com.ur.util.logging.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DashboardServer {

    public static final String HOST_PROPERTY = "dashboard.host";
    public static final String PORT_PROPERTY = "dashboard.port";
    public static final int DEFAULT_PORT = 30102;
    static final String WELCOME = "Connected: dashboard server";

    private final List<DashBoardAction> actions;
    private volatile ServerSocket serverSocket;

    @Inject
    public DashboardServer(Set<DashBoardAction> actions) {
        this.actions = new ArrayList<DashBoardAction>(actions);
    }

    /** The reply to one command line. */
    public String handle(String line) {
        for (DashBoardAction each : actions) {
            if (each.canHandleMessage(line)) {
                return each.execute(line);
            }
        }
        return "Could not understand: '" + line + "'";
    }

    /** Opens the server socket and serves its clients on daemon threads; returns the bound port. */
    public synchronized int start() throws IOException {
        if (serverSocket == null) {
            InetAddress host = InetAddress.getByName(System.getProperty(HOST_PROPERTY, "localhost"));
            serverSocket = new ServerSocket(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT), 50, host);
            startDaemon(this::acceptClients, "Dashboard server");
        }
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
            serverSocket = null;
        }
    }

    private void acceptClients() {
        ServerSocket server = serverSocket;
        while (server != null && !server.isClosed()) {
            try {
                Socket client = server.accept();
                startDaemon(() -> serve(client), "Dashboard client");
            } catch (IOException e) {
                Log.debug("Dashboard server stopped accepting: " + e.getMessage());
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true)) {
            out.println(WELCOME);
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                out.println(handle(line));
            }
        } catch (IOException e) {
            Log.debug("Dashboard client left: " + e.getMessage());
        }
    }

    private static void startDaemon(Runnable task, String name) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        thread.start();
    }
}
