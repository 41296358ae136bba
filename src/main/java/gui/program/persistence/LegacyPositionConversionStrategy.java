/*
 * Converts a robot position to and from two attributes: the joint angles, and a six-value pose
 * made of tool position followed by tool axis-angle. Positions with undefined joints write nothing
 * and read back as a default LegacyPosition.
 */
package gui.program.persistence;

import com.ur.monitor.model.JointPositionVector;
import com.ur.move.Position;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.position.LegacyPosition;

import java.util.HashMap;
import java.util.Map;

import javax.vecmath.Point3d;

public class LegacyPositionConversionStrategy extends ConversionStrategyTemplate<Position> {

    static final String JOINT_POSITION_ATTRIBUTE = "joints";
    static final String POSE_ATTRIBUTE = "pose";

    public LegacyPositionConversionStrategy()
    {
        super(Position.class);
    }

    @Override
    public Map<String, Class<? extends Position>> getTypeAliases(final boolean forMarshalling) {
        Map<String, Class<? extends Position>> result = new HashMap<String, Class<? extends Position>>();
        // Elements tagged "Position" are created as LegacyPosition, the concrete class that
        // unmarshal returns.
        result.put("Position", LegacyPosition.class);
        return result;
    }

    @Override
    public void marshal(final Position position, PersistWriter writer)
    {
        final JointPositionVector jointPositions = position.getJointPositionVector();
        // With undefined joints no attributes are written, which is exactly the case unmarshal
        // treats as "no joints attribute".
        if (!jointPositions.isUndefined()) {
            writer.addAttribute(JOINT_POSITION_ATTRIBUTE, jointPositions.getJoints());
            final Point3d toolPosition = position.getToolPosition();
            final Point3d toolAxisAngle = position.getToolAxisAngle();
            // Layout is x, y, z of the tool position and then x, y, z of the axis-angle, for six
            // values.
            writer.addAttribute(POSE_ATTRIBUTE, new double[]{
                    toolPosition.x, toolPosition.y, toolPosition.z, toolAxisAngle.x, toolAxisAngle.y, toolAxisAngle.z});
        }
    }

    @Override
    public LegacyPosition unmarshal(final PersistReader reader)
    {
        // Only the joints attribute is checked, and the pose attribute is expected to be present
        // alongside it.
        if (reader.hasOneOfAttributes(JOINT_POSITION_ATTRIBUTE))
        {
            final JointPositionVector jointPositions = new JointPositionVector(
                    reader.getDoubleArrayAttribute(JOINT_POSITION_ATTRIBUTE));
            final double[] pose = reader.getDoubleArrayAttribute(POSE_ATTRIBUTE);
            // Indices 0 to 2 go to the tool position and 3 to 5 to the axis-angle. For example,
            // pose {0.1, 0.2, 0.3, 0, 3.14, 0} gives position (0.1, 0.2, 0.3) and axis-angle (0,
            // 3.14, 0). A pose with fewer than six values throws ArrayIndexOutOfBoundsException.
            return new LegacyPosition(jointPositions, new Point3d(pose[0], pose[1], pose[2]), new Point3d(pose[3], pose[4], pose[5]));
        }
        else
        {
            return new LegacyPosition();
        }
    }
}
