/*
 * Emits each waypoint's preamble script once per name, skipping waypoints whose position type is
 * VARIABLE. setup must run first, since it creates the name set that generatePreambleScript reads
 * and fills.
 */
package gui.program.preamble;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import gui.program.position.WaypointNode;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Singleton;

/**
 * Generates the preamble script for WaypointNodes.
 */
@Singleton
public class WaypointNodePreambleScriptGenerator implements ProgramNodePreambleScriptGenerator<WaypointNode> {

    /**
     * Names already given a preamble in the current run; it is null until setup is called.
     */
    Set<String> wpVariableNames;

    @Override
    public boolean canGenerate(AbstractProgramNode node) {
        return node instanceof WaypointNode;
    }

    @Override
    public ScriptWriter setup(ScriptWriter writer) {
        wpVariableNames = new HashSet<>();
        return writer;
    }

    @Override
    public ScriptWriter generatePreambleScript(ScriptWriter writer, WaypointNode node) {
        // Duplicate names are skipped, so when two waypoints share a name only the first one's
        // preamble is written.
        if (!wpVariableNames.contains(node.getName()) &&
                node.getPositionNodeType() != PositionNodeType.VARIABLE) {
            wpVariableNames.add(node.getName());
            node.generatePreambleScript(writer);
        }

        return writer;
    }

    @Override
    public ScriptWriter cleanup(ScriptWriter writer) {
        return writer;
    }
}
