/*
 * The link to the robot controller: one socket to the host and port that the settings name
 * (system properties controller.host and controller.port, this machine by default). Each package
 * either way is an int payload length, a type byte (MessageType) and the payload. The program
 * sends SCRIPT packages (script text and commands) and HMC_MESSAGE requests (an int request id and
 * the request text); the controller streams packages that are handed, by type, to the bound
 * MessageConsumers, and answers HMC requests with HMC_MESSAGE packages (the request id and the
 * answer's bytes). A lost link is retried every second until stop; a script or request sent before
 * start opens the link.
 */
package com.ur.polyscope.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.synchroneous.HMCInterface;
import com.ur.polyscope.controllerinterface.synchroneous.HMCResponse;
import com.ur.util.Waiting;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.constants.comm.MessageType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class ControllerInterface implements HMCInterface {

    public static final String HOST_PROPERTY = "controller.host";
    public static final String PORT_PROPERTY = "controller.port";
    public static final int DEFAULT_PORT = 30101;
    private static final int HMC_TIMEOUT_MS = 2000;
    private static final int RECONNECT_DELAY_MS = 1000;

    private final Map<MessageType, MessageConsumer> consumers = new EnumMap<MessageType, MessageConsumer>(MessageType.class);
    private final Map<Integer, CompletableFuture<byte[]>> pendingRequests = new ConcurrentHashMap<Integer, CompletableFuture<byte[]>>();
    private final AtomicInteger requestIds = new AtomicInteger();
    private volatile Socket socket;
    private volatile DataOutputStream output;
    private volatile Thread connectionThread;
    /** Whether the program running on the robot is the user's (not one of the program's own). */
    private volatile boolean userProgramOnRobot;
    /** Whether an attempt to link failed since start: no controller listens, so none waits for the link. */
    private volatile boolean linkFailed;

    /** The consumers are taken when the first package arrives: several of them depend on this link. */
    private Provider<Set<MessageConsumer>> messageConsumers;

    @Inject
    public ControllerInterface(Provider<Set<MessageConsumer>> messageConsumers) {
        this.messageConsumers = messageConsumers;
    }

    private synchronized Map<MessageType, MessageConsumer> consumers() {
        if (messageConsumers != null) {
            for (MessageConsumer each : messageConsumers.get()) {
                each.initialize(RobotState.getLatestRobotState());
                consumers.put(each.getPackageType(), each);
            }
            messageConsumers = null;
        }
        return consumers;
    }

    /** Starts connecting, and reconnecting whenever the link is lost, until stop. */
    public synchronized void start() {
        if (connectionThread != null) {
            return;
        }
        linkFailed = false;
        connectionThread = new Thread(this::connectAndRead, "Controller link");
        connectionThread.setDaemon(true);
        connectionThread.start();
    }

    public synchronized void stop() {
        Thread thread = connectionThread;
        connectionThread = null;
        if (thread != null) {
            thread.interrupt();
        }
        closeSocket();
    }

    public boolean isConnected() {
        return output != null;
    }

    /** Sends a script or a command; false when there is no link or the send failed. */
    public boolean runScript(String script) {
        linkIfNotStarted(HMC_TIMEOUT_MS);
        return send(MessageType.SCRIPT, new byte[0], script);
    }

    public void setUserProgramOnRobot(boolean userProgramOnRobot) {
        this.userProgramOnRobot = userProgramOnRobot;
    }

    @Override
    public HMCResponse sendHMCMessageAndWait(String request) {
        return sendHMCMessageAndWait(request, HMC_TIMEOUT_MS);
    }

    @Override
    public HMCResponse sendHMCMessageAndWait(String request, int timeoutMs) {
        int id = requestIds.incrementAndGet();
        CompletableFuture<byte[]> answer = new CompletableFuture<byte[]>();
        pendingRequests.put(id, answer);
        linkIfNotStarted(timeoutMs);
        try {
            byte[] idBytes = {(byte) (id >>> 24), (byte) (id >>> 16), (byte) (id >>> 8), (byte) id};
            if (!send(MessageType.HMC_MESSAGE, idBytes, request)) {
                return null;
            }
            return new HMCResponse(answer.get(timeoutMs, TimeUnit.MILLISECONDS));
        } catch (Exception e) {
            Log.warning("No answer from the controller to " + request);
            return null;
        } finally {
            pendingRequests.remove(id);
        }
    }

    /** Asked before the controller service is started (the installation loads first): links now. */
    private void linkIfNotStarted(int timeoutMs) {
        if (connectionThread == null) {
            start();
            Waiting.until(() -> isConnected() || linkFailed, timeoutMs, TimeUnit.MILLISECONDS);
        }
    }

    private boolean send(MessageType type, byte[] prefix, String text) {
        DataOutputStream out = output;
        if (out == null) {
            return false;
        }
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        try {
            synchronized (out) {
                out.writeInt(prefix.length + body.length);
                out.writeByte(type.getId());
                out.write(prefix);
                out.write(body);
                out.flush();
            }
            return true;
        } catch (IOException e) {
            Log.error("Failed to send to the controller: " + e.getMessage());
            closeSocket();
            return false;
        }
    }

    private void connectAndRead() {
        String host = System.getProperty(HOST_PROPERTY, "localhost");
        int port = Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
        while (connectionThread == Thread.currentThread()) {
            try (Socket connected = new Socket()) {
                connected.connect(new InetSocketAddress(host, port), RECONNECT_DELAY_MS);
                socket = connected;
                DataInputStream input = new DataInputStream(new BufferedInputStream(connected.getInputStream()));
                output = new DataOutputStream(new BufferedOutputStream(connected.getOutputStream()));
                notifyConnection(true);
                readPackages(input);
            } catch (IOException e) {
                linkFailed = true;
                Log.debug("Controller link: " + e.getMessage());
            }
            if (output != null) {
                output = null;
                notifyConnection(false);
            }
            try {
                Thread.sleep(RECONNECT_DELAY_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void readPackages(DataInputStream input) throws IOException {
        while (!Thread.currentThread().isInterrupted()) {
            int length = input.readInt();
            MessageType type = MessageType.byId(input.readUnsignedByte());
            byte[] payload = new byte[length];
            input.readFully(payload);
            dispatch(type, payload);
        }
    }

    /**
     * Hands one package's payload to the consumer of its type; packages of no known type are
     * skipped, and a package that cannot be read is logged and left, so the link goes on.
     */
    void dispatch(MessageType type, byte[] payload) {
        DataInputStream data = new DataInputStream(new ByteArrayInputStream(payload));
        try {
            if (type == MessageType.HMC_MESSAGE) {
                CompletableFuture<byte[]> answer = pendingRequests.get(data.readInt());
                if (answer != null) {
                    byte[] response = new byte[payload.length - 4];
                    data.readFully(response);
                    answer.complete(response);
                }
            } else if (consumers().containsKey(type)) {
                consumers().get(type).consume(data, payload.length);
            } else {
                Log.debug("Skipping controller package of type " + type);
            }
        } catch (RuntimeException | IOException e) {
            Log.error("Failed to read a " + type + " package", e);
        }
    }

    private void closeSocket() {
        Socket current = socket;
        if (current != null) {
            try {
                current.close();
            } catch (IOException e) {
                Log.debug("Closing the controller link: " + e.getMessage());
            }
        }
    }

    private static void notifyConnection(boolean connected) {
        EventNotificationService.notify(ControllerSocketListener.class, listener -> listener.socketEvent(connected));
        EventNotificationService.notify(ControllerConnectionListener.class, listener -> {
            if (connected) {
                listener.connectedToController();
            } else {
                listener.disconnectedFromController();
            }
        });
    }
}
