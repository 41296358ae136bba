/*
 * Reads a robot kinematics calibration stored in the pre-3.2 program format and builds it through
 * the injected factory. Writing this format is not done, so marshal leaves the writer untouched.
 * unmarshal walks the current element's children once and picks values by child name, then passes
 * everything it collected to the factory in a single call, including values that are still null.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsFactory;
import com.ur.view.constants.dev.CalibrationStatus;

import java.util.Collections;
import java.util.Map;

public class KinematicsCalibrationConversionStrategy_v3_1 extends
    ConversionStrategyTemplate<KinematicsCalibration> {

  private KinematicsFactory kinematicsFactory;

  public KinematicsCalibrationConversionStrategy_v3_1(KinematicsFactory kinematicsFactory) {
    super(KinematicsCalibration.class);
    this.kinematicsFactory = kinematicsFactory;
  }
  
  @Override
  public void marshal(KinematicsCalibration value, PersistWriter writer) {
    // empty on purpose
  }
  
  @Override
  public KinematicsCalibration unmarshal(PersistReader reader) {
    // Any field whose child element is absent stays null, or false for the checksum flag, and is
    // passed to the factory as it is.
    double[] deltaTheta = null;
    double[] a = null;
    double[] d = null;
    double[] alpha = null;
    int[] jointChecksum = null;
    String statusString;
    CalibrationStatus status = null;
    boolean validChecksum = false;

    // Each child is entered and then left in every branch, so the reader is back at the parent
    // before the next hasMoreNodes check. Unknown names are skipped, and a repeated name
    // overwrites the earlier value.
    while (reader.hasMoreNodes()) {
      reader.moveToChildNode();
      String nodeName = reader.getNodeName();
      if (EqualsUtil.equals("deltaTheta", nodeName)) {
        deltaTheta = reader.getDoubleArrayValue();
      } else if (EqualsUtil.equals("a", nodeName)) {
        a = reader.getDoubleArrayValue();
      } else if (EqualsUtil.equals("d", nodeName)) {
        d = reader.getDoubleArrayValue();
      } else if (EqualsUtil.equals("alpha", nodeName)) {
        alpha = reader.getDoubleArrayValue();
      } else if (EqualsUtil.equals("jointChecksum", nodeName)) {
        jointChecksum = reader.getIntegerArrayValue();
      } else if (EqualsUtil.equals("status", nodeName)) {
        statusString = reader.getStringValue();
        // Only these three stored spellings set a status. Any other string leaves status
        // unchanged, which is null if no earlier status child was read. For example,
        // "notLinearised" maps to NOT_LINEARIZED.
        if (EqualsUtil.equals("notInitialized", statusString)) {
          status = CalibrationStatus.NOT_INITIALIZED;
        } else if (EqualsUtil.equals("notLinearised", statusString)) {
          status = CalibrationStatus.NOT_LINEARIZED;
        } else if (EqualsUtil.equals("linearised", statusString)) {
          status = CalibrationStatus.LINEARIZED;
        }
      } else if (EqualsUtil.equals("validChecksum", nodeName)) {
        validChecksum = reader.getBooleanValue();
      }
      reader.moveToParentNode();
    }
    KinematicsCalibration calibration =
        kinematicsFactory.createKinematicsCalibration(deltaTheta, a, d, alpha, jointChecksum,
            status, validChecksum);
    return calibration;
  }
  
  @Override
  public Map<String, Class<? extends KinematicsCalibration>> getClassAliases(boolean forMarshalling) {
    // When reading, the old qualified class name resolves to the calibration type. When writing,
    // no alias is offered.
    if (!forMarshalling) {
      return Collections.<String, Class<? extends KinematicsCalibration>>singletonMap("gui.program.KinematicsCalibration", KinematicsCalibration.class);
    }
    return Collections.<String, Class<? extends KinematicsCalibration>>emptyMap();
  }
  
}
