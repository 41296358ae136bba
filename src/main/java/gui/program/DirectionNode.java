/*
 * Defines a linear-move program node whose direction runs from the tool position of its first
 * child waypoint to that of its second. The move stops after a maximum distance, when an
 * expression holds, or both. The stop flags, the distance and the expression change through
 * setters marked as program changes, and the paired setters group two of them into one compound
 * change. Its first two children are the next nodes to execute, and when a child finishes the
 * parent decides what follows this node. The variable and the expression's entities are reported
 * for entity tracking and take part in reference substitution.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.polyscope.robot.configuration.optimove.OptiMoveConfigurationProvider;
import com.ur.polyscope.robot.configuration.tool.ToolConfigurationSettings;
import com.ur.swing.expression.Expression;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.field.ExpressionNodeProperty;
import com.ur.util.logging.Log;
import com.ur.view.program.CommandPanel;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.core.Variable;

import gui.commandpanels.wizards.DirectionCard;
import gui.program.position.WaypointNode;
import gui.program.services.ProgramReferenceService;
import gui.tools.LanguagePack;

import java.util.Collection;
import java.util.LinkedHashSet;

import javax.inject.Inject;
import javax.vecmath.Point3d;

public class DirectionNode extends MotionDefiningNode implements WizardNode, ExpressionNodeProperty {
    private static final long serialVersionUID = 2328215L;
    /**
     * Used as the starting speed in the constructor and restored by resetToDefaults.
     */
    private final static double DEFAULT_CARTESIAN_SPEED = 0.01d;
    
    private ProgramVariable variable;
    private Expression expr = new Expression();
    /**
     * A negative value means no distance was set, so getMaxDistance falls back to the distance
     * between the two waypoints.
     */
    private double maxDistance = -0.5;
    /**
     * At least one of the two stop flags must be true or isUndefined reports the node as
     * undefined.
     */
    private boolean stopAtDistance = false;
    private boolean stopAtExpression = false;

    private NamingService namingService;

    @Inject
    public DirectionNode(ProgramReferenceService programReferenceService, JointConfigurationSettings jointConfigurationSettings, NamingService namingService, ToolConfigurationSettings toolConfigurationSettings, OptiMoveConfigurationProvider optiMoveConfigurationProvider) {
        super(programReferenceService, jointConfigurationSettings, optiMoveConfigurationProvider, MotionDefiningNode.MotionType.LINEAR_MOVE, toolConfigurationSettings, DEFAULT_CARTESIAN_SPEED);
        this.namingService = namingService;
        
        setNodeTypeName(LanguagePack.getCommandNamesResource().Direction());
    }

    public ProgramVariable getVariable() {
        return variable;
    }

    @ProgramNodeChange
    @ProgramEntitiesChange
    public void setVariable(ProgramVariable variable) {
        this.variable = variable;
    }

    /**
     * Sets the distance and turns on stop-at-distance as one compound change, so both are recorded
     * together.
     */
    @CompoundProgramChange
    public void setMaxDistanceAndStopAtDistance(double distance) {
        setMaxDistance(distance);
        setStopAtDistance(true);
    }

    @CompoundProgramChange
    public void setExpressionAndStopAtExpression(ExpressionBranchNode expression) {
        setExpression(expression);
        setStopAtExpression(true);
    }

    @Override
    @CompoundProgramChange
    public void resetToDefaults() {
        setCartesianSpeed(DEFAULT_CARTESIAN_SPEED);
        // Only speed and acceleration are reset; the stop flags, distance, expression and variable
        // keep their values.
        setCartesianAcceleration(toolConfigurationSettings.getAToolDefault());
    }

    public boolean isStopAtDistance() {
        return stopAtDistance;
    }

    @ProgramNodeChange
    public void setStopAtDistance(boolean stopAtDistance) {
        // Only a real change calls textHasChanged, so setting the same value again sends no
        // notification.
        if (this.stopAtDistance!=stopAtDistance) {
            this.stopAtDistance = stopAtDistance;
            textHasChanged();
        }
    }

    public boolean isStopAtExpression() {
        return stopAtExpression;
    }

    @ProgramNodeChange
    public void setStopAtExpression(boolean stopAtExpression) {
        if (this.stopAtExpression!=stopAtExpression) {
            this.stopAtExpression = stopAtExpression;
            textHasChanged();
        }
    }

    public double getMaxDistance() {
        // Example: with the default -0.5 and waypoints at (0,0,0) and (0.3,0.4,0), this returns
        // 0.5. If either waypoint is undefined or both coincide, the distance is 0 and 0.5 is
        // returned instead.
        if (maxDistance<0) {
            // maxDistance was not specified earlier, so just return start to end distance.
            // Find distance between the two points.
            final double dist = getDistanceBetweenPoints();
            // If distance is zero, then set the drive distance to something reasonable
            return (dist==0) ? .5d : dist;
        }

        return maxDistance;
    }

    /**
     * Set the maximum distance that the robot will travel along this direction.
     * @param maxDistance - distance along direction.
     */
    @ProgramNodeChange
    public void setMaxDistance(double maxDistance) {
        // Unlike the flag setters, this does not call textHasChanged.
        if (this.maxDistance!=maxDistance) {
            this.maxDistance = maxDistance;
        }
    }

    /**
     * Get the expression.
     * @return the expression.
     */
    public ExpressionBranchNode getExpression() {
        return expr.getExpression();
    }

    public String getExpressionScriptCode() {
        return expr.getScriptCodeText();
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setExpression(ExpressionBranchNode e) {
        // Stores the expression only when it differs from the current one.
        if (!EqualsUtil.equals(expr.getExpression(), e)) {
            expr.setExpression(e);
        }
    }
    
    /**
     * Get the distance between start and end points.
     * @return the distance, or 0 if either point is undefined.
     */
    public double getDistanceBetweenPoints() {
        final Point3d pfrom = getFromPosition();
        final Point3d pto = getToPosition();
        // A missing or undefined waypoint yields null here, so the result falls back to 0.
        if (pfrom!=null && pto!=null) {
            return pfrom.distance(pto);
        }
        return 0;
    }
    
    @Override
    public DirectionNode clone() {
        DirectionNode newone = (DirectionNode)super.clone();
        // The expression and variable are cloned rather than shared with the original. The copied
        // variable gets a fresh unique name so the two nodes do not share a variable name.
        newone.expr = expr.clone();
        newone.variable = variable.clone();
        newone.variable.initialSetName(createUniqueVariableName());
        return newone;
    }

    private String createUniqueVariableName() {
        return namingService.makeUniqueName(Variable.class, LanguagePack.getCommandNamesResource().varInterpolate());
    }
    
    @Override
    public boolean isUndefined() {
        // A null variable always makes the node undefined, but the error is logged only when the
        // node sits under a program root.
        if (variable == null) {
            if (ProgramRootNode.get(this) != null) {
                Log.error("Should not be possible to have a null variable");
            }
            return true;
        }
        if (stopAtDistance == false && stopAtExpression == false)
            return true;
        
        // The expression counts as empty when its string form has no characters.
        if (stopAtExpression == true && expr.toString().length()<1)
            return true;
        
        //  At least two waypoints must be present
        if (getChildCount()<2)
            return true;

        // All children must be defined or this is undefined
        if (children != null) {
            for (final Object child : children) {
                if (child instanceof AbstractProgramNode && ((AbstractProgramNode)child).isUndefined())
                    return true;
            }
        }
        return false;
    }

    public Point3d getFromPosition() {
        try {
            // A missing first child or one that is not a WaypointNode throws, and the exception is
            // swallowed so the method returns null.
            final WaypointNode wn = (WaypointNode)getFirstChild();

            if (wn.isDefined()) {
                return wn.getToolPosition();
            }
        } catch (final Exception e) { }

        return null;
    }

    public Point3d getToPosition() {
        try {
            // Same as getFromPosition but reads the second child; fewer than two children give
            // null.
            final WaypointNode wn = (WaypointNode)this.getChildAt(1);
            if (wn.isDefined()) {
                return wn.getToolPosition();
            }
        } catch (final Exception e) { }

        return null;
    }
        
    public Point3d getDirectionVector() {
        final Point3d from = getFromPosition();
        final Point3d toPosition = getToPosition();

        if (from != null && toPosition != null) {
            // Copies the target point so that subtracting does not modify the waypoint's own
            // position. Example: from (1,0,0) to (1,2,0) gives (0,2,0).
            final Point3d to = new Point3d(toPosition);
            to.sub(from);
            return to;
        }

        return null;
    }

    @Override
    public LinkedHashSet<AbstractProgramNode> computeNextExecutionNodes() {
        final LinkedHashSet<AbstractProgramNode> ret = new LinkedHashSet<AbstractProgramNode>();
        // The LinkedHashSet keeps insertion order, so the first waypoint comes before the second.
        ret.add((AbstractProgramNode)children.get(0));
        ret.add((AbstractProgramNode)children.get(1));
        return ret;
    }

    @Override
    public LinkedHashSet<AbstractProgramNode> computeNodeToExecuteAfterCompletingThisChild(AbstractProgramNode child) {
        // The finished child is ignored; the parent is asked what runs after this whole node.
        return ((AbstractProgramNode)getParent()).computeNodeToExecuteAfterCompletingThisChild(this);
    }

    @Override
    public Class<? extends CommandPanel<DirectionNode>> getCardClass() {
        return DirectionCard.class;
    }


    @Override
    public String toString() {
        return LanguagePack.getCommandNamesResource().Direction();
    }

    @Override
    protected void getInternalProgramEntities(final Collection<Object> list) {
        if (expr != null){
            // Collects the expression's entities first, then the variable, then the entities
            // gathered by the superclass.
            expr.getExpression().getProgramEntities(list);
        }
        list.add(variable);
        super.getInternalProgramEntities(list);
    }

    @Override
    protected boolean doSubstituteReference(final Object original, final Object substitute) {
        boolean result = false;
        // Matches by identity and replaces the variable only when the substitute is a
        // ProgramVariable. The expression and superclass substitutions still run, and any one
        // success makes the result true.
        if (variable==original && substitute instanceof ProgramVariable) {
            variable = (ProgramVariable)substitute;
            result = true;
        }
        result |= (expr==null) ? false : expr.getExpression().substituteReference(original, substitute);
        result |= super.doSubstituteReference(original, substitute);
        return result;
    }

    @Override
    public boolean canPauseOnNode() {
        // The program cannot pause on this node itself.
        return false;
    }

    @Override
    protected boolean canChildrenPauseOnNode() {
        // Pausing is also disallowed on its child waypoints.
        return false;
    }
}
