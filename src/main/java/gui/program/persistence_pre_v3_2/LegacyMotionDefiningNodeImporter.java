/*
 * Acts as one link of an importer chain and reads the motion settings of old-format program nodes.
 * tryReadFromChildNode handles a node only if it is a MotionDefiningNode and the reader sits on an
 * element named after the old MotionDefiningNode class; otherwise it returns false. When it
 * handles a node, it enters the element's "default" child, applies each recognised setting to the
 * node and steps back out.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.internaltcp.domain.TCPReference;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.MotionDefiningNode;
import gui.program.persistence.ChainingImporterExporter;
import gui.program.services.GeomFeatureVariable;
import gui.program.services.geom.GeomFeatureReference;
import gui.program.services.geom.GeomFeatureReferenceBase;

class LegacyMotionDefiningNodeImporter extends LegacyProgramNodeImporterBase<AbstractProgramNode> {
  /**
   * Two-way map between motion types and their stored names. Reading uses getKey, so a stored
   * "CARTESIAN_SPACE" becomes LINEAR_MOVE.
   */
  private static final BijectiveEnumMap<MotionDefiningNode.MotionType, String> MOTION_TYPE_NAMES =
      new BijectiveEnumMap<MotionDefiningNode.MotionType, String> (MotionDefiningNode.MotionType.class)
          .put(MotionDefiningNode.MotionType.JOINT_MOVE, "JOINT_SPACE")
          .put(MotionDefiningNode.MotionType.LINEAR_MOVE, "CARTESIAN_SPACE")
          .put(MotionDefiningNode.MotionType.PROCESS_MOVE, "PROCESS_MOVE")
          .seal();

  public LegacyMotionDefiningNodeImporter(ChainingImporterExporter<? super AbstractProgramNode> next) {
    super(next);
  }

  @Override
  public boolean tryReadFromChildNode(AbstractProgramNode programNode, PersistReader reader) {
    if (programNode instanceof MotionDefiningNode) {
      MotionDefiningNode node = (MotionDefiningNode) programNode;
      // A motion-defining node on an element with a different name is not handled here, and false
      // reports that to the caller.
      if (!EqualsUtil.equals("gui.program.MotionDefiningNode", reader.getNodeName())) {
        return false;
      }
      // If no "default" child exists, the element still counts as handled and nothing is set. By
      // then moveToDefaultNode has already walked past every child.
      if (moveToDefaultNode(reader)) {
        while (reader.hasMoreNodes()) {
          reader.moveToChildNode();
          String nodeName = reader.getNodeName();
          if (EqualsUtil.equals("motionType", nodeName)) {
            node.setMotionType(MOTION_TYPE_NAMES.getKey(reader.getStringValue()));
          } else if (EqualsUtil.equals("jointSpeed", nodeName)) {
            node.setJointSpeed(reader.getDoubleValue());
          } else if (EqualsUtil.equals("jointAcceleration", nodeName)) {
            node.setJointAcceleration(reader.getDoubleValue());
          } else if (EqualsUtil.equals("cartesianSpeed", nodeName)) {
            node.setCartesianSpeed(reader.getDoubleValue());
          } else if (EqualsUtil.equals("cartesianAcceleration", nodeName)) {
            node.setCartesianAcceleration(reader.getDoubleValue());
          } else if (EqualsUtil.equals("sharedProcessMoveBlendRadius", nodeName)) {
            node.setSharedProcessMoveBlendRadius(reader.getDoubleValue());
          } else if (EqualsUtil.equals("featureReference", nodeName)) {
            // featureReference and variableFeature both end in setFeatureReference, so if both are
            // present the later child wins.
            GeomFeatureReference convertContainedValue = 
                (GeomFeatureReference) reader.convertContainedValue(GeomFeatureReference.class);
            node.setFeatureReference(convertContainedValue);
          } else if (EqualsUtil.equals("variableFeature", nodeName)) {
            node.setFeatureReference((GeomFeatureReferenceBase) reader.convertContainedValue(
                GeomFeatureVariable.class));
          } else if (EqualsUtil.equals("recalculateMotions", nodeName)) {
            // The stored recalculateMotions flag drives the node's use-active-TCP setting.
            node.setUseActiveTCP(reader.getBooleanValue());
          } else if (EqualsUtil.equals("tcpReference", nodeName)) {
            node.setTcpReference((TCPReference) reader.convertContainedValue(TCPReference.class));
          }
          // Returning to the "default" element after every child keeps the hasMoreNodes loop at
          // the right level.
          reader.moveToParentNode();
        }
        // Leaves "default" so the reader ends on the class-named element it started from.
        moveOutOfDefaultNode(reader);
        return true; 
      }
      return true;
    }
    return false;
  }
}
