/*
 * Reads and writes the motion settings shared by every MotionDefiningNode: motion type, speed,
 * acceleration, blend radius, position type, use of the active TCP and OptiMove settings as
 * attributes, and the TCP and feature references as child nodes. Every method first checks for
 * MotionDefiningNode, so other program nodes get nothing written, and both tryReadFromChildNode
 * and canReadFrom return false for them. Motion and position types go through bijective maps, so
 * each stored name maps back to the enum value it came from. OptiMove reading accepts three
 * attribute layouts and applies them in a fixed order, so later ones override earlier ones.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.internaltcp.domain.TCPReference;
import com.ur.polyscope.persistence.InvalidReference;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.move.PositionType;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Percentage;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.util.logging.Log;

import gui.program.MotionDefiningNode;
import gui.program.MotionDefiningNode.MotionType;
import gui.program.OptiMoveNode;
import gui.program.services.geom.GeomFeatureReferenceBase;

public abstract class MotionDefiningNodeImporterExporterBase extends ChainingImporterExporterImpl<AbstractProgramNode>
        implements LegacySupportImporterExporter<AbstractProgramNode>
{
    /**
     * Protected so that the subclass's canReadFrom can test for the same attribute name.
     */
    protected final static String USE_ACTIVE_TCP = "useActiveTCP";
    private final static String BLEND_RADIUS = "blendRadius";
    private final static String FEATURE = "feature";
    private final static String MOTION_TYPE = "motionType";
    private final static String POSITION_TYPE = "positionType";
    private final static String SPEED = "speed";
    private final static String ACCELERATION = "acceleration";
    private final static String TCP = "tcp";
    private final static String OPTIMOVE_ENABLED = "optimoveEnabled";
    private final static String OPTIMOVE_SPEED = "optiMoveSpeed";
    private final static String OPTIMOVE_ACCELERATION = "optiMoveAcceleration";

    
    private final static BijectiveEnumMap<MotionType, String> MOTION_TYPE_NAMES =
            new BijectiveEnumMap<MotionDefiningNode.MotionType, String>( MotionType.class )
                    .put(MotionType.JOINT_MOVE, "MoveJ")
                    .put(MotionType.LINEAR_MOVE, "MoveL")
                    .put(MotionType.PROCESS_MOVE, "MoveP")
                    .seal();
    
    private final static BijectiveEnumMap<PositionType, String> POSITION_TYPE_NAMES =
            new BijectiveEnumMap<PositionType, String>( PositionType.class )
                    .put(PositionType.JOINT_ANGLES, "JointAngles")
                    .put(PositionType.CARTESIAN_POSE, "CartesianPose")
                    .seal();

    public MotionDefiningNodeImporterExporterBase( ChainingImporterExporter<? super AbstractProgramNode> next ) {
        super( next );
    }

    @Override
    public void writeToAttributes( AbstractProgramNode programNode, PersistWriter writer ) {
        if( programNode instanceof MotionDefiningNode ) {            
            MotionDefiningNode node = (MotionDefiningNode)programNode;
            MotionType motionType = node.getMotionType();
            writer.addAttribute( MOTION_TYPE, MOTION_TYPE_NAMES.getValue( motionType ) );
            // Speed and acceleration are stored in SI units; on reading, the motion type decides
            // whether they go to the joint setters or the cartesian setters.
            writer.addAttribute( SPEED, node.getSpeed().getIn( Speed.Unit.SI ) );
            writer.addAttribute( ACCELERATION, node.getAcceleration().getIn( Acceleration.Unit.SI ) );
            // The blend radius is written only for process moves, matching readFromAttributes,
            // which reads it only for PROCESS_MOVE.
            if( node.isProcessMove()) {
                writer.addAttribute( BLEND_RADIUS, node.getSharedProcessMoveBlendRadius() );
            }
            writer.addAttribute( USE_ACTIVE_TCP, node.isUseActiveTCP() );
         
            PositionType positionType = node.getPositionType();
            writer.addAttribute( POSITION_TYPE, POSITION_TYPE_NAMES.getValue( positionType ));
            writer.addAttribute( OPTIMOVE_ENABLED, node.isUsingOptiMove());
            // OptiMove speed and acceleration are stored as raw Percentage values, which
            // readIndividualOptiMoveAttributes passes to Percentage.from without dividing by 100.
            writer.addAttribute(OPTIMOVE_SPEED, node.getOptiMoveSpeed().getValue());
            writer.addAttribute(OPTIMOVE_ACCELERATION, node.getOptiMoveAcceleration().getValue());
        }
    }

    @Override
    public void writeToChildNodes(AbstractProgramNode programNode, PersistWriter writer) {
        if( programNode instanceof MotionDefiningNode ) {
            MotionDefiningNode node = (MotionDefiningNode)programNode;
            // When this tcp node is read back, tryReadFromChildNode also turns off use of the
            // active TCP.
            writer.writeNodeWithValue( TCP, node.getTcpReference() );
            writer.writeNodeWithTypeAndValue( FEATURE, node.getFeatureReference());
        }
    }

    @Override
    public void readFromAttributes( AbstractProgramNode programNode, PersistReader reader ) {
        if( programNode instanceof MotionDefiningNode ) {
            MotionDefiningNode node = (MotionDefiningNode)programNode;
            MotionType motionType = MOTION_TYPE_NAMES.getKey(reader.getStringAttribute( MOTION_TYPE ));
            node.setMotionType(motionType);
            // Only JOINT_MOVE uses the joint setters; both LINEAR_MOVE and PROCESS_MOVE store
            // cartesian speed and acceleration.
            if( motionType == MotionType.JOINT_MOVE ) {
                node.setJointSpeed( reader.getDoubleAttribute( SPEED ));
                node.setJointAcceleration( reader.getDoubleAttribute( ACCELERATION ));
            }
            else {
                node.setCartesianSpeed( reader.getDoubleAttribute( SPEED ));
                node.setCartesianAcceleration( reader.getDoubleAttribute( ACCELERATION ));
                
            }
            if( motionType == MotionType.PROCESS_MOVE ) {
                node.setSharedProcessMoveBlendRadius( reader.getDoubleAttribute( BLEND_RADIUS ));
            }
            PositionType positionType = POSITION_TYPE_NAMES.getKey(reader.getStringAttribute( POSITION_TYPE ));
            // When the stored name maps to no entry, the position type defaults to CARTESIAN_POSE.
            if( positionType == null ) {
                positionType = PositionType.CARTESIAN_POSE;
            }
            node.setPositionType( positionType );
            
            readOptiMoveAttributes(node, reader);
        }
    }

    private void readOptiMoveAttributes(MotionDefiningNode node, PersistReader reader) {
        // Without the enabled flag, OptiMove is switched off and the node's OptiMove speed and
        // acceleration are left unchanged.
        if (reader.hasOneOfAttributes(new String[]{"optimoveEnabled"})) {
            // The order matters because each reader overwrites the values set before it: an
            // element holding optiMovePercentage=40 and optiMoveSpeed=0.7 ends with a speed of 0.7
            // and an acceleration taken from optiMoveAcceleration.
            readLegacyOptiMoveAttributes(node, reader);
            readOptiMovePercentageAttributes(node, reader);
            readIndividualOptiMoveAttributes(node, reader);

            node.setUsingOptiMove(reader.getBooleanAttribute(OPTIMOVE_ENABLED));

        } else {
            node.setUsingOptiMove( false);
        }
    }

    @Deprecated
    private void readLegacyOptiMoveAttributes(OptiMoveNode node, PersistReader reader ) {
        if( !reader.hasOneOfAttributes(new String[] { "optiMovePercentage" })) {
            return;
        }
        // One combined integer sets both values: for example, 40 becomes 0.4 for speed and 0.4 for
        // acceleration.
        int combinedEffort = reader.getIntegerAttribute("optiMovePercentage");
        node.setOptiMoveSpeed(Percentage.from( combinedEffort / 100.0) );
        node.setOptiMoveAcceleration(Percentage.from( combinedEffort / 100.0) );
    }

    
    @Deprecated
    private void readOptiMovePercentageAttributes(OptiMoveNode node, PersistReader reader ) {
        // If either attribute is present, both are read and divided by 100: for example, 75
        // becomes 0.75.
        if( !reader.hasOneOfAttributes(new String[] { "optiMoveSpeedPercentage", "optiMoveAccelerationPercentage" })) {
            return;
        }
        double speed = reader.getDoubleAttribute("optiMoveSpeedPercentage");
        double acceleration = reader.getDoubleAttribute("optiMoveAccelerationPercentage");
        node.setOptiMoveSpeed( Percentage.from( speed / 100.0 ) );
        node.setOptiMoveAcceleration( Percentage.from( acceleration / 100.0 ) );
    }
    
    private void readIndividualOptiMoveAttributes(OptiMoveNode node, PersistReader reader ) {
        // These values are already fractions, so no scaling is applied, unlike the two older
        // layouts.
        if( !reader.hasOneOfAttributes(new String[] { OPTIMOVE_SPEED, OPTIMOVE_ACCELERATION })) {
            return;
        }
        double speed = reader.getDoubleAttribute(OPTIMOVE_SPEED);
        double acceleration = reader.getDoubleAttribute(OPTIMOVE_ACCELERATION);
        node.setOptiMoveSpeed( Percentage.from( speed ));
        node.setOptiMoveAcceleration( Percentage.from( acceleration ));
    }
    
    @Override
    public boolean tryReadFromChildNode( AbstractProgramNode programNode, PersistReader reader )
    {
        if( programNode instanceof MotionDefiningNode ) {
            MotionDefiningNode node = (MotionDefiningNode)programNode;

            String nodeName = reader.getNodeName();
            if(EqualsUtil.equals( TCP, nodeName)){
                node.setTcpReference((TCPReference)reader.convertContainedValue(TCPReference.class));
                // A tcp child node always clears useActiveTCP, whatever that attribute said.
                node.setUseActiveTCP(false);
            }
            else if(EqualsUtil.equals( FEATURE, nodeName )){
                readFeatureHandleReferences(node, reader );
            }
            else {
                // Names other than tcp and feature are reported as not handled.
                return false;
            }
            return true;
        }
        return false;
    }

    private void readFeatureHandleReferences( MotionDefiningNode node, PersistReader reader ) {
        // An InvalidReference is only logged as a warning; the feature reference stays unchanged
        // and reading carries on.
        try {
            node.setFeatureReference((GeomFeatureReferenceBase) reader.convertContainedValue( GeomFeatureReferenceBase.class ));
        } catch( InvalidReference ex ){
            Log.warning( ex.getMessage() );
        }
    }
}
