/*
 * Runs ControllerInterface against a ServerSocket on a free local port that plays the controller,
 * and feeds its message consumers hand-built payloads. Every package on the link is framed as a
 * 4-byte payload length, a 1-byte MessageType id and the payload, as write and readPackage build
 * and parse it. Robot messages start with the header from robotMessageHeader, and robot state
 * payloads follow the field order of robotState. The tests cover sending scripts, parsing robot
 * state into RobotState, and routing text, safety, label and breakpoint messages to their
 * listeners and dialogs. They also cover HMC requests answered by id, the power-on and
 * brake-release sequence, and packages that must be skipped.
 */
package com.ur.polyscope.controllerinterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.injection.InjectionFactory;
import com.ur.log.logentry.robotmessage.LabelInfo;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.log.logentry.robotmessage.RobotMessageListener;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.controllerinterface.synchroneous.HMCResponse;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.MessageType;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.ProgramLabelThreadsMessageConsumer;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.RobotMessageMessageConsumer;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.SafetyModeMessageConsumer;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.TextMessageConsumer;
import com.ur.view.program.linenumbers.BreakPointHitListener;
import com.ur.view.program.linenumbers.BreakPointHitMessageConsumer;

import gui.tools.DialogCreator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class ControllerInterfaceTest {

    /**
     * Six joint values, written twice in each robot state payload and expected back as the joint
     * positions.
     */
    private static final double[] Q = {0.1, -1.2, 1.3, -0.4, 0.5, 0.6};

    /**
     * Shared by several tests. What it parses is read back through the static
     * RobotState.getLatestRobotState, so each test sees whatever state was parsed last, possibly
     * by an earlier test.
     */
    private final RobotStateMessageConsumer robotStateConsumer = new RobotStateMessageConsumer(
            new RobotStateSources.RobotStateSource(), new RobotStateSources.ArmSource(), new RobotStateSources.RobotModeSource(),
            new RobotStateSources.MasterboardSource(), new RobotStateSources.AdditionalInfoSource(),
            new RobotStateSources.ToolCommInfoSource());
    private ControllerInterface controllerInterface;

    /**
     * Stops the link, drops the listeners registered with this test as owner, and clears the port
     * property so no later interface connects to a closed socket.
     */
    @After
    public void tearDown() {
        if (controllerInterface != null) {
            controllerInterface.stop();
        }
        EventNotificationService.unregister(this);
        System.clearProperty(ControllerInterface.PORT_PROPERTY);
    }

    @Test
    public void sendsScriptAnswersRequestsAndReadsStateAndMessagesFromTheController() throws Exception {
        // Listener events are queued so the test thread can wait for them with a timeout.
        BlockingQueue<RobotMessage> messages = new LinkedBlockingQueue<RobotMessage>();
        EventNotificationService.register(this, RobotMessageListener.class, (RobotMessageListener) messages::add);
        // Only TEXT robot messages get a consumer here, and no dialog creator is given.
        RobotMessageMessageConsumer robotMessages = new RobotMessageMessageConsumer(
                Collections.<RobotMessageType, RobotMessageConsumer>singletonMap(RobotMessageType.TEXT, new TextMessageConsumer()), null);
        // Port 0 lets the system pick a free port, which is handed to ControllerInterface through
        // the property before it starts.
        try (ServerSocket controller = new ServerSocket(0)) {
            System.setProperty(ControllerInterface.PORT_PROPERTY, String.valueOf(controller.getLocalPort()));
            controllerInterface = new ControllerInterface(() -> new HashSet<MessageConsumer>(Arrays.asList(robotStateConsumer, robotMessages)));
            controllerInterface.start();
            // accept blocks until the started interface connects; isConnected is then polled,
            // since it may not be true yet.
            try (Socket link = controller.accept()) {
                DataInputStream in = new DataInputStream(link.getInputStream());
                DataOutputStream out = new DataOutputStream(link.getOutputStream());
                waitUntilConnected();

                assertTrue(controllerInterface.runScript("power on\n"));
                // The script comes through byte for byte as one SCRIPT package.
                assertEquals("power on\n", new String(readPackage(in, MessageType.SCRIPT), StandardCharsets.UTF_8));

                write(out, MessageType.ROBOT_STATE, robotState(RobotMode.RUNNING, true));
                write(out, MessageType.ROBOT_MESSAGE, textMessage("hello"));
                // The state assertions below have no wait of their own; they count on the state
                // package, written first, having been read by the time the text message arrives.
                assertEquals("hello", messages.poll(5, TimeUnit.SECONDS).message);
                RobotState state = RobotState.getLatestRobotState();
                assertTrue(state.programRunning);
                assertEquals(RobotMode.RUNNING, state.robotMode);
                assertArrayEquals(Q, state.jointPosition.getJoints(), 0.0);
                assertEquals("prog", state.getCurrentProgramName());

                // sendHMCMessageAndWait blocks until it gets an answer, so the controller side has
                // to reply from another thread.
                Thread answer = new Thread(() -> answerHmcRequest(in, out));
                answer.start();
                HMCResponse response = controllerInterface.sendHMCMessageAndWait("get_flags()");
                answer.join();
                // The answer echoes the request id, and the byte after it, 7, is the response
                // data.
                assertArrayEquals(new byte[] {7}, response.getResponseData());
            }
        }
    }

    /** J23: initializing, as ControllerLinkBinding joins the link, powers the robot on and releases its brakes once it is powered. */
    @Test
    public void initializingPowersTheRobotOnAndReleasesTheBrakesOnceTheControllerReportsItPowered() throws Exception {
        InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator();
        aggregator.add(new ControllerLinkBinding());
        Builder builder = aggregator.createBuilder();
        try (ServerSocket controller = new ServerSocket(0)) {
            System.setProperty(ControllerInterface.PORT_PROPERTY, String.valueOf(controller.getLocalPort()));
            // Here the interface and RobotInitializationService come from ControllerLinkBinding
            // rather than being built by hand.
            controllerInterface = builder.get(ControllerInterface.class);
            controllerInterface.start();
            try (Socket link = controller.accept()) {
                DataInputStream in = new DataInputStream(link.getInputStream());
                DataOutputStream out = new DataOutputStream(link.getOutputStream());
                // A read that gets no package within 10 seconds throws, so a missing script fails
                // the test instead of hanging it.
                link.setSoTimeout(10000);
                waitUntilConnected();
                // Reporting POWER_OFF first is what makes initialization begin with power on.
                write(out, MessageType.ROBOT_STATE, robotState(RobotMode.POWER_OFF, false));
                builder.get(RobotInitializationService.class).forceInitializeRobotNow();

                assertEquals("power on", new String(readPackage(in, MessageType.SCRIPT), StandardCharsets.UTF_8));
                write(out, MessageType.ROBOT_STATE, robotState(RobotMode.IDLE, false));
                // Power on may be sent again until the IDLE state is read, so repeats are skipped;
                // the next different script must be the brake release.
                String script;
                do {
                    script = new String(readPackage(in, MessageType.SCRIPT), StandardCharsets.UTF_8);
                } while (script.equals("power on"));
                assertEquals("brake release\n", script);
            }
        }
    }

    /**
     * J25, J12: a safety mode message shows the safety dialog and a normal one closes it; a label message tells the executing
     * node, and a breakpoint hit message the label of the node the program paused at.
     */
    @Test
    public void readsSafetyModesIntoSafetyDialogsAndProgramLabelsIntoLabelInfo() throws Exception {
        List<String> dialogCalls = new CopyOnWriteArrayList<String>();
        // A recording DialogCreator: each call adds its method name, plus the safety mode when the
        // first argument is a RobotMessage. Boolean methods get TRUE, since a null could not be
        // unboxed into the primitive.
        DialogCreator dialogs = (DialogCreator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DialogCreator.class},
                (proxy, method, args) -> {
                    dialogCalls.add(method.getName() + (args != null && args[0] instanceof RobotMessage ? " " + ((RobotMessage) args[0]).safetyMode : ""));
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        Map<RobotMessageType, RobotMessageConsumer> consumers = new HashMap<RobotMessageType, RobotMessageConsumer>();
        // Only the dialog creator matters here; the other four suppliers give null.
        consumers.put(RobotMessageType.SAFETY_MODE, new SafetyModeMessageConsumer(() -> dialogs, () -> null, () -> null, () -> null, () -> null));
        consumers.put(RobotMessageType.PROGRAM_LABEL_THREADS, new ProgramLabelThreadsMessageConsumer());
        consumers.put(RobotMessageType.BREAKPOINT_HIT, new BreakPointHitMessageConsumer());
        RobotMessageMessageConsumer robotMessages = new RobotMessageMessageConsumer(consumers, dialogs);
        BlockingQueue<RobotMessage> messages = new LinkedBlockingQueue<RobotMessage>();
        EventNotificationService.register(this, RobotMessageListener.class, (RobotMessageListener) messages::add);
        List<Integer> breakpointsHit = new CopyOnWriteArrayList<Integer>();
        EventNotificationService.register(this, BreakPointHitListener.class, (BreakPointHitListener) breakpointsHit::add);

        consume(robotMessages, safetyMessage(SafetyMode.PROTECTIVE_STOP));
        RobotMessage stop = messages.poll(5, TimeUnit.SECONDS);
        assertEquals(SafetyMode.PROTECTIVE_STOP, stop.safetyMode);
        assertEquals(ErrorCode.NO_ERROR, stop.errorCode);
        consume(robotMessages, safetyMessage(SafetyMode.NORMAL));
        // Label payload after the header: 1 entry, id 3, a 0-length thread name, then 8 as the
        // length of "Wait 1.0", which is 8 UTF-8 bytes. The assertions expect exactly these values
        // back.
        ByteArrayOutputStream bytes = robotMessageHeader(RobotMessageType.PROGRAM_LABEL_THREADS);
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeByte(1);
        data.writeInt(3);
        data.writeShort(0);
        data.writeShort(8);
        data.write("Wait 1.0".getBytes(StandardCharsets.UTF_8));
        consume(robotMessages, bytes.toByteArray());
        ByteArrayOutputStream hit = robotMessageHeader(RobotMessageType.BREAKPOINT_HIT);
        // The breakpoint payload is just the int 4, which the listener should receive unchanged.
        new DataOutputStream(hit).writeInt(4);
        consume(robotMessages, hit.toByteArray());
        // Waits until the Swing event queue has run everything queued before this, so any dialog
        // calls posted there are recorded.
        SwingUtilities.invokeAndWait(() -> { });

        // The second event, from the NORMAL safety message, is dropped; the one after it is the
        // label message.
        messages.poll(5, TimeUnit.SECONDS);
        LabelInfo.LabelMessage label = messages.poll(5, TimeUnit.SECONDS).getLabelinfo().labelList.get(0);
        assertEquals(3, label.id);
        assertEquals("", label.threadName);
        assertEquals("Wait 1.0", label.message);
        // The protective stop opens the dialog and NORMAL closes it, each exactly once.
        assertEquals(Arrays.asList("popupSafetyModeDialog PROTECTIVE_STOP", "closeSafetyModeDialog"), dialogCalls);
        assertEquals(Arrays.asList(4), breakpointsHit);
    }

    @Test
    public void skipsPackagesOfUnknownTypeAndOfFailingConsumers() throws IOException {
        // Every MODBUS_INFO_MESSAGE package makes this consumer fail with an IOException.
        MessageConsumer failing = new MessageConsumer() {
            public MessageType getPackageType() {
                return MessageType.MODBUS_INFO_MESSAGE;
            }

            public int consume(DataInput in, int length) throws IOException {
                throw new IOException("broken");
            }

            public void initialize(RobotState robotState) {
            }
        };
        controllerInterface = new ControllerInterface(() -> new HashSet<MessageConsumer>(Arrays.asList(robotStateConsumer, failing)));
        // A null type, an HMC answer that no request waits for, and the failing consumer must each
        // be skipped without an exception escaping dispatch.
        controllerInterface.dispatch(null, new byte[] {1, 2, 3});
        controllerInterface.dispatch(MessageType.HMC_MESSAGE, new byte[] {1});
        controllerInterface.dispatch(MessageType.MODBUS_INFO_MESSAGE, new byte[] {1});
        // programRunning false shows this state was parsed after the skipped packages, since an
        // earlier test may have left it true in the shared state.
        controllerInterface.dispatch(MessageType.ROBOT_STATE, robotState(RobotMode.RUNNING, false));
        assertFalse(RobotState.getLatestRobotState().programRunning);
    }

    @Test
    public void answersNoHmcRequestAndSendsNoScriptWithoutLink() {
        // The interface is never started, so it has no link.
        controllerInterface = new ControllerInterface(() -> Collections.<MessageConsumer>emptySet());
        assertFalse(controllerInterface.isConnected());
        assertFalse(controllerInterface.runScript("power on\n"));
        // With no link the request gets no answer, and null comes back instead.
        assertNull(controllerInterface.sendHMCMessageAndWait("get_flags()", 10));
    }

    @Test
    public void readsEveryFieldOfARobotState() throws IOException {
        byte[] payload = robotState(RobotMode.RUNNING, true);
        // consume returns the number of bytes it read, so equality with the payload length shows
        // the consumer read every field and no more.
        assertEquals(payload.length, robotStateConsumer.consume(new DataInputStream(new ByteArrayInputStream(payload)), payload.length));
        RobotState state = RobotState.getLatestRobotState();
        assertEquals(SafetyMode.NORMAL, state.masterSafetyState);
        assertTrue(state.robotPowerOn);
        assertTrue(state.hasReceivedPositionData);
        assertEquals(0.5, state.speedFraction, 0.0);
        // The tool pose comes from the third six-value block.
        assertArrayEquals(new double[] {1, 2, 3, 0, 0, 0}, state.tool.asArray(), 0.0);
        // 0b101 is 5, the bits written as the digital inputs.
        assertEquals(0b101, state.digitalInputBits);
        // The fourth of the analog values 1, 2, 3, 4.
        assertEquals(4.0, state.analogInputs[3], 0.0);
        assertEquals("prog", state.getCurrentProgramName());
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 seconds, then fails if the interface is still not
     * connected.
     */
    private void waitUntilConnected() throws InterruptedException {
        for (int i = 0; i < 100 && !controllerInterface.isConnected(); i++) {
            Thread.sleep(50);
        }
        assertTrue(controllerInterface.isConnected());
    }

    /**
     * Reads one HMC request whose payload starts with its int id, and answers with that id in 4
     * big-endian bytes followed by data byte 7. An id of 0x01020304 gives 1, 2, 3, 4, 7. Checked
     * exceptions are wrapped because a thread body cannot throw them.
     */
    private static void answerHmcRequest(DataInputStream in, DataOutputStream out) {
        try {
            DataInputStream request = new DataInputStream(new ByteArrayInputStream(readPackage(in, MessageType.HMC_MESSAGE)));
            int id = request.readInt();
            write(out, MessageType.HMC_MESSAGE, new byte[] {(byte) (id >>> 24), (byte) (id >>> 16), (byte) (id >>> 8), (byte) id, 7});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readPackage(DataInputStream in, MessageType expectedType) throws IOException {
        // The length counts only the payload, not the 5 header bytes.
        int length = in.readInt();
        // A package of another type fails the test here instead of being read as the expected one.
        assertEquals(expectedType.getId(), in.readUnsignedByte());
        byte[] payload = new byte[length];
        in.readFully(payload);
        return payload;
    }

    private static void write(DataOutputStream out, MessageType type, byte[] payload) throws IOException {
        out.writeInt(payload.length);
        out.writeByte(type.getId());
        out.write(payload);
        // Flushed so the interface sees the package without waiting for more output.
        out.flush();
    }

    private static byte[] textMessage(String text) throws IOException {
        ByteArrayOutputStream bytes = robotMessageHeader(RobotMessageType.TEXT);
        bytes.write(text.getBytes(StandardCharsets.UTF_8));
        return bytes.toByteArray();
    }

    private static byte[] safetyMessage(SafetyMode mode) throws IOException {
        ByteArrayOutputStream bytes = robotMessageHeader(RobotMessageType.SAFETY_MODE);
        DataOutputStream data = new DataOutputStream(bytes);
        // Mode byte, then the error code id and a trailing int 0.
        data.writeByte(mode.getId());
        data.writeInt(ErrorCode.NO_ERROR.getId());
        data.writeInt(0);
        return bytes.toByteArray();
    }

    private static ByteArrayOutputStream robotMessageHeader(RobotMessageType type) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        // An 8-byte long, a byte of -1 and the RobotMessageType id, which every robot message
        // payload built here begins with.
        data.writeLong(1L);
        data.writeByte(-1);
        data.writeByte(type.getId());
        return bytes;
    }

    private static void consume(MessageConsumer consumer, byte[] payload) throws IOException {
        assertEquals(payload.length, consumer.consume(new DataInputStream(new ByteArrayInputStream(payload)), payload.length));
    }

    /**
     * Builds a robot state payload in the order RobotStateMessageConsumer reads it. Any field
     * added, dropped or resized shows up as a length mismatch in readsEveryFieldOfARobotState.
     */
    private static byte[] robotState(RobotMode mode, boolean programRunning) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeLong(42L);
        data.writeByte(mode.getId());
        data.writeByte(SafetyMode.NORMAL.getId());
        // One byte per joint, JointPositionVector.JOINT_COUNT in all.
        for (int i = 0; i < JointPositionVector.JOINT_COUNT; i++) {
            data.writeByte(2);
        }
        // Seven flags: the second is true unless the mode is POWER_OFF and is read back as
        // robotPowerOn, and the third is programRunning.
        for (boolean each : new boolean[] {false, mode != RobotMode.POWER_OFF, programRunning, false, false, false, false}) {
            data.writeBoolean(each);
        }
        // Read back as speedFraction.
        data.writeDouble(0.5);
        // Q goes in twice, and the joint positions read back must equal Q.
        writeDoubles(data, Q);
        writeDoubles(data, Q);
        writeDoubles(data, new double[] {1, 2, 3, 0, 0, 0});
        writeDoubles(data, new double[6]);
        writeDoubles(data, new double[6]);
        data.write(new byte[] {0, 1});
        // The digital input bits, 5, then a zero long.
        data.writeLong(0b101);
        data.writeLong(0);
        writeDoubles(data, new double[] {1, 2, 3, 4});
        writeDoubles(data, new double[2]);
        // writeUTF prefixes a 2-byte length, so "prog" takes 6 bytes and is read back as the
        // program name.
        data.writeUTF("prog");
        return bytes.toByteArray();
    }

    /**
     * Each double takes 8 big-endian bytes, so n values add 8n bytes.
     */
    private static void writeDoubles(DataOutputStream data, double[] values) throws IOException {
        for (double each : values) {
            data.writeDouble(each);
        }
    }
}
