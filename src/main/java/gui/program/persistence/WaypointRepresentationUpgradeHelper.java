package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsFactory;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;

import gui.program.AnchoredSequenceNode;
import gui.program.DirectionNode;
import gui.program.EntityFactory;
import gui.program.MotionDefiningNode;
import gui.program.MoveNode;
import gui.program.PatternNode;
import gui.program.ProgramRootNode;
import gui.program.StackNode;
import gui.program.persistence_pre_v3_2.KinematicsCalibrationConversionStrategy_v3_1;
import gui.program.position.MeasuredPosition;
import gui.program.position.MeasuredWaypointNode;
import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReference;
import gui.program.services.geom.GeomFeatureReferenceBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;
import javax.media.j3d.Transform3D;
import javax.swing.tree.DefaultMutableTreeNode;

public class WaypointRepresentationUpgradeHelper {
	
  private static final String WAYPOINT_UNLINK_PREFIX = "UL_";
  private final ProgramReferenceService programReferenceService ;
  private EntityFactory entityFactory;

    public WaypointRepresentationUpgradeHelper(EntityFactory entityFactory, ProgramReferenceService programReferenceService) {
        this.entityFactory = entityFactory;
        this.programReferenceService = programReferenceService;
    }

    /**
     * Clean up waypoints. We use mapped values to work around that waypoints being linked can be both
     * in template nodes and in the program tree itself.
     * 
     * If the waypoint is used in a Move node, we might need to wrap it to set 'use tool flange' or 'IgnoreTCP'
     * if it is used in a template node (stacks mm) then we just need to set that either 'use tool flange' or 
     * 'IgnoreTCP' if needed 
     */
    public void upgradeProgram(ProgramRootNode result) {
      Map<MotionDefiningNode, List<MeasuredWaypointNode>> map = createMoveMap(result);
          
      handleSchizophrenicAndLinkedWaypoints(map);
      
      handleUseToolFlangeAndFeatureMoveNodeUpgrade(map);
    
      map = null;
  }
    
    /**
     * This logic adds support for base relative waypoints if waypoints in the program uses base as move tool.
     */
    public void adjustWaypointsWithBaseFeature(ProgramRootNode result) {
      Map<MotionDefiningNode, List<MeasuredWaypointNode>> moveMap = createMoveMap(result);
      
      GeomFeatureReference baseGeomFeatureReference = programReferenceService.getGeomFeatureReference("Joint_0_name");
      
      // Locate all waypoints using move nodes with base as move tool
      Iterator<MotionDefiningNode> iterator = moveMap.keySet().iterator();
      List<MeasuredWaypointNode> waypointsUsingBase = new ArrayList<MeasuredWaypointNode>();
      while (iterator.hasNext()) {
        MotionDefiningNode motionDefiningNode = iterator.next();
        
        if (!isTemplateNode(motionDefiningNode) && (motionDefiningNode instanceof MoveNode)) {
          MoveNode moveNode = (MoveNode) motionDefiningNode;
          
          boolean isBase = (motionDefiningNode.getDereferencedGeomFeature() == baseGeomFeatureReference.dereference());
          if (isBase) {
            List<MeasuredWaypointNode> measuredWaypointNodes = moveMap.get(moveNode);
            for (MeasuredWaypointNode mvn: measuredWaypointNodes) {
              if (hasDefinedBaseToFeatureTransform(mvn)) {
                waypointsUsingBase.add(mvn);
              }
            }
          }
        }
      }
      
      unlinkWaypoints(moveMap, waypointsUsingBase);

      // Define the waypoints using base as move tool to have 1:1 mapping when being referenced in move nodes
      for (MeasuredWaypointNode mvn: waypointsUsingBase) {
        mvn.setBaseToFeatureTransform(new Transform3D());
      }
    }

    
    /**
     * Return true if a non-default 'base-to-feature transform' is set.
     * This is always the case for feature based waypoints, but it may also be used to adjust waypoints linked to base.
     */
    private boolean hasDefinedBaseToFeatureTransform(MeasuredWaypointNode mvn) {
      if ((mvn.getBaseToFeatureTransform() != null) && !mvn.getBaseToFeatureTransform().equals(new Transform3D())) {
        return true;
      }
      return false;
    }
    
    
    /**
     * Create a map of motion defining nodes to waypoints
     */
    private Map<MotionDefiningNode, List<MeasuredWaypointNode>> createMoveMap(ProgramRootNode result) {
      Map<MotionDefiningNode, List<MeasuredWaypointNode>> map = new HashMap<MotionDefiningNode, List<MeasuredWaypointNode>>();
      Enumeration<?> nodes = result.breadthFirstEnumeration();
      while(nodes.hasMoreElements()) {
        Object each  = nodes.nextElement();
        if (each instanceof MeasuredWaypointNode) {
          MeasuredWaypointNode wp = (MeasuredWaypointNode) each;
          MotionDefiningNode motionDefiningNode = wp.getMotionDefiningNode();
          if (motionDefiningNode != null) {
            List<MeasuredWaypointNode> measuredWaypointNodes = map.get(motionDefiningNode);
            if (measuredWaypointNodes == null) {
              measuredWaypointNodes = new ArrayList<MeasuredWaypointNode>();
            }
            measuredWaypointNodes.add(wp);
            map.put(motionDefiningNode, measuredWaypointNodes);
          }
        }
      }
      return map;
    }
    
