/*
 * Converts MeasuredPosition values to and from persisted nodes. marshal writes three child nodes,
 * joint angles, TCP offset pose and kinematics calibration, but only for a MeasuredPosition whose
 * joint vector is defined. unmarshal looks for a "joints" attribute to choose the layout: with it,
 * the G3 form is read from attributes and the program's kinematics calibration provider; without
 * it, the G5 form is read from child nodes. The listener is told which representation was found
 * before any reading starts. If G5 data lacks any of the three child nodes, a position built from
 * the calibration recipe is returned instead.
 */
package gui.program.persistence;

import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;

import gui.program.position.MeasuredPosition;
import gui.program.position.MeasuredPositionFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;
import javax.vecmath.Point3d;

public class MeasuredPositionConversionStrategy 
        extends ConversionStrategyTemplate<Position> {
    /**
     * Node and attribute names shared by marshal and unmarshallMeasuredPose; renaming any of them
     * stops unmarshallMeasuredPose from recognising data that marshal has already written.
     */
    private final static String JOINT_POSITION_NODE = "JointAngles";
    private final static String JOINT_POSITION_ATTRIBUTE = "angles";
    private final static String TCP_OFFSET_NODE = "TCPOffset";
    private final static String TCP_OFFSET_ATTRIBUTE = "pose";
    private final static String KINEMATICS_NODE = "Kinematics";
    
    /**
     * Only G3 reads use this, because the G3 layout stores no calibration of its own.
     */
    private final Provider<KinematicsCalibration> programKinematicsCalibrationProvider;
    private final UnmarshalledPositionRepresentationListener unmarshalledPositionRepresentationListener;
    
    /**
     * Used only by the fallback in unmarshallMeasuredPose when G5 data is incomplete.
     */
    private Recipe<KinematicsCalibration> calibrationRecipe;

    public MeasuredPositionConversionStrategy(
            Provider<KinematicsCalibration> programKinematicsCalibrationProvider,
            UnmarshalledPositionRepresentationListener unmarshalledPositionRepresentationListener,
            @Source(KinematicsCalibration.class) Recipe<KinematicsCalibration> calibrationRecipe)
    {
        super(Position.class);
        this.programKinematicsCalibrationProvider = programKinematicsCalibrationProvider;
        this.unmarshalledPositionRepresentationListener = unmarshalledPositionRepresentationListener;
        this.calibrationRecipe = calibrationRecipe;
    }
    
    @Override
    public Map<String,Class<? extends Position>> getTypeAliases( boolean forMarshalling )
    {
        // The same single alias is returned whether or not forMarshalling is set, so "Position"
        // maps to MeasuredPosition in both directions.
        Map<String,Class<? extends Position>> result = new HashMap<String,Class<? extends Position>>();
        result.put( "Position", MeasuredPosition.class );
        return result;
    }
    
    @Override
    public void marshal( Position pos, PersistWriter writer ) {
        // Any other Position subtype produces no output at all.
        if( !(pos instanceof MeasuredPosition)) {
            return;
        }
        
        MeasuredPosition position = (MeasuredPosition)pos;
        JointPositionVector jointPositions = position.getJointPositionVector();
        // An undefined joint vector writes no child nodes, so a later G5 read finds all three
        // values null and falls back to the recipe.
        if( !jointPositions.isUndefined()) {
            writer.startNode( JOINT_POSITION_NODE );
            writer.addAttribute( JOINT_POSITION_ATTRIBUTE, jointPositions.getJoints());
            writer.endNode();
            
            writer.startNode( TCP_OFFSET_NODE );
            writer.addAttribute( TCP_OFFSET_ATTRIBUTE, position.getTCPOffset().toArray());
            writer.endNode();
            
            // The calibration is written as a contained value so that unmarshallMeasuredPose can
            // rebuild it with convertContainedValue.
            writer.writeNodeWithValue( KINEMATICS_NODE, position.getCalibration());
        }
    }
    
    @Override
    public MeasuredPosition unmarshal( PersistReader reader ) 
    {
        // The "joints" attribute is the only test used; any element without it is treated as G5,
        // including one with no children at all.
        if( !reader.hasOneOfAttributes( new String[] {"joints"} )){
            unmarshalledPositionRepresentationListener.positionRepresentationIdentified( UnmarshalledPositionRepresentationListener.PositionRepresentation.G5 );
            return unmarshallMeasuredPose( reader );
        }
        unmarshalledPositionRepresentationListener.positionRepresentationIdentified( UnmarshalledPositionRepresentationListener.PositionRepresentation.G3 );
        return unmarshalG3Position( reader );
    }
    
    private MeasuredPosition unmarshallMeasuredPose( PersistReader reader )
    {
        KinematicsCalibration kinematicsCalibration = null;
        double[] joints = null;
        double[] tcpOffset = null;
        
        // Unknown child node names are skipped, and a repeated node overwrites the value read from
        // an earlier one.
        while (reader.hasMoreNodes())
        {
            reader.moveToChildNode();
            String nodeName = reader.getNodeName();
            if( nodeName.equals(JOINT_POSITION_NODE)){
                joints = reader.getDoubleArrayAttribute( JOINT_POSITION_ATTRIBUTE );
            }
            else if( nodeName.equals(TCP_OFFSET_NODE)){
                tcpOffset = reader.getDoubleArrayAttribute( TCP_OFFSET_ATTRIBUTE );
            }
            else if( nodeName.equals(KINEMATICS_NODE)){
                kinematicsCalibration = (KinematicsCalibration) reader.convertContainedValue( KinematicsCalibration.class );
            }
            // Must run on every pass, including for unknown names, so the reader is back at the
            // parent before hasMoreNodes is asked again.
            reader.moveToParentNode();
        }
        
        // All three values are required; if any one is missing, whatever was read is discarded and
        // the fallback below is used.
        if(  joints != null && tcpOffset != null && kinematicsCalibration != null ){
            // Reverses marshal: the array from getTCPOffset().toArray() becomes a Pose6d and then
            // a Transform3D.
            Pose6d offset = new Pose6d(tcpOffset);
            return new MeasuredPosition( 
                    new JointPositionVector(joints), 
                    Pose6dTransformUtils.getTransform3D(offset), 
                    kinematicsCalibration );
        }
        
        return new MeasuredPosition( calibrationRecipe );
    }
    
    private MeasuredPosition unmarshalG3Position( PersistReader reader ) 
    {
        KinematicsCalibration kinematicsCalibration = programKinematicsCalibrationProvider.get();
        // The "pose" array read next must hold at least six values, which are indexed directly
        // below.
        JointPositionVector jointPositions = new JointPositionVector( reader.getDoubleArrayAttribute( "joints" ) );
        double[] pose = reader.getDoubleArrayAttribute( "pose" );
        //Init points using the pose array from G3 values (pose[0] = x, [1] = y, [2] = z, and [3] = rot x, [4] = rot y, [5] = rot z.
        Point3d toolPosition = new Point3d( pose[0], pose[1], pose[2] );
        Point3d toolAxisAngle = new Point3d( pose[3], pose[4], pose[5] );
        // The factory builds the position from the tool point and axis-angle, not from a stored
        // TCP offset, using the calibration taken from the provider.
        return MeasuredPositionFactory.createMeasuredPosition( jointPositions, toolPosition, toolAxisAngle, kinematicsCalibration );
    }
}
