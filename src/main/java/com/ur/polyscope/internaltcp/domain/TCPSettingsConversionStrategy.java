/*
 * Writes the TCPs of an installation as TCP elements holding their offsets, in order, and reads them back.
 */
package com.ur.polyscope.internaltcp.domain;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.tcp.TCP;

import java.util.Collections;
import java.util.Map;

public class TCPSettingsConversionStrategy extends ConversionStrategyTemplate<TCPSettings>
        implements InstallationComponentConversionStrategy<TCPSettings> {

    public TCPSettingsConversionStrategy() {
        super(TCPSettings.class);
    }

    @Override
    public void marshal(TCPSettings source, PersistWriter writer) {
        // getTCPs iterates the LinkedHashMap in insertion order, so elements are written in the
        // order the TCPs were added and the first element is the default TCP.
        for (TCP each : source.getTCPs()) {
            writer.startNode("TCP");
            writer.addAttribute("name", each.getName());
            writer.addAttribute("offset", each.getOffsetPose().asArray());
            writer.endNode();
        }
    }

    @Override
    public TCPSettings unmarshal(PersistReader reader) {
        TCPSettings result = new TCPSettings();
        while (reader.hasMoreNodes()) {
            // Each child is entered, read and left again; the move back to the parent must come
            // before hasMoreNodes checks for the next child.
            reader.moveToChildNode();
            // Only the offset is read, not the name attribute; addNewTCP names the TCPs in reading
            // order, so three elements always come back as TCP, TCP_1 and TCP_2.
            result.addNewTCP(new Pose6d(reader.getDoubleArrayAttribute("offset")));
            reader.moveToParentNode();
        }
        return result;
    }

    @Override
    public Map<String, Class<? extends TCPSettings>> getClassAliases(boolean forMarshalling) {
        // The element name TCPSettings stands for exactly this class in both directions, since
        // forMarshalling is not looked at.
        return Collections.singletonMap("TCPSettings", TCPSettings.class);
    }
}
