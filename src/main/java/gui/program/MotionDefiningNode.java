package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.polyscope.robot.configuration.optimove.OptiMoveConfigurationProvider;
import com.ur.polyscope.robot.configuration.tool.ToolConfigurationSettings;

import gui.program.services.ProgramReferenceService;

public abstract class MotionDefiningNode extends AbstractProgramNode implements com.ur.polyscope.program.nodes.MotionDefiningNode {
    public enum MotionType {
        JOINT_MOVE,
        LINEAR_MOVE,
        PROCESS_MOVE
    }

    protected MotionDefiningNode(ProgramReferenceService programReferenceService, JointConfigurationSettings jointConfigurationSettings,
            ToolConfigurationSettings toolConfigurationSettings, OptiMoveConfigurationProvider optiMoveConfigurationProvider) {
    }

    protected MotionDefiningNode(ProgramReferenceService programReferenceService, JointConfigurationSettings jointConfigurationSettings,
            ToolConfigurationSettings toolConfigurationSettings, OptiMoveConfigurationProvider optiMoveConfigurationProvider, MotionType motionType) {
    }

    protected MotionDefiningNode(ProgramReferenceService programReferenceService, JointConfigurationSettings jointConfigurationSettings,
            OptiMoveConfigurationProvider optiMoveConfigurationProvider, MotionType motionType,
            ToolConfigurationSettings toolConfigurationSettings, double defaultCartesianSpeed) {
    }
}

