/*
 * Binds the GUI services on the Swing thread and adds a Script node that reads a two-line script
 * file into an empty program. It then generates the program's script to find the line of the
 * faulty statement. Next it encodes a robot message of the runtime exception type that points at
 * that line and passes it through the robot message consumer to the runtime exception consumer.
 * Finally it checks that the lookup service selects the node and that exactly one dialog is
 * requested, with the error as its message and a body naming the node.
 */
package com.ur.view.program.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.GuiUtilities;
import com.ur.swing.dialog.DialogMessage;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.RobotMessageMessageConsumer;
import com.ur.view.program.ProgramTrackingInformation;
import com.ur.view.runtimeexception.RuntimeExceptionMessageConsumer;

import gui.installation.services.ProgramLookupService;
import gui.main.URGUI;
import gui.polyscope.DashBoard;
import gui.polyscope.program.StructureTab;
import gui.program.EntityFactory;
import gui.program.ProgramRootNode;
import gui.program.ScriptNode;
import gui.tools.DialogCreator;
import gui.tools.LanguagePack;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** J25: a runtime exception the controller reports selects the failing Script node and shows its message. */
public class RuntimeExceptionTest {
    /**
     * These three are assigned inside the Swing task and read later on the test thread; a lambda
     * cannot assign local variables, so they are fields.
     */
    private ScriptNode script;
    private List<String> lines;
    private ProgramLookupService lookup;

    @Test
    public void theControllersRuntimeExceptionNamesTheFailingNodeInADialog() throws Exception {
        File programs = Files.createTempDirectory("runtimeexception").toFile();
        System.setProperty("ur.programs", programs.getPath());
        File file = new File(programs, "bad.script");
        // The second line has an unbalanced parenthesis; it is the statement the exception will
        // point at.
        Files.write(file.toPath(), "textmsg(\"ok\")\ntextmsg((1)\n".getBytes());
        List<Object[]> shown = new ArrayList<>();
        // The proxy records the arguments of every DialogCreator call and opens nothing; argument
        // 0 is read as the DialogMessage and argument 1 as the component holding the body.
        DialogCreator dialogs = (DialogCreator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DialogCreator.class}, (proxy, method, args) -> {
                    shown.add(args);
                    return null;
                });
        // All GUI objects are built and used on the Swing event thread, and the test waits for
        // that work to finish.
        SwingUtilities.invokeAndWait(() -> {
            Builder builder = URGUI.bindServices(null);
            builder.get(RobotInstallationSite.class).loadDefaultInstallation();
            builder.get(StructureTab.class).enter(null);
            EntityFactory factory = builder.get(EntityFactory.class);
            ProgramRootNode program = factory.getEmptyProgramTemplate();
            script = factory.createScriptNode();
            script.setType(ScriptNode.Type.FILE_TYPE);
            script.setAndReadFile(file);
            program.getProgramTreeModel().insertNodeInto(script, program.getMainProgram(), 0);
            DashBoard.setProgram(program);
            // The generated script is split into trimmed lines, so the faulty statement can be
            // found whatever its indentation.
            lines = Arrays.stream(program.generateScriptCode(new ScriptWriter()).generateScript().split("\n"))
                    .map(String::trim).collect(Collectors.toList());
            lookup = builder.get(ProgramLookupService.class);
            // The indicator is not kept; the test relies on creating it being enough for it to
            // react to the message.
            new ProgramExecutionIndicator(lookup, builder.get(ProgramTrackingInformation.class), dialogs, LanguagePack.getTextResource());
        });
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream message = new DataOutputStream(bytes);
        // Fields in order: an eight-byte long, a byte -1, the message type id, the script line, an
        // int 1 and then the text.
        message.writeLong(0);
        message.writeByte(-1);
        message.writeByte(RobotMessageType.RUNTIME_EXCEPTION.getId());
        // indexOf counts from 0, so adding 1 gives the line number counted from 1; if the line
        // were absent, the result would be 0.
        message.writeInt(lines.indexOf("textmsg((1)") + 1);
        message.writeInt(1);
        message.write("syntax error".getBytes());
        // Only the runtime exception type is mapped, and the length passed is the whole buffer's
        // size.
        new RobotMessageMessageConsumer(Collections.<RobotMessageType, RobotMessageConsumer>singletonMap(
                RobotMessageType.RUNTIME_EXCEPTION, new RuntimeExceptionMessageConsumer()), null)
                .consume(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), bytes.size());

        assertSame(script, lookup.getSelectedNode());
        assertEquals(1, shown.size());
        assertEquals("syntax error", ((DialogMessage) shown.get(0)[0]).getMessage());
        StringBuilder texts = new StringBuilder();
        // Joins the text of every JLabel in the dialog body.
        GuiUtilities.getComponentsOfType(JLabel.class, (JComponent) shown.get(0)[1]).forEach(each -> texts.append(each.getText()));
        // indexOf > 0 needs both texts to be present and not at the very start; the joined text is
        // shown if the check fails.
        assertTrue(texts.toString(), texts.indexOf(script.toString()) > 0 && texts.indexOf("syntax error") > 0);
    }
}
