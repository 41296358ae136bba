/*
 * Stores a Pose6d as a single six-element double array attribute and rebuilds the pose from that
 * array.
 */
package gui.program.persistence;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

/**
 * Manages marshaling and unmarshaling of poses.
 */
public class Pose6dConversionStrategy extends ConversionStrategyTemplate<Pose6d> {
    private static final String POSE_ATTRIBUTE = "pose";

    public Pose6dConversionStrategy() {
        super(Pose6d.class);
    }

    @Override
    public void marshal(Pose6d pose, PersistWriter writer) {
        // Order is x, y, z, rx, ry, rz; for example, a pose at (0.1, 0.2, 0.3) with rotation (0,
        // 3.14, 0) is written as {0.1, 0.2, 0.3, 0, 3.14, 0}.
        writer.addAttribute(POSE_ATTRIBUTE, new double[]{pose.getX(), pose.getY(), pose.getZ(), pose.getRX(), pose.getRY(), pose.getRZ()});
    }

    @Override
    public Pose6d unmarshal(PersistReader reader) {
        // The array is passed straight to the Pose6d constructor, which has to read it in the same
        // order that marshal wrote it.
        return new Pose6d(reader.getDoubleArrayAttribute(POSE_ATTRIBUTE));
    }

    @Override
    public Map<String, Class<? extends Pose6d>> getTypeAliases(boolean forMarshalling) {
        return Collections.singletonMap("Pose", Pose6d.class);
    }
}
