/*
 * Serializes a kinematics calibration as two attributes (status and checksum validity) plus five
 * child nodes holding its numeric arrays. Reading walks the children in any order, fills the
 * matching array, and passes all values to KinematicsFactory to build the calibration.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsFactory;
import com.ur.view.constants.dev.CalibrationStatus;

import java.util.Collections;
import java.util.Map;

public class KinematicsCalibrationConversionStrategy extends ConversionStrategyTemplate<KinematicsCalibration> {

    private final KinematicsFactory kinematicsFactory;
    private static final String STATUS = "status";
    private static final String VALID_CHECKSUM = "validChecksum";
    private static final String DELTA_THETA = "deltaTheta";
    private static final String A = "a";
    private static final String D = "d";
    private static final String ALPHA = "alpha";
    private static final String JOINT_CHECKSUM = "jointChecksum";

    public KinematicsCalibrationConversionStrategy(KinematicsFactory kinematicsFactory) {
        super(KinematicsCalibration.class);
        this.kinematicsFactory = kinematicsFactory;
    }


    @Override
    public void marshal(KinematicsCalibration calibration, PersistWriter writer)
    {
        // The status is stored as the enum's toString text, and unmarshal parses it back with
        // valueOf, so both must agree on the constant's name.
        writer.addAttribute(STATUS, calibration.getStatus().toString());
        writer.addAttribute(VALID_CHECKSUM, calibration.isValidChecksum());

        // Each array is written as its own child node with a value attribute, and the reader
        // matches them by node name.
        writer.createNodeWithValueAttribute(DELTA_THETA, calibration.getDeltaTheta());
        writer.createNodeWithValueAttribute(A, calibration.getA());
        writer.createNodeWithValueAttribute(D, calibration.getD());
        writer.createNodeWithValueAttribute(ALPHA, calibration.getAlpha());
        writer.createNodeWithValueAttribute(JOINT_CHECKSUM, calibration.getJointChecksum());
    }

    @Override
    public KinematicsCalibration unmarshal(PersistReader reader)
    {
        // Enum.valueOf throws IllegalArgumentException when the stored text names no
        // CalibrationStatus constant.
        CalibrationStatus status = CalibrationStatus.valueOf(reader.getStringAttribute(STATUS));
        boolean validChecksum = reader.getBooleanAttribute(VALID_CHECKSUM);

        // Arrays start as null, and any child node missing from the XML is passed to the factory
        // as null.
        double[] deltaTheta = null;
        double[] a = null;
        double[] d = null;
        double[] alpha = null;
        int[] jointChecksum = null;

        // Children are matched by name, so their order does not matter; if a name repeats, the
        // last value read wins.
        while (reader.hasMoreNodes())
        {
            // Entering a child and returning with moveToParentNode keeps the reader on the
            // calibration element for the next hasMoreNodes check.
            reader.moveToChildNode();
            String nodeName = reader.getNodeName();

            if (EqualsUtil.equals(DELTA_THETA, nodeName))
               deltaTheta = reader.getDoubleArrayValueAttribute();
            else if(EqualsUtil.equals(A, nodeName))
               a = reader.getDoubleArrayValueAttribute();
            else if(EqualsUtil.equals(D, nodeName))
               d = reader.getDoubleArrayValueAttribute();
            else if(EqualsUtil.equals(ALPHA, nodeName))
               alpha = reader.getDoubleArrayValueAttribute();
            else if(EqualsUtil.equals(JOINT_CHECKSUM, nodeName))
               jointChecksum = reader.getIntegerArrayValueAttribute();

            reader.moveToParentNode();
        }

        // Status and validChecksum are passed through as read and are not recomputed from the
        // arrays.
        return kinematicsFactory.createKinematicsCalibration(deltaTheta, a, d, alpha, jointChecksum, status, validChecksum);
    }

    @Override
    public Map<String, Class<? extends KinematicsCalibration>> getClassAliases(boolean forMarshalling)
    {
        return Collections.<String, Class<? extends KinematicsCalibration>>singletonMap("KinematicsCalibration", KinematicsCalibration.class);
    }
}
