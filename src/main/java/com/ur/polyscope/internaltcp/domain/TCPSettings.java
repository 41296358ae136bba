/*
 * The TCPs of an installation, by name, in the order they were added.
 */
package com.ur.polyscope.internaltcp.domain;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.tcp.TCP;
import com.ur.polyscope.valueobjects.value.ToolPosition;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class TCPSettings implements InstallationComponent {
    private static final String DEFAULT_NAME = "TCP";

    private final Map<String, TCP> tcps = new LinkedHashMap<>();

    public Class<?> getType() {
        return TCPSettings.class;
    }

    /**
     * Adds a TCP with the given offset, named TCP, TCP_1, TCP_2, ... in turn.
     */
    public TCP addNewTCP(Pose6d offset) {
        String name = DEFAULT_NAME;
        for (int i = 1; tcps.containsKey(name); i++) {
            name = DEFAULT_NAME + "_" + i;
        }
        double[] pose = offset.asArray();
        TCP tcp = new TCP(name, new ToolPosition(pose[0], pose[1], pose[2], pose[3], pose[4], pose[5]));
        tcps.put(name, tcp);
        return tcp;
    }

    public TCP getTCP(String name) {
        return tcps.get(name);
    }

    public Collection<TCP> getTCPs() {
        return tcps.values();
    }

    public TCP getDefaultTCP() {
        return tcps.isEmpty() ? null : tcps.values().iterator().next();
    }
}
