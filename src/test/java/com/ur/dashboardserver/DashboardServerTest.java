/*
 * Starts a dashboard server with a single popup action and talks to it over a socket. It checks
 * the welcome line, the replies to popup and close commands, the dialog state in between, and the
 * reply to an unknown command. A second test checks how ScriptActionDefinitionParser matches words
 * in any case and extracts one-word and rest-of-line arguments.
 */
package com.ur.dashboardserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gui.tools.LegacyURDialogCreator;
import gui.tools.PerformPopupAction;
import gui.tools.URDialogCreatorTest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;

public class DashboardServerTest {

    @Test
    public void answersEachCommandLineOfAClientWithTheReplyOfItsAction() throws Exception {
        URDialogCreatorTest.bindDialogCreator();
        // Port 0 lets the server socket take a free port, which start() returns for the client to
        // connect to.
        System.setProperty(DashboardServer.PORT_PROPERTY, "0");
        DashboardServer server = new DashboardServer(Collections.<DashBoardAction>singleton(new PerformPopupAction()));
        try (Socket client = new Socket("localhost", server.start());
             BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(client.getOutputStream(), true)) {
            assertEquals(DashboardServer.WELCOME, in.readLine());
            out.println("popup Robot is ready");
            assertEquals("showing popup", in.readLine());
            // The reply arrives before the dialog appears, so the test polls for up to 50 × 100 ms
            // = 5 s.
            for (int i = 0; i < 50 && !LegacyURDialogCreator.isShowingADialog(); i++) {
                Thread.sleep(100);
            }
            assertTrue(LegacyURDialogCreator.isShowingADialog());
            out.println("close popup");
            assertEquals("closing popup", in.readLine());
            assertFalse(LegacyURDialogCreator.isShowingADialog());
            out.println("fly away");
            assertEquals("Could not understand: 'fly away'", in.readLine());
        } finally {
            // Stopping the server and clearing the property in finally keeps a failed assertion
            // from leaking into other tests.
            server.stop();
            System.clearProperty(DashboardServer.PORT_PROPERTY);
        }
    }

    @Test
    public void matchesWordsInAnyCaseAndTakesOneWordOrTheRestAsArguments() {
        ScriptActionDefinitionParser load = new ScriptActionDefinitionParser("load installation <arg>");
        ScriptActionDefinitionParser popup = new ScriptActionDefinitionParser("popup <rest>");

        // Surrounding spaces and letter case are ignored when matching.
        assertTrue(load.isMatch("  Load INSTALLATION  default.installation "));
        assertEquals("default.installation", load.getArgument(0, "load installation default.installation"));
        // An <arg> placeholder takes exactly one word, so two words or none fail. A <rest>
        // placeholder takes the rest of the line but still needs at least one word.
        assertFalse(load.isMatch("load installation two words"));
        assertFalse(load.isMatch("load installation"));
        assertFalse(load.isMatch("unload installation x"));
        assertNull(load.getArgument(0, "load program x"));
        assertEquals("Hello robot world", popup.getArgument(0, "popup Hello robot world"));
        assertFalse(popup.isMatch("popup"));
    }
}
