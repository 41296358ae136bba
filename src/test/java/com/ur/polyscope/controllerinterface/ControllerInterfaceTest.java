package com.ur.polyscope.controllerinterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.log.logentry.robotmessage.RobotMessageListener;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.controllerinterface.synchroneous.HMCResponse;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.MessageType;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.RobotMessageMessageConsumer;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.TextMessageConsumer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class ControllerInterfaceTest {

    private static final double[] Q = {0.1, -1.2, 1.3, -0.4, 0.5, 0.6};

    private final RobotStateMessageConsumer robotStateConsumer = new RobotStateMessageConsumer(
            new RobotStateSources.RobotStateSource(), new RobotStateSources.ArmSource(), new RobotStateSources.RobotModeSource(),
            new RobotStateSources.MasterboardSource(), new RobotStateSources.AdditionalInfoSource(),
            new RobotStateSources.ToolCommInfoSource());
    private ControllerInterface controllerInterface;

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
        BlockingQueue<RobotMessage> messages = new LinkedBlockingQueue<RobotMessage>();
        EventNotificationService.register(this, RobotMessageListener.class, (RobotMessageListener) messages::add);
        RobotMessageMessageConsumer robotMessages = new RobotMessageMessageConsumer(
                Collections.<RobotMessageType, RobotMessageConsumer>singletonMap(RobotMessageType.TEXT, new TextMessageConsumer()), null);
        try (ServerSocket controller = new ServerSocket(0)) {
            System.setProperty(ControllerInterface.PORT_PROPERTY, String.valueOf(controller.getLocalPort()));
            controllerInterface = new ControllerInterface(() -> new HashSet<MessageConsumer>(Arrays.asList(robotStateConsumer, robotMessages)));
            controllerInterface.start();
            try (Socket link = controller.accept()) {
                DataInputStream in = new DataInputStream(link.getInputStream());
                DataOutputStream out = new DataOutputStream(link.getOutputStream());
                waitUntilConnected();

                assertTrue(controllerInterface.runScript("power on\n"));
                assertEquals("power on\n", new String(readPackage(in, MessageType.SCRIPT), StandardCharsets.UTF_8));

                write(out, MessageType.ROBOT_STATE, robotState(true));
                write(out, MessageType.ROBOT_MESSAGE, textMessage("hello"));
                assertEquals("hello", messages.poll(5, TimeUnit.SECONDS).message);
                RobotState state = RobotState.getLatestRobotState();
                assertTrue(state.programRunning);
                assertEquals(RobotMode.RUNNING, state.robotMode);
                assertArrayEquals(Q, state.jointPosition.getJoints(), 0.0);
                assertEquals("prog", state.getCurrentProgramName());

                Thread answer = new Thread(() -> answerHmcRequest(in, out));
                answer.start();
                HMCResponse response = controllerInterface.sendHMCMessageAndWait("get_flags()");
                answer.join();
                assertArrayEquals(new byte[] {7}, response.getResponseData());
            }
        }
    }

    @Test
    public void skipsPackagesOfUnknownTypeAndOfFailingConsumers() throws IOException {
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
        controllerInterface.dispatch(null, new byte[] {1, 2, 3});
        controllerInterface.dispatch(MessageType.HMC_MESSAGE, new byte[] {1});
        controllerInterface.dispatch(MessageType.MODBUS_INFO_MESSAGE, new byte[] {1});
        controllerInterface.dispatch(MessageType.ROBOT_STATE, robotState(false));
        assertFalse(RobotState.getLatestRobotState().programRunning);
    }

    @Test
    public void answersNoHmcRequestAndSendsNoScriptWithoutLink() {
        controllerInterface = new ControllerInterface(() -> Collections.<MessageConsumer>emptySet());
        assertFalse(controllerInterface.isConnected());
        assertFalse(controllerInterface.runScript("power on\n"));
        assertNull(controllerInterface.sendHMCMessageAndWait("get_flags()", 10));
    }

    @Test
    public void readsEveryFieldOfARobotState() throws IOException {
        byte[] payload = robotState(true);
        assertEquals(payload.length, robotStateConsumer.consume(new DataInputStream(new ByteArrayInputStream(payload)), payload.length));
        RobotState state = RobotState.getLatestRobotState();
        assertEquals(SafetyMode.NORMAL, state.masterSafetyState);
        assertTrue(state.robotPowerOn);
        assertTrue(state.hasReceivedPositionData);
        assertEquals(0.5, state.speedFraction, 0.0);
        assertArrayEquals(new double[] {1, 2, 3, 0, 0, 0}, state.tool.asArray(), 0.0);
        assertEquals(0b101, state.digitalInputBits);
        assertEquals(4.0, state.analogInputs[3], 0.0);
        assertEquals("prog", state.getCurrentProgramName());
    }

    private void waitUntilConnected() throws InterruptedException {
        for (int i = 0; i < 100 && !controllerInterface.isConnected(); i++) {
            Thread.sleep(50);
        }
        assertTrue(controllerInterface.isConnected());
    }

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
        int length = in.readInt();
        assertEquals(expectedType.getId(), in.readUnsignedByte());
        byte[] payload = new byte[length];
        in.readFully(payload);
        return payload;
    }

    private static void write(DataOutputStream out, MessageType type, byte[] payload) throws IOException {
        out.writeInt(payload.length);
        out.writeByte(type.getId());
        out.write(payload);
        out.flush();
    }

    private static byte[] textMessage(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeLong(1L);
        data.writeByte(-1);
        data.writeByte(RobotMessageType.TEXT.getId());
        data.write(text.getBytes(StandardCharsets.UTF_8));
        return bytes.toByteArray();
    }

    private static byte[] robotState(boolean programRunning) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeLong(42L);
        data.writeByte(RobotMode.RUNNING.getId());
        data.writeByte(SafetyMode.NORMAL.getId());
        for (int i = 0; i < JointPositionVector.JOINT_COUNT; i++) {
            data.writeByte(2);
        }
        for (boolean each : new boolean[] {false, true, programRunning, false, false, false, false}) {
            data.writeBoolean(each);
        }
        data.writeDouble(0.5);
        writeDoubles(data, Q);
        writeDoubles(data, Q);
        writeDoubles(data, new double[] {1, 2, 3, 0, 0, 0});
        writeDoubles(data, new double[6]);
        writeDoubles(data, new double[6]);
        data.write(new byte[] {0, 1});
        data.writeLong(0b101);
        data.writeLong(0);
        writeDoubles(data, new double[] {1, 2, 3, 4});
        writeDoubles(data, new double[2]);
        data.writeUTF("prog");
        return bytes.toByteArray();
    }

    private static void writeDoubles(DataOutputStream data, double[] values) throws IOException {
        for (double each : values) {
            data.writeDouble(each);
        }
    }
}
