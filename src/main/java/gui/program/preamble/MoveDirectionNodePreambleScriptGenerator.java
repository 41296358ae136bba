package gui.program.preamble;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import gui.program.direction.MoveDirectionNode;

public class MoveDirectionNodePreambleScriptGenerator implements ProgramNodePreambleScriptGenerator<MoveDirectionNode> {
    @Override
    public boolean canGenerate(AbstractProgramNode node) {
        return node instanceof MoveDirectionNode;
    }

    @Override
    public ScriptWriter setup(ScriptWriter writer) {
        generatePreambleScript(writer);
        return writer;
    }

    @Override
    public ScriptWriter generatePreambleScript(ScriptWriter writer, MoveDirectionNode node) {
        return writer;
    }

    @Override
    public ScriptWriter cleanup(ScriptWriter writer) {
        return writer;
    }

    /**
     * Returns a function that calculates points to move to for the MoveDirectionNodes
     *
     * Inputs to move direction functions
     Direction is a 3D vector in a feature node
     PositionDistance is a Scalar
     Feature is the node where the vector should be compared to. Works for Feature and Named features
     */
    public static ScriptWriter generatePreambleScript(final ScriptWriter writer) {
        writer.defineFunctionWithParameters("calculate_point_to_move_towards", new String[] {"feature", "direction", "position_distance"});
        writer.localVariable("posDir", "[direction[0], direction[1], direction[2]]");
        writer.ifCondition("norm(posDir) < 1e-6");
        writer.writeScript("return get_target_waypoint()");
        writer.end();
        // Normalize the direction vector
        writer.localVariable("direction_vector_normalized", "normalize(posDir)");
        // Scale the normalized vector to wanted length
        writer.localVariable("displacement_pose", "p["
                + "direction_vector_normalized[0] * position_distance,"
                + "direction_vector_normalized[1] * position_distance,"
                + "direction_vector_normalized[2] * position_distance"
                + ",0,0,0]");
        // Calculate the wanted displacement in the base frame
        writer.localVariable("wanted_displacement_in_base_frame", "pose_sub(pose_trans(feature, displacement_pose), feature)");
        // calculate the new pose for movel
        writer.writeScript("return pose_add(get_target_waypoint(), wanted_displacement_in_base_frame)");
        writer.end();
        return writer;
    }
}
