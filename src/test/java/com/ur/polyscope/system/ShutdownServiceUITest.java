/*
 * Checks that ShutdownServiceUI.canShutdown asks its vetoes in order. Each veto is a lambda that
 * logs its name to a shared list, and a LinkedHashSet keeps the order in which they were added, so
 * the log shows exactly which vetoes were asked.
 */
package com.ur.polyscope.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;

/** J16: a shutdown asks the vetoes (such as the save-installation question) and the first refusal stops it. */
public class ShutdownServiceUITest {

    @Test
    public void aRefusingVetoStopsTheShutdownAndTheLaterVetoesAreNotAsked() {
        List<String> asked = new ArrayList<>();
        ShutdownVeto agrees = () -> asked.add("agrees");
        // List.add returns true, so negating it logs the call and answers false.
        ShutdownVeto refuses = () -> !asked.add("refuses");
        ShutdownVeto later = () -> asked.add("later");

        assertTrue(new ShutdownServiceUI(new LinkedHashSet<>(Arrays.asList(agrees))).canShutdown());
        // Clearing the log leaves only the second shutdown's calls for the final check.
        asked.clear();
        assertFalse(new ShutdownServiceUI(new LinkedHashSet<>(Arrays.asList(agrees, refuses, later))).canShutdown());
        assertEquals(Arrays.asList("agrees", "refuses"), asked);
    }
}
