/*
 * Starts the program as an OSGi framework would, through Activator with a proxied BundleContext.
 * One long test then checks the main window, the default installation file, a node contributed by
 * a binding module, the breakpoint marking in the program tree, and flight reports for an
 * unhandled exception and for a controller-reported fault. The proxy helper answers interface
 * calls by method name, and the find helpers search Swing component trees. The steps depend on
 * each other, because later ones use the window and the builder that earlier ones obtain.
 */
package gui.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.SafetyModeMessageConsumer;
import com.ur.view.polyscope.module.BindingModule;
import com.ur.view.polyscope.module.programs.ProgramContributionProvider;
import com.ur.view.polyscope.module.programs.ProgramModule;
import com.ur.view.program.linenumbers.BreakPointModel;

import gui.debug.FlightReportAttachment;
import gui.polyscope.program.NewProgramPanel;
import gui.polyscope.program.ProgramPanel;
import gui.polyscope.program.StructureTab;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.MatteBorder;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;

/**
 * J01: the program started the way its users start it shows the main window with its main panel; J29: started by
 * an OSGi framework through its Activator, it hands its builder to the bundles' binding modules, so a contributed
 * node reaches the Structure tab; J12: a breakpoint set on a line of a new program marks its node in the program tree;
 * J30: an unhandled exception is captured in a flight report, and so is a fault that the controller reports, with the
 * parts of the probes that take part in reports of controller errors.
 */
public class URGUITest {