    private boolean isTemplateNode(MotionDefiningNode motionDefiningNode) {
      if ((motionDefiningNode instanceof StackNode) || (motionDefiningNode instanceof PatternNode) ||
          (motionDefiningNode instanceof DirectionNode) || (motionDefiningNode instanceof AnchoredSequenceNode)) {
        return true;
      }
      return false;
    }

    /**
     * There are 2 scenarios:
     *  a. a waypoint is used in a joint move and and linear move. This must be unlinked
     *  b. a waypoint is used in a joint move. The TCP offset needs to be removed.
     */
    private void handleSchizophrenicAndLinkedWaypoints(Map<MotionDefiningNode, List<MeasuredWaypointNode>> map) {
      List<MeasuredWaypointNode> JointAngleWaypoints = getJointAngleWaypoints(map);
      removeTcpOffset(JointAngleWaypoints );
      unlinkWaypoints(map, JointAngleWaypoints);
    }
    
  
    private void handleUseToolFlangeAndFeatureMoveNodeUpgrade(Map<MotionDefiningNode, List<MeasuredWaypointNode>> map) {
      // If an FixedMoveNode is not using base as move tool, and not using a variable feature, the waypoints using
      // in that node must refer that feature instead.
      
      Iterator<MotionDefiningNode> iterator = map.keySet().iterator();
    
      while(iterator.hasNext()) { 
        MotionDefiningNode motionDefiningNode = (MotionDefiningNode) iterator.next();
        if (isTemplateNode(motionDefiningNode)) {
          motionDefiningNode.setUseActiveTCP(true);
        } else if (motionDefiningNode instanceof MoveNode) {
          MoveNode moveNode  = (MoveNode) motionDefiningNode ;
          
          GeomFeatureReference baseGeomFeatureReference = programReferenceService.getGeomFeatureReference("Joint_0_name");
          GeomFeatureReference toolGeomFeatureReference = programReferenceService.getGeomFeatureReference("Joint_6_name");
          
          GeomFeature dereferencedGeomFeature = motionDefiningNode.getDereferencedGeomFeature();
          GeomFeatureReferenceBase referencedGeomFeature = motionDefiningNode.getFeatureReference();
          
          boolean isUsingNonVariableNonBaseFeature = (!selectedFeaturePersistedIsVariable(motionDefiningNode)) && 
              (dereferencedGeomFeature != baseGeomFeatureReference.dereference());
          
          boolean isUsingToolFeature = (dereferencedGeomFeature == toolGeomFeatureReference.dereference());
          
          boolean willUseVariableFeatureAfterUpgrade = selectedFeaturePersistedIsVariable(motionDefiningNode) &&
              (dereferencedGeomFeature != baseGeomFeatureReference.dereference());
          
          boolean checkIfTCPShouldChangeToUseActive = moveNode.isIgnoreTCP();
          boolean checkIfFeatureShouldChangeToBase = isUsingNonVariableNonBaseFeature && !isUsingToolFeature;
          
          if (checkIfTCPShouldChangeToUseActive || checkIfFeatureShouldChangeToBase) {
          
            // We get the waypoints linked to this node
            List<MeasuredWaypointNode> measuredWaypointNodes = map.get(moveNode);
            boolean wrapVariableWaypointsDueToTCP = false;
            boolean wrapVariableWaypointsDueToFeature = false;           
          
            if (measuredWaypointNodes.size() != 0) {
              int fixedCnt = 0;
              int variableCnt = 0;
              Iterator waypointIterator = measuredWaypointNodes.iterator();
              while(waypointIterator.hasNext()) {
                MeasuredWaypointNode  node = (MeasuredWaypointNode) waypointIterator.next();
                switch (node.getPositionNodeType()) {
                case FIXED:
                  fixedCnt++;
                  break;
                case VARIABLE:
                  variableCnt++;
                  break;
                default:
                  break;
                }
              }
              
              // These flags indicates if all waypoints represents the same type
              boolean allWaypointsAreVariable = (fixedCnt == 0);
              boolean allWaypointsAreFixed = (variableCnt == 0);
              boolean allWaypointsAreRelativeOrUndefined = (fixedCnt == 0) && (variableCnt == 0);
        
              // Compare node type with waypoint type...
              if (checkIfTCPShouldChangeToUseActive) {
                
                if (willUseVariableFeatureAfterUpgrade
                    ||  moveNode.isProcessMove()) {
                  // If using variable feature the node must be a process move. 
                  // As the TCP is ignored but tool flange is used, this implies that static waypoints has been used.
                  // which now defines relative waypoints for tool flange, which breaks during compute (offending node)
                  // so we fix this by setting: use real TCP.. so the waypoints breaks, but at least you get a 
                  // background in red..
                  // On the other hand if the waypoints are translated they won't break
                  // If RTP is used (RTP is not supported for moves at this point)  
                  moveNode.setUseActiveTCP(true);
                } else { 
                  if (!allWaypointsAreRelativeOrUndefined) {
                    // Some waypoints are in 'hard coded' in the program - i.e. they are ignoring the Robots active TCP.
                    if (allWaypointsAreVariable) {
                      // If ALL waypoints are defined relative to tool flange, we can refer to the active TCP,
                      // because all our waypoints are encoded using the ToolFlange -> xxx transform
                      moveNode.setUseActiveTCP(true); // We use ACTIVE (being safe)
                    } else { // This implies that this node contain BOTH translated and static waypoints
                      if (!allWaypointsAreFixed) { // Should yield the Cartesian offset 0,0,0
                        wrapVariableWaypointsDueToTCP = true;
                      }
                    }
                  }
                }
              }
              
              if (checkIfFeatureShouldChangeToBase) {
                if (!allWaypointsAreRelativeOrUndefined) {
                  // Some waypoints are attached to a features that has static definition, i.e. the waypoints
                  // are not linked to world base. This means we can forget waypoints being linked to variable features.
                  // It also means that some result in the program are computed using VariableTransform transform.
                  if (!allWaypointsAreVariable) {
                    // If ALL waypoints are linked only to a feature that is explicitly defined with zero offset, we can 
                    // move the reference into world frame, leaving the transform (basically 0,0,0) untouched.
                    if (allWaypointsAreFixed) {
                      motionDefiningNode.setFeatureReference(baseGeomFeatureReference);
                    } else {
                      // The node has BOTH waypoints with absolute definition, and some that are linked to a variable
                      // feature which is needed to get the final result.
                      motionDefiningNode.setFeatureReference(baseGeomFeatureReference);
                      wrapVariableWaypointsDueToFeature = true;
                    }
                  }
                }
              }
              
              
              // If we have mixed mode..
              if (wrapVariableWaypointsDueToTCP || wrapVariableWaypointsDueToFeature) {
                Iterator<MeasuredWaypointNode> itr = measuredWaypointNodes.iterator();
                while(itr.hasNext()) {
                  MeasuredWaypointNode  node = itr.next();
                  
                  // We split the node with variable waypoints into
                  // its own MoveNode.
                  if (node.getPositionNodeType() == PositionNodeType.VARIABLE) {
                    
                    DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
                    int index = parent.getIndex(node);
                    
                    MoveNode newMoveNode = entityFactory.createMoveNode();
                    newMoveNode.removeAllChildren();
                    newMoveNode.copyDataFrom(moveNode);
                    
                    if (wrapVariableWaypointsDueToTCP) {
                      newMoveNode.setUseActiveTCP(true);
                    }
                    
                    if (wrapVariableWaypointsDueToFeature) {
                      newMoveNode.setFeatureReference(referencedGeomFeature);
                    }
                    
                    // Insert waypoint into new Move.. 
                    newMoveNode.add(node);
                    
                    // Insert move node as waypoint parent.
                    parent.insert(newMoveNode, index);
                  }  
                }
              }
            }
          }
        }
      }
    }
    
