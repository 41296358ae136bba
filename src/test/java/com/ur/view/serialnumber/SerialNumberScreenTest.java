/*
 * Binds the GUI services with a temporary home folder and builds the serial number screen on a
 * robot setup whose restart service is a recording proxy. It then types serial numbers on the
 * Swing thread. An unknown number keeps OK disabled, while a known one enables OK and the teach
 * pendant type box. Pressing OK with Euromap67 toggled asks for one GUI restart. A new
 * identification provider then reads back the saved type and serial number, and a new Immi reports
 * Euromap67 enabled.
 */
package com.ur.view.serialnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.polyscope.robot.configuration.robotidentification.RobotTypeIdentifier;
import com.ur.polyscope.robot.configuration.teachpendent.TPCapable;
import com.ur.polyscope.robot.configuration.tool.ToolConfigurationSettings;
import com.ur.polyscope.system.ShutdownService;
import com.ur.polyscope.viewfacade.safety.InitializeRobotListener;

import gui.main.OnInitializeRobotSetup;
import gui.main.URGUI;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** J28: a robot's serial number, entered on the serial number screen, names its type and is kept for the next start, with Euromap67. */
public class SerialNumberScreenTest {

    @Test
    public void aSerialNumberOfAKnownTypeIsKeptWithEuromap67AndTheProgramRestarts() throws Exception {
        // A fresh home folder means no identification saved earlier exists, which the check that
        // no type is specified depends on.
        System.setProperty("user.home", Files.createTempDirectory("serial").toString());
        System.setProperty("ur.programs", System.getProperty("user.home") + "/programs");
        Builder builder = URGUI.bindServices(null);
        RobotIdentificationProvider identification = builder.get(RobotIdentificationProvider.class);
        List<String> requests = new ArrayList<>();
        // Every ShutdownService call is recorded by method name instead of acting, so no real
        // restart happens.
        ShutdownService restart = (ShutdownService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ShutdownService.class}, (proxy, method, args) -> requests.add(method.getName()));
        OnInitializeRobotSetup setup = new OnInitializeRobotSetup(builder.getExtensions(InitializeRobotListener.class),
                identification, restart, builder.get(ToolConfigurationSettings.class));
        SerialNumberScreenImpl screen = new SerialNumberScreenImpl(setup, identification,
                builder.getExtensions(RobotTypeIdentifier.class), builder.getExtensions(TPCapable.class));
        assertFalse(builder.get(RobotIdentification.class).isRobotTypeSpecified());

        SwingUtilities.invokeAndWait(() -> {
            screen.enter(null);
            // 99123456 matches no robot type, so OK stays disabled.
            screen.serialField.setText("99123456");
            assertFalse("no type has this serial number", screen.okButton.isEnabled());
            // 05123456 is accepted, and the checks at the end show it names a UR5.
            screen.serialField.setText("05123456");
            assertTrue(screen.okButton.isEnabled());
            assertTrue(screen.tpTypeComboBox.isEnabled());
            screen.jToggleButtonEuromap67.doClick();
            screen.okButton.doClick();
        });

        // Exactly one call reached the shutdown service, and it was requestRestartGui.
        assertEquals("[requestRestartGui]", requests.toString());
        // A new provider built from the same type identifiers reads what OK stored.
        RobotIdentification next = new RobotIdentificationProvider(builder.getExtensions(RobotTypeIdentifier.class)).get();
        assertTrue(next.isRobotTypeSpecified());
        assertEquals("UR5", next.getRobotTypeId().getRobotTypeName());
        assertEquals("05123456", next.getSerialNumber().getSerialNumber());
        assertTrue("Euromap67 is enabled at the next start", new Immi().isEnabled());
    }
}