    @Test
    public void startShowsTheMainWindowWithTheMainPanelAndCreatesTheDefaultInstallation() throws Exception {
        // A temporary home directory holds the programs directory and, through user.home, the
        // flight reports checked later.
        File home = Files.createTempDirectory("urgui").toFile();
        System.setProperty("ur.programs", new File(home, "programs").getPath());
        System.setProperty("user.home", home.getPath());
        // Services that the Activator registers, keyed by the class passed to registerService,
        // plus the framework listener.
        Map<Class<?>, Object> registered = new HashMap<>();
        // Binding module that registers a program module titled 'Contributed node' and returns the
        // same builder.
        BindingModule contribution = builder -> {
            builder.get(ProgramContributionProvider.class).registerModule(module("Contributed node"));
            return builder;
        };
        BundleContext context = proxy(BundleContext.class, (name, args) -> {
            switch (name) {
                case "getServiceReferences":
                    // Only BindingModule lookups get a reference, a single null one, and
                    // getService returns the contribution for any reference.
                    return args[0] == BindingModule.class ? Collections.singletonList(null) : Collections.emptyList();
                case "getService":
                    return contribution;
                case "registerService":
                    // Returns the previous map value, as put does; the stored values are what the
                    // test reads back later.
                    return registered.put((Class<?>) args[0], args[1]);
                case "addFrameworkListener":
                    return registered.put(FrameworkListener.class, args[0]);
                default:
                    return null;
            }
        });

        // The test then fires the STARTED event at the listener the Activator added, with a bundle
        // whose methods all return null.
        new Activator().start(context);
        ((FrameworkListener) registered.get(FrameworkListener.class)).frameworkEvent(
                new FrameworkEvent(FrameworkEvent.STARTED, proxy(Bundle.class, (name, args) -> null), null));

        Frame frame = null;
        // Polls up to 600 times 100 ms, about a minute, for a visible frame named URGUI_FRAME.
        for (int i = 0; i < 600 && frame == null; i++) {
            for (Frame each : Frame.getFrames()) {
                if (URGUI.URGUI_FRAME.equals(each.getName()) && each.isVisible()) {
                    frame = each;
                }
            }
            Thread.sleep(100);
        }
        assertNotNull("the main window is shown", frame);
        assertNotNull(find(frame, ExtensibleMainPanel.class));
        assertTrue(new File(home, "programs/default.installation").isFile());
        // The builder comes from the Activator's registerService call under Builder.class.
        Builder builder = (Builder) registered.get(Builder.class);
        // The contributed node must appear as a button in the Structure tab whose component name
        // is the module title.
        assertNotNull(find(builder.get(StructureTab.class), JButton.class, "Contributed node"));

        JButton emptyProgram = (JButton) find(frame, JButton.class, NewProgramPanel.EMPTY_PROGRAM_BUTTON);
        // Clicks the empty-program button on the Swing event thread, then polls for up to 5
        // seconds until the tree has a row below the root.
        SwingUtilities.invokeAndWait(emptyProgram::doClick);
        ProgramPanel programPanel = builder.get(ProgramPanel.class);
        JTree tree = programPanel.getTree();
        for (int i = 0; i < 50 && tree.getRowCount() < 2; i++) {
            Thread.sleep(100);
        }
        // Row 1 is the first node below the tree's root.
        AbstractProgramNode main = (AbstractProgramNode) tree.getPathForRow(1).getLastPathComponent();
        BreakPointModel breakpoints = programPanel.getCurrentBreakPointModel();
        SwingUtilities.invokeAndWait(() -> breakpoints.setBreakpoint(main.getId(), true));
        // Renders that node as not selected, expanded, not a leaf, in row 1 and without focus;
        // with a breakpoint set, the rendered cell must have a MatteBorder.
        Component cell = tree.getCellRenderer().getTreeCellRendererComponent(tree, main, false, true, false, 1, false);
        assertTrue(breakpoints.hasBreakpoint(main.getId()));
        assertTrue(((JComponent) cell).getBorder() instanceof MatteBorder);

        // Calls the installed default handler directly instead of throwing on a thread; a file
        // must then appear in .urcontrol/flightreports under the temporary home within about 10
        // seconds.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        File reports = new File(home, ".urcontrol/flightreports");
        for (int i = 0; i < 100 && !(reports.list() != null && reports.list().length > 0); i++) {
            Thread.sleep(100);
        }
        assertTrue("a flight report is written", reports.list() != null && reports.list().length > 0);

        RobotMessage fault = new RobotMessage();
        // Feeds a nine-byte safety mode message, with length 9, together with a fresh
        // RobotMessage, then waits up to 20 seconds for a FlightReportAttachment on that message.
        builder.get(SafetyModeMessageConsumer.class).consume(new DataInputStream(new ByteArrayInputStream(new byte[] {8, 0, 0, 0, 0, 0, 0, 0, 0})), 9, fault);
        for (int i = 0; i < 200 && !(fault.getAttachment() instanceof FlightReportAttachment); i++) {
            Thread.sleep(100);
        }
        List<String> entries = new ArrayList<>();
        String report = "";
        // Reads the exported attachment as a zip, recording every entry name and keeping the text
        // of report.txt, which also serves as the failure message.
        try (ZipInputStream zip = new ZipInputStream(fault.getAttachment().exportFromStream())) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                entries.add(entry.getName());
                report = entry.getName().equals("report.txt") ? new String(zip.readAllBytes(), StandardCharsets.UTF_8) : report;
            }
        }
        assertTrue(report, report.contains("Trigger: CONTROLLER_REPORTED_ERROR") && report.contains("== Last Executed Nodes Probe")
                && report.contains("== Global Variables"));
        assertTrue(entries.toString(), entries.contains("Last Executed Nodes Probe/program_execution.txt"));
        // Disposes the main window so it does not stay open after the test.
        frame.dispose();
    }

    private interface Answer {
        Object answer(String method, Object[] args);
    }

    /**
     * Methods declared by Object, such as equals, hashCode and toString, run on the Answer itself,
     * so proxies behave normally in sets and maps; every other call goes to the Answer by method
     * name.
     */
    private static <T> T proxy(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(URGUITest.class.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(answer, args) : answer.answer(method.getName(), args)));
    }

    private static ProgramModule module(String title) {
        // getTitle returns the title, every method whose name starts with 'is' returns false, and
        // the rest return null.
        ProgramModule.ContributableProgramNodeFactory factory = proxy(ProgramModule.ContributableProgramNodeFactory.class,
                (name, args) -> name.equals("getTitle") ? title : name.startsWith("is") ? Boolean.FALSE : null);
        // Every method of the module returns a one-entry map from the title to that factory.
        return proxy(ProgramModule.class, (name, args) -> Collections.singletonMap(title, factory));
    }

    /**
     * Searches depth-first in component order and returns the first component of the type whose
     * name equals name, or of any name when name is null; returns null when nothing matches.
     */
    private static Component find(Container container, Class<?> type, String name) {
        for (Component each : container.getComponents()) {
            if (type.isInstance(each) && (name == null || name.equals(each.getName()))) {
                return each;
            }
            if (each instanceof Container) {
                Component found = find((Container) each, type, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Component find(Container container, Class<?> type) {
        return find(container, type, null);
    }
}