    private List<MeasuredWaypointNode> flattenMapValues(Collection<List<MeasuredWaypointNode>> values) {
      List<MeasuredWaypointNode> flattened = new ArrayList<MeasuredWaypointNode>();
      Iterator<List<MeasuredWaypointNode>> i = values.iterator();
      while(i.hasNext()) {
        List<MeasuredWaypointNode> list = i.next();
        flattened.addAll(list);
      }
      return flattened;
    }
    
    /*
     * Find all fixed waypoints used in joint or linear move nodes that ignore the TCP and are not using variable features
     */
    private List<MeasuredWaypointNode> getJointAngleWaypoints(Map<MotionDefiningNode, List<MeasuredWaypointNode>> map) {
      List<MeasuredWaypointNode> JointAngleWaypoints = new ArrayList<MeasuredWaypointNode>();
      Iterator<MotionDefiningNode> iterator = map.keySet().iterator();
      while (iterator.hasNext()) {
          MotionDefiningNode  motionDefiningNode = (MotionDefiningNode) iterator.next();
          if (!isTemplateNode(motionDefiningNode) && ((motionDefiningNode.isJointMove()) || motionDefiningNode.isLinearMove())
              && motionDefiningNode.isIgnoreTCP()) {
            if (!selectedFeaturePersistedIsVariable(motionDefiningNode)) {
                List<MeasuredWaypointNode> measuredWaypointNodes = map.get(motionDefiningNode);
                for (MeasuredWaypointNode measuredWaypointNode: measuredWaypointNodes) {
                  if (measuredWaypointNode.getPositionNodeType() == PositionNodeType.FIXED) {
                    JointAngleWaypoints.add(measuredWaypointNode);
                  } 
                }
            }
          }
      }
      return JointAngleWaypoints;
  }
    
