/*
 * Converts the program root to and from a URProgram element. Writing emits the name attribute plus
 * whatever each meta-component strategy adds, then a kinematics child holding the calibration.
 * Reading creates an empty root, restores components from the meta strategies and then the name,
 * rebuilds the kinematics component from its child, and finally picks the main program out of the
 * loaded children.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.viewfacade.program.persistence.MetaComponentConversionStrategy;

import gui.program.EntityFactory;
import gui.program.MainProgram;
import gui.program.ProgramRootNode;
import gui.program.calibration.KinematicDataComponent;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.swing.tree.TreeNode;

public class ProgramRootNodeConversionStrategy extends ProgramNodeConversionStrategyBase<ProgramRootNode> {

  public static final String UR_PROGRAM = "URProgram";
  public static final String NAME = "name";
  private static final String KINEMATICS = "kinematics";
  public static final String CRC_VALUE = "crcValue";

  private final EntityFactory entityFactory;
  /**
   * On write, each strategy adds attributes; on read, each produces a component that replaces the
   * node's component of that type. Set iteration order decides the order of these steps.
   */
  private final Set<MetaComponentConversionStrategy> programComponentMap;

  public ProgramRootNodeConversionStrategy(EntityFactory entityFactory, Set<MetaComponentConversionStrategy> programComponentMap) {
    super(ProgramRootNode.class);
    this.entityFactory = entityFactory;
    this.programComponentMap = programComponentMap;
  }

  @Override
  public void writeToAttributes(ProgramRootNode node, PersistWriter writer) {
    writer.addAttribute(NAME, node.getName());
    for (MetaComponentConversionStrategy each : programComponentMap) {
      each.writeToAttributes(node, writer);
    }
  }

  @Override
  public void writeToChildNodes(ProgramRootNode node, PersistWriter writer) {
    // Lets store the KinematicsCalibration within the programs for reference

    KinematicsCalibration kinematicsCalibration = node.getComponent(KinematicDataComponent.class).getKinematics();
    // This reads the kinematic data component, so a root without one cannot be written.
    writer.writeNodeWithValue(KINEMATICS, kinematicsCalibration);

  }

  @Override
  protected ProgramRootNode createNode(PersistReader reader) {
    ProgramRootNode result = entityFactory.createProgramRootNode();
    // Clears the children the factory adds, so only children read from the file remain.
    result.removeAllChildren();
    return result;
  }

  @Override
  public void readFromAttributes(ProgramRootNode node, PersistReader reader) {
    for (MetaComponentConversionStrategy each : programComponentMap) {
      ProgramComponent component = each.readFromAttributes(reader);
      node.setComponent(component);
    }

    node.setName(reader.getStringAttribute(NAME));
  }

  @Override
    public boolean tryReadFromChildNode(ProgramRootNode node, PersistReader reader) {
    String nodeName = reader.getNodeName();
    // Any other child name returns false and is left to the base class.
    if (EqualsUtil.equals(KINEMATICS, nodeName)) {
      KinematicsCalibration kinematic = reader.convertContainedValue(KinematicsCalibration.class);
      KinematicDataComponent kinematicDatacomponent = new KinematicDataComponent(kinematic);
      node.setComponent(kinematicDatacomponent);
      return true;
    }
    return false;
  }

  @Override
  protected void finalizeNode(ProgramRootNode result) {
    // pick up the main program among the loaded children
    for (int i = 0; i < result.getChildCount(); i++) {
      TreeNode child = result.getChildAt(i);
      if (child instanceof MainProgram) {
        result.setMainProgram((MainProgram) child);
      }
    }
  }

  @Override
  public Map<String, Class<? extends ProgramRootNode>> getTypeAliases(boolean forMarshalling) {
    // The same alias is used for both reading and writing.
    return Collections.singletonMap(UR_PROGRAM, ProgramRootNode.class);
  }

}
