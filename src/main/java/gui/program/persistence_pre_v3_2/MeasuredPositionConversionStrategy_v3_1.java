/*
 * Reads a position from the old format as a measured position. It pairs the stored joint vector
 * and tool pose with a kinematics calibration that the injected provider supplies when unmarshal
 * is called.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.Position;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;

import gui.program.position.MeasuredPositionFactory;

import javax.inject.Provider;
import javax.vecmath.Point3d;

public class MeasuredPositionConversionStrategy_v3_1 extends PositionConversionStrategy_v3_1 {

  
  /**
   * The provider is asked once for each unmarshal call, after the children have been read.
   */
  private final Provider<KinematicsCalibration> programKinematicsCalibrationProvider;
  
  public MeasuredPositionConversionStrategy_v3_1(
      Provider<KinematicsCalibration> programKinematicsCalibrationProvider) {
    this.programKinematicsCalibrationProvider = programKinematicsCalibrationProvider;
  }

  @Override
  public Position unmarshal(PersistReader reader) {
        // Fresh values cover missing children: a newly built joint vector and two points at (0, 0,
        // 0).
        JointPositionVector jointPositions = new JointPositionVector();
        Point3d toolPosition = new Point3d();
        Point3d toolAxisAngle = new Point3d();

        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            String nodeName = reader.getNodeName();
            // Children are matched by name, others are skipped, and the reader returns to the
            // parent after each child.
            if (EqualsUtil.equals("jpv", nodeName)) {
              jointPositions = readJointPositions(reader);
            } else if (EqualsUtil.equals("toolPosition", nodeName)) {
              toolPosition = (Point3d) reader.convertContainedValue(Point3d.class);
            } else if (EqualsUtil.equals("toolAxisAngle", nodeName)) {
              toolAxisAngle = (Point3d) reader.convertContainedValue(Point3d.class);
            }
            reader.moveToParentNode();
        }
        
        KinematicsCalibration kinematicsCalibration =
            programKinematicsCalibrationProvider.get();
        
        // The factory combines the stored joint positions and tool pose with the calibration just
        // obtained.
        return MeasuredPositionFactory.createMeasuredPosition(jointPositions, toolPosition,
            toolAxisAngle, kinematicsCalibration);
  }

}