    private void unlinkWaypoints(Map<MotionDefiningNode, List<MeasuredWaypointNode>> map, List<MeasuredWaypointNode> waypointsThatCanNotBeLinked) {
        List<MeasuredWaypointNode> measuredWaypointNodes = flattenMapValues(map.values());
        measuredWaypointNodes.removeAll(waypointsThatCanNotBeLinked);
        
        // If a waypoints is in the remaining list unlink
        Iterator<MeasuredWaypointNode> iterator = measuredWaypointNodes.iterator();
        while(iterator.hasNext()) {
          MeasuredWaypointNode wp = (MeasuredWaypointNode) iterator.next();
          if (isLinked(wp, waypointsThatCanNotBeLinked)) {
            String newName = WAYPOINT_UNLINK_PREFIX + wp.getName();
            // Max waypoint name limit is 15 characters...
            if (newName.length() >= 15) {
                newName = newName.substring(0, 15);
            }
            wp.setName(newName);
          }
        }
    }

    private boolean isLinked(MeasuredWaypointNode wp, List<MeasuredWaypointNode> any) {
      Iterator<MeasuredWaypointNode> iterator = any.iterator();
      while(iterator.hasNext()) {
        MeasuredWaypointNode measuredWaypointNode = (MeasuredWaypointNode) iterator.next();
        if (wp.getName().equals(measuredWaypointNode.getName())) {
          return true;
        }
      }
      return false;
    }

