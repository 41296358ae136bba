/*
 * Starts the whole program once against a fake controller on a local socket and checks two results
 * after start. The Modbus signal in the saved default installation must be sent to the controller
 * as script, and the About dialog must show the controller version that the fake reports. The fake
 * controller runs on a daemon thread, sends its version first on each link and queues every script
 * message it receives. The tests read that queue and scan the open windows.
 */
package gui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.view.about.ShowAboutDialogAction;
import com.ur.view.constants.comm.MessageType;
import com.ur.view.constants.comm.RobotMessageType;

import gui.installation.services.LookupServiceFacade;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** J01, J19, J26: at start the saved installation's Modbus signals reach the controller, and About shows its version. */
public class ControllerAtStartTest {
    private static final String INSTALLATION = "<Installation INSTALLATION-VERSION=\"2\" fileName=\"default\"><IOs><ModbusUnits>"
            + "<Unit ipAddress=\"127.0.0.1\" sequentialMode=\"false\"><ModbusSignal class=\"ModbusSignal\" name=\"door\""
            + " type=\"DIGITAL_OUTPUT\" slaveAddress=\"255\" updateFrequency=\"10\" signalAddress=\"3\"/></Unit>"
            + "</ModbusUnits></IOs><Version major=\"5\" minor=\"5\" bugfix=\"0\"/></Installation>";
    /**
     * Scripts received by the fake controller, filled by the serving thread and read by the tests.
     */
    private static final BlockingQueue<String> scripts = new LinkedBlockingQueue<String>();

    @BeforeClass
    public static void start() throws Exception {
        File programs = new File(Files.createTempDirectory("controlleratstart").toFile(), "programs");
        programs.mkdirs();
        Files.write(new File(programs, "default.installation").toPath(), INSTALLATION.getBytes(StandardCharsets.UTF_8));
        // Both properties are set before URGUI.run so the program finds this installation and
        // connects to the fake controller.
        System.setProperty("ur.programs", programs.getPath());
        // Port 0 lets the system choose a free port, which is then handed to the program through
        // the property.
        ServerSocket controller = new ServerSocket(0);
        System.setProperty(ControllerInterface.PORT_PROPERTY, String.valueOf(controller.getLocalPort()));
        Thread serving = new Thread(() -> serve(controller));
        // Marked as a daemon so the endless serving loop does not keep the JVM alive after the
        // tests.
        serving.setDaemon(true);
        serving.start();
        URGUI.run(null);
        // Waits at most 100 times 100 ms, about 10 seconds, for the program to report itself
        // initialized.
        for (int i = 0; i < 100 && !URGUI.isInitialized(); i++) {
            Thread.sleep(100);
        }
    }

    /** The controller: on each link it reports its version, 3.14.2 build 7, and keeps the scripts it is sent. */
    private static void serve(ServerSocket controller) {
        while (true) {
            try (Socket link = controller.accept()) {
                // The version message body is built first so that its size can be written ahead of
                // it.
                ByteArrayOutputStream version = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(version);
                data.writeLong(1L);
                data.writeByte(-1);
                data.writeByte(RobotMessageType.VERSION.getId());
                // A length byte of 4, followed by the four bytes of 'Test'.
                data.writeByte(4);
                data.writeBytes("Test");
                // Major 3 and minor 14 as single bytes, then bugfix 2 and build 7 as ints.
                data.write(new byte[] {3, 14});
                data.writeInt(2);
                data.writeInt(7);
                DataOutputStream out = new DataOutputStream(link.getOutputStream());
                // Frame layout: the payload length as an int, then one type byte, then the
                // payload; the length counts only the payload.
                out.writeInt(version.size());
                out.writeByte(MessageType.ROBOT_MESSAGE.getId());
                version.writeTo(out);
                out.flush();
                DataInputStream in = new DataInputStream(link.getInputStream());
                // Reads frames in the same layout until the link closes; readInt then throws an
                // EOFException, which is an IOException and ends this link.
                while (true) {
                    byte[] payload = new byte[in.readInt()];
                    int type = in.readUnsignedByte();
                    in.readFully(payload);
                    // Only script messages are kept, decoded as UTF-8.
                    if (type == MessageType.SCRIPT.getId()) {
                        scripts.add(new String(payload, StandardCharsets.UTF_8));
                    }
                }
            } catch (IOException e) {
                // the program left the link: wait for the next one
            }
        }
    }

    @Test
    public void savedModbusSignalIsAddedOnTheControllerAtStart() throws InterruptedException {
        String script;
        // Each poll waits up to 10 seconds. The loop skips scripts without modbus_add_signal and
        // stops with null on a timeout, which assertNotNull then reports.
        do {
            script = scripts.poll(10, TimeUnit.SECONDS);
        } while (script != null && !script.contains("modbus_add_signal"));
        assertNotNull(script);
        // The second line of that script must hold the call with the unit address, slave address,
        // signal address and name taken from the installation.
        assertEquals("modbus_add_signal(\"127.0.0.1\", 255, 3, 1, \"door\", False)", script.split("\n")[1].trim());
    }

    @Test
    public void aboutShowsTheVersionTheControllerReports() throws Exception {
        // The action runs on the Swing event thread and the test waits for it there; the labels
        // are then polled until the version appears.
        SwingUtilities.invokeAndWait(() -> LookupServiceFacade.get(ShowAboutDialogAction.class).actionPerformed(null));
        String shown = null;
        // Up to 50 tries, 100 ms apart; each try rescans all windows and takes the label after a
        // 'Controller:' label as the shown version.
        for (int i = 0; i < 50 && !"3.14.2".equals(shown); i++) {
            Thread.sleep(100);
            List<JLabel> labels = new ArrayList<JLabel>();
            for (Window each : Window.getWindows()) {
                collectLabels(each, labels);
            }
            for (int at = 0; at + 1 < labels.size(); at++) {
                if ("Controller:".equals(labels.get(at).getText())) {
                    shown = labels.get(at + 1).getText();
                }
            }
        }
        assertEquals("3.14.2", shown);
    }

    /**
     * Collects depth-first in component order; a JLabel is added but its children are not
     * searched.
     */
    private static void collectLabels(Container container, List<JLabel> labels) {
        for (Component each : container.getComponents()) {
            if (each instanceof JLabel) {
                labels.add((JLabel) each);
            } else if (each instanceof Container) {
                collectLabels((Container) each, labels);
            }
        }
    }
}
