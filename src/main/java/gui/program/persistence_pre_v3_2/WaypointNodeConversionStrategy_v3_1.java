/*
 * Reads legacy waypoint nodes into WaypointNode objects. Each unmarshal call creates a fresh
 * WaypointNodeBuilder. The builder's tryReadFromChildNode gathers values from
 * "gui.program.PositionNode" and "gui.program.WaypointNode" sections into its own fields, and
 * finalizeNode then applies them to the node made by the entity factory. Subclasses supply the two
 * abstract hooks: one builds a Position from joint and tool data, the other applies a pose given
 * in feature coordinates. Class aliases are offered only for unmarshalling.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.valueobjects.Time;
import com.ur.view.variables.core.Variable;

import gui.program.EntityFactory;
import gui.program.position.WaypointNode;
import gui.program.services.ProgramReferenceService;

import java.util.Collections;
import java.util.Map;

import javax.vecmath.Point3d;

public abstract class WaypointNodeConversionStrategy_v3_1  extends ConversionStrategyTemplate<WaypointNode>
{

    /**
     * Both collaborators are kept for the builder: the factory creates nodes and the reference
     * service resolves installation variables by name.
     */
    public WaypointNodeConversionStrategy_v3_1(EntityFactory entityFactory, ProgramReferenceService programReferenceService)
    {
        super(WaypointNode.class);

        this.entityFactory = entityFactory;
        this.programReferenceService = programReferenceService;
    }
    @Override
    public void marshal(WaypointNode node, PersistWriter writer)
    {
    }

   @Override
    public WaypointNode unmarshal(PersistReader reader)
    {
        // Builder fields hold per-node state, so a new builder for each call keeps values from one
        // waypoint out of the next.
        return new WaypointNodeBuilder(reader).buildNode();
    }

    @Override
    public Map<String, Class<? extends WaypointNode>> getClassAliases(boolean forMarshalling)
    {
        // For marshalling no alias is offered; for unmarshalling, the legacy fully qualified name
        // "gui.program.WaypointNode" maps to WaypointNode.
        if (forMarshalling)
        {
            return Collections.emptyMap();
        }
        else
        {
            return Collections.singletonMap("gui.program.WaypointNode", WaypointNode.class);
        }
    }




    protected class WaypointNodeBuilder extends LegacyProgramNodeBuilder<WaypointNode>
    {

        /**
         * Stays null when no positionType element is read; finalizeNode then leaves the node's
         * type alone and treats the switch as UNDEFINED.
         */
        protected PositionNodeType positionType = null;
        /**
         * -1 marks "not read"; flags are applied only when a different value is read.
         */
        private int kinematicFlags = -1;

        private boolean useSharedParameters = true;

        private boolean specifyNextMotionTime = false;

        /**
         * Speed and acceleration fields default to NaN and are applied only when a value was read;
         * nextMotionTime defaults to 2.0 seconds.
         */
        private double nextMotionTime = 2.0;
        private double jointSpeed = Double.NaN;
        private double cartesianSpeed = Double.NaN;
        private double jointAcceleration = Double.NaN;
        private double cartesianAcceleration = Double.NaN;
        private boolean useSharedBlendParameter = true;

        private boolean stopPoint = true;

        private double blendRadius = Double.NaN;

        /**
         * Joint and tool data from the older format, used to build a Position only when no
         * position element exists, and cleared afterwards.
         */
        private transient JointPositionVector jpv = null;
        private transient Point3d toolPosition = null;
        private transient Point3d toolAxisAngle = null;
        private Position position = null;
        private Pose6d waypointPoseInFeatureCoordinates = null;
        protected Pose6d outputFlangePose=null;


        // variable reference info
        private String variableName = null;
        /**
         * Both a stored variable and a variable name may be present; finalizeNode applies the
         * name-based reference last.
         */
        private Variable variable = null;

        private String name = null;

        /**
         * Used only when the position type is RELATIVE, to build the position the waypoint is
         * relative to.
         */
        private JointPositionVector relativeFromJointPositionVector = null;
        private Point3d relativeFromToolPosition = null;
        private Point3d relativeFromToolAxisAngle = null;

        public WaypointNodeBuilder(PersistReader reader)
        {
            super(WaypointNode.class, reader);
        }
        @Override
        protected WaypointNode createNode()
        {
            return entityFactory.createWaypointNode();
        }
        @Override
        public boolean tryReadFromChildNode(WaypointNode node, PersistReader reader)
        {
            String nodeName = reader.getNodeName();

            // Elements outside the two legacy sections are left for other handlers.
            if (! EqualsUtil.equalsOneOf(nodeName, "gui.program.PositionNode",  "gui.program.WaypointNode"))
            {
                return false;
            }

            if (EqualsUtil.equals(nodeName, "gui.program.PositionNode"))
            {
                // After moveToDefaultNode succeeds, each child element is matched by name; unknown
                // names are passed over, and the loop steps back to the parent after each child.
                if (moveToDefaultNode(reader))
                {
                    while (reader.hasMoreNodes())
                    {
                        reader.moveToChildNode();

                        nodeName = reader.getNodeName();

                        if (EqualsUtil.equals("positionType", nodeName))
                        {
                            // Resolves the legacy string through TYPE_NAMES; for example,
                            // "RELATIVE_POSITION" gives PositionNodeType.RELATIVE.
                            positionType = TYPE_NAMES.getKey(reader.getStringValue());
                        }
                        else if (EqualsUtil.equals("useSharedParameters", nodeName))
                        {
                            useSharedParameters = reader.getBooleanValue();
                        }
                        else if (EqualsUtil.equals("specifyNextMotionTime", nodeName))
                        {
                            specifyNextMotionTime = reader.getBooleanValue();
                        }
                        else if (EqualsUtil.equals("nextMotionTime", nodeName))
                        {
                            nextMotionTime = reader.getDoubleValue();
                        }
                        else if (EqualsUtil.equals("jointSpeed", nodeName))
                        {
                            jointSpeed = reader.getDoubleValue();
                        }
                        else if (EqualsUtil.equals("cartesianSpeed", nodeName))
                        {
                            cartesianSpeed = reader.getDoubleValue();
                        }
                        else if (EqualsUtil.equals("jointAcceleration", nodeName))
                        {
                            jointAcceleration = reader.getDoubleValue();
                        }
                        else if (EqualsUtil.equals("cartesianAcceleration", nodeName))
                        {
                            cartesianAcceleration = reader.getDoubleValue();
                        }
                        else if (EqualsUtil.equals("useSharedBlendParameter", nodeName))
                        {
                            useSharedBlendParameter = reader.getBooleanValue();
                        }
                        else if (EqualsUtil.equals("stoppoint", nodeName))
                        {
                            stopPoint = reader.getBooleanValue();
                        }
                        else if (EqualsUtil.equals("blendRadius", nodeName))
                        {
                            blendRadius = reader.getDoubleValue();
                        }
                        else if (EqualsUtil.equals("jpv", nodeName))
                        {
                            jpv = (JointPositionVector) reader.convertContainedValue(JointPositionVector.class);
                        }
                        else if (EqualsUtil.equals("toolPosition", nodeName))
                        {
                            toolPosition = (Point3d) reader.convertContainedValue(Point3d.class);
                        }
                        else if (EqualsUtil.equals("toolAxisAngle", nodeName))
                        {
                            toolAxisAngle = (Point3d) reader.convertContainedValue(Point3d.class);
                        }
                        else if (EqualsUtil.equals("position", nodeName))
                        {
                            position = (Position) reader.convertContainedValue(Position.class);
                        }
                        else if (EqualsUtil.equals("waypointPoseInFeatureCoordinates", nodeName))
                        {
                            waypointPoseInFeatureCoordinates = (Pose6d) reader.convertContainedValue(Pose6d.class);
                        }
                        else if (EqualsUtil.equals("outputFlangePose", nodeName))
                        {
                            outputFlangePose = (Pose6d) reader.convertContainedValue(Pose6d.class);
                        }
                        else if (EqualsUtil.equals("variableName", nodeName))
                        {
                            variableName = reader.getStringValue();
                        }
                        else if (EqualsUtil.equals("variable", nodeName))
                        {
                            variable = (Variable) reader.convertContainedValue(Variable.class);
                        }
                        else if (EqualsUtil.equals("kinematicFlags", nodeName))
                        {
                            kinematicFlags = reader.getIntegerValue();
                        }
                        // Runs for every child, recognised or not, so the reader is back at the
                        // section level before hasMoreNodes is checked again.
                        reader.moveToParentNode();
                    }
                    // Pairs with moveToDefaultNode so the reader leaves the section at the level
                    // where it entered.
                    moveOutOfDefaultNode(reader);
                    return true;
                }

            }
            else if (EqualsUtil.equals(nodeName, "gui.program.WaypointNode"))
            {
                if  (moveToDefaultNode(reader))
                {
                    while (reader.hasMoreNodes())
                    {
                        reader.moveToChildNode();

                        nodeName = reader.getNodeName();

                        if (EqualsUtil.equals("name", nodeName))
                        {
                            name = reader.getStringValue();
                        }
                        else if (EqualsUtil.equals("relativeFromJointPositionVector", nodeName))
                        {
                            relativeFromJointPositionVector = (JointPositionVector) reader.convertContainedValue(JointPositionVector.class);
                        }
                        else if  (EqualsUtil.equals("relativeFromToolPosition", nodeName))
                        {
                            relativeFromToolPosition = (Point3d) reader.convertContainedValue(Point3d.class);
                        }
                        else if  (EqualsUtil.equals("relativeFromToolAxisAngle", nodeName))
                        {
                            relativeFromToolAxisAngle = (Point3d) reader.convertContainedValue(Point3d.class);
                        }

                        reader.moveToParentNode();
                    }
                    moveOutOfDefaultNode(reader);
                    return true;
                }
            }


            // A matching section name counts as handled even when moveToDefaultNode returns false,
            // in which case nothing is read from it.
            return true;
        }
        @Override
        protected void finalizeNode(WaypointNode node)
        {

            if (positionType != null)
            {
                node.setPositionNodeType(positionType);
            }

            if (kinematicFlags != -1)
            {
                node.setKinematicFlags(kinematicFlags);
            }

            if (name != null)
            {
                node.setName(name);
            }

            // Legacy waypoints are always loaded with OptiMove switched off, before the parameter
            // mode is chosen.
            node.setUsingOptiMove(false);

            // Mode selection: shared parameters win; otherwise next-motion-time or individual. For
            // example, useSharedParameters=false, specifyNextMotionTime=true and
            // nextMotionTime=2.0 select next-motion-time with 2.0 seconds in SI units, and the
            // speeds are ignored.
            if (useSharedParameters)
            {
                node.setUsingSharedParameters();
            }
            else
            {
                if (specifyNextMotionTime)
                {
                    node.setUsingNextMotionTime();
                }
                else
                {
                    node.setUsingIndividualParameters();
                }

                // If next-motion-time is specified but the stored time is NaN, the mode stays
                // next-motion-time, yet any speeds and accelerations that were read are applied
                // instead.
                if (specifyNextMotionTime && !Double.isNaN(nextMotionTime))
                {
                    node.setNextMotionTime(Time.from(nextMotionTime, Time.Unit.SI));
                }
                else
                {
                    if (!Double.isNaN(jointSpeed))
                    {
                        node.setJointSpeed(jointSpeed);
                    }
                    if (!Double.isNaN(jointAcceleration))
                    {
                        node.setJointAcceleration(jointAcceleration);
                    }
                    if (!Double.isNaN(cartesianSpeed))
                    {
                        node.setCartesianSpeed(cartesianSpeed);
                    }
                    if (!Double.isNaN(cartesianAcceleration))
                    {
                        node.setCartesianAcceleration(cartesianAcceleration);
                    }
                }
            }

            node.setUseSharedBlendParameter(useSharedBlendParameter);
            node.setStopPoint(stopPoint);
            // Blend radius is applied unless the node both uses the shared blend and is a stop
            // point. For example, shared=true and stopPoint=false with blendRadius=0.05 sets 0.05,
            // while shared=true and stopPoint=true sets nothing.
            if (!useSharedBlendParameter || !stopPoint)
            {
               if (!Double.isNaN(blendRadius))
               {
                    node.setBlendRadius(blendRadius);
               }
            }

            // Older files carry raw joint and tool data instead of a position, so the subclass
            // hook builds one; the raw fields are then cleared.
            if (position == null && jpv != null)
            {
                position = createPosition(jpv, toolPosition, toolAxisAngle);
                jpv = null;
                toolAxisAngle = null;
                toolPosition = null;
            }

            // A missing type falls back to UNDEFINED, so no position, pose or variable is applied.
            switch (positionType != null ? positionType : PositionNodeType.UNDEFINED)
            {
                case RELATIVE:
                    if (relativeFromJointPositionVector != null)
                    {
                        node.setRelativeFromPosition(createPosition(relativeFromJointPositionVector, relativeFromToolPosition, relativeFromToolAxisAngle));
                    }
                    // falls through: a relative waypoint also takes the stored position and feature pose
                case FIXED:
                    if (position != null)
                    {
                        node.setPositionReference(position);
                    }
                    if (waypointPoseInFeatureCoordinates != null)
                    {
                        // Calls the enclosing strategy's abstract hook, so the pose handling comes
                        // from the concrete subclass.
                        WaypointNodeConversionStrategy_v3_1.this.handleWaypointPoseInFeatureCoordinates(node, waypointPoseInFeatureCoordinates);
                    }
                    break;
                case VARIABLE:
                    if (variable != null)
                    {
                        node.setInternalVariable(variable);
                    }
                    if (variableName != null)
                    {
                        // When both are present, the installation variable looked up by name
                        // replaces the variable set just above.
                        node.setInternalVariable(programReferenceService.getInstallationVariableReference(variableName));
                    }
                    break;
                case UNDEFINED:
                default:
                    break;
            }

        }
    }
    /**
     * Hook for subclasses: applies a waypoint pose stored in feature coordinates to the node.
     */
    abstract void handleWaypointPoseInFeatureCoordinates(WaypointNode node, Pose6d pose);


    /**
     * Hook for subclasses: builds a Position from a joint vector and optional tool position and
     * axis angle; it is used for both the waypoint and its relative-from position.
     */
    abstract Position createPosition(JointPositionVector jVector, Point3d toolPosition, Point3d toolAxisAngle);



    /**
     * One-to-one mapping between position types and their legacy stored names, sealed after
     * construction; only the string-to-type direction is used here.
     */
    private static final BijectiveEnumMap<PositionNodeType, String> TYPE_NAMES = new BijectiveEnumMap<PositionNodeType, String>(PositionNodeType.class)
            .put(PositionNodeType.UNDEFINED, "UNDEFINED")
            .put(PositionNodeType.FIXED, "FIXED_POSITION")
            .put(PositionNodeType.RELATIVE, "RELATIVE_POSITION")
            .put(PositionNodeType.VARIABLE, "VARIABLE_POSITION")
            .seal();

    /**
     * Set once in the constructor and read by the builder's createNode and variable lookup.
     */
    private final EntityFactory entityFactory;
    private final ProgramReferenceService programReferenceService;
}