    /**
     * The waypoints linked to features will get a variable transform waypoint added to the program tree.
     * This method tells if the geom feature is actually variable, and thus the move tool must change back.
     * <b>
     * This method requires a persisted model
     * @return true if the geom feature persists as a variable
     */
    private boolean selectedFeaturePersistedIsVariable(MotionDefiningNode motionDefiningNode) {
      if  (motionDefiningNode.isJointMove()) {
        return false;
      }
        GeomFeature geomFeature = motionDefiningNode.getDereferencedGeomFeature();
        return geomFeature == null ? false : geomFeature.persistedIsVariable();
    }

    private void removeTcpOffset(List<MeasuredWaypointNode> any) {
        Iterator<MeasuredWaypointNode> iterator = any.iterator();
        while(iterator.hasNext()) {
          MeasuredWaypointNode wp = (MeasuredWaypointNode) iterator.next();
          MeasuredPosition position = (MeasuredPosition) wp.getPositionReference();
          position.removeTcpOffset();
        }
    }

    
    public static class CachingKinematicsCalibrationConversionStrategy extends KinematicsCalibrationConversionStrategy implements Provider<KinematicsCalibration> {
      private KinematicsCalibration kinematicsCalibration;
      private Provider<KinematicsCalibration> kinematicsProvider;
      
      CachingKinematicsCalibrationConversionStrategy(Provider<KinematicsCalibration> kinematicsProvider, KinematicsFactory kinematicsFactory) {
          super(kinematicsFactory);
          this.kinematicsProvider = kinematicsProvider;
      }
      
      @Override
      public KinematicsCalibration unmarshal(PersistReader reader) {
          kinematicsCalibration = super.unmarshal(reader);
          return kinematicsCalibration;
      }
  
      @Override
      public KinematicsCalibration get() {
          if (kinematicsCalibration != null) {
              return kinematicsCalibration;
          }
          return kinematicsProvider.get();
      }
  }
    
    
    public static class CachingKinematicsCalibrationConversionStrategy_v3_1 extends KinematicsCalibrationConversionStrategy_v3_1 implements Provider<KinematicsCalibration> {
      private KinematicsCalibration kinematicsCalibration;
      private Provider<KinematicsCalibration> kinematicsProvider;
      
      public CachingKinematicsCalibrationConversionStrategy_v3_1(Provider<KinematicsCalibration> kinematicsProvider, KinematicsFactory kinematicsFactory) {
          super(kinematicsFactory);
          this.kinematicsProvider = kinematicsProvider;
      }
      
      @Override
      public KinematicsCalibration unmarshal(PersistReader reader) {
          kinematicsCalibration = super.unmarshal(reader);
          return kinematicsCalibration;
      }

      @Override
      public KinematicsCalibration get() {
          if (kinematicsCalibration != null) {
              return kinematicsCalibration;
          }
          return kinematicsProvider.get();
      }
  }
  
}
