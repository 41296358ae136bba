/*
 * Represents a waypoint program node inside an expression: it shows the waypoint's name and emits
 * its pose script code. Each instance registers a ChangeEventListener for program tree events at
 * construction. When a WaypointNode with the same name as the current one is inserted, the
 * listener rebinds this expression to the inserted node. Equality uses WaypointNode.equivalentTo
 * rather than identity. A node is undefined when its waypoint is null or invalid, or when the
 * superclass reports it undefined.
 */
package com.ur.view.domain.program.expression;

import com.ur.swing.expression.ExpressionLeafNode;
import com.ur.util.event.EventNotificationService;

import gui.polyscope.program.ProgramTreeChangeObserver;
import gui.program.position.WaypointNode;

import java.lang.ref.WeakReference;
import java.util.Collection;

public class ExpressionWaypointNode extends ExpressionLeafNode
{
    private WaypointNode waypointNode;
    
    public ExpressionWaypointNode(WaypointNode waypointNode)
    {
        super();
        this.waypointNode = waypointNode;
        
        // Registration runs on every construction, including clones, so each copy follows
        // name-matching insertions on its own.
        EventNotificationService.register(
            this, ProgramTreeChangeObserver.class, new ChangeEventListener(this));
    }
    
    
    @Override
    public ExpressionWaypointNode clone()
    {
        ExpressionWaypointNode clone = new ExpressionWaypointNode(waypointNode);
        return clone;
    }
    
    @Override
    public void generateText(StringBuffer s)
    {
        s.append(waypointNode.getName());
    }
    
    public WaypointNode getWaypointNode()
    {
        return this.waypointNode;
    }
    
    @Override
    public String generateScriptCode()
    {
        return waypointNode.generatePoseScriptCode();
    }
    
    @Override
    public int getLength()
    {
        return waypointNode.getName().length();
    }
    
    @Override
    public String toString()
    {
        return new StringBuilder()
            .append("ExpWaypointNode:'")
            .append(waypointNode != null ? waypointNode.getName() : "(null)")
            .append("'")
            .toString();
    }

    @Override
    public void getProgramEntities(Collection<Object> collection)
    {
        collection.add(waypointNode);
    }

    @Override
    public boolean substituteReference(Object original, Object substitute)
    {
        boolean result = false;
        if (this.waypointNode == original && substitute instanceof WaypointNode)
        {
            this.waypointNode = (WaypointNode)substitute;
            result = true;
        }
        return result;
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (o instanceof ExpressionWaypointNode)
        {
            ExpressionWaypointNode other = (ExpressionWaypointNode)o;
            // Two nodes with null waypoints are equal; otherwise equivalence is decided by the
            // waypoint's equivalentTo, not by identity.
            return this.waypointNode == null
                ? other.waypointNode == null
                : this.waypointNode.equivalentTo(other.waypointNode);
        }
        return false;
    }
    
    @Override
    public int hashCode()
    {
        return waypointNode == null ? 0 : waypointNode.hashCode();
    }
    
    @Override
    public boolean isUndefined()
    {
        if(waypointNode != null){
            // A waypoint that is present is still undefined when it is marked invalid or when the
            // inherited check reports it undefined.
            if(waypointNode.isInvalidWaypoint() || super.isUndefined()){
                return true;
            }else{
                return false;
            }
        }else{
            return true;
        }
    }
    
    /**
     * Rebinds the owner to a newly inserted waypoint with the same name.
     */
    static class ChangeEventListener implements ProgramTreeChangeObserver
    {
        /**
         * Holds the owner through a WeakReference, so this listener does not keep the expression
         * node reachable by itself.
         */
        WeakReference<ExpressionWaypointNode> owner;
        
        ChangeEventListener(ExpressionWaypointNode owner)
        {
            this.owner = new WeakReference<ExpressionWaypointNode>(owner);
        }
        
        @Override
        public void handleProgramTreeEvent(ProgramTreeEvent event)
        {
            ExpressionWaypointNode owner = this.owner.get();
            // Skips the event when the owner has been collected or has no waypoint, because
            // matching needs the current waypoint's name.
            if (owner != null && owner.waypointNode != null)
            {
                if (event.type == ProgramTreeChangeObserver.Type.NODE_INSERTED)
                {
                    if (event.node instanceof WaypointNode)
                    {
                        WaypointNode wp = (WaypointNode)event.node;
                        // Matches by name; for example, an inserted waypoint named "Waypoint_1"
                        // replaces the bound node when the current one is also named "Waypoint_1".
                        if (wp.getName().equals(owner.waypointNode.getName()))
                        {
                            owner.waypointNode = wp;
                        }
                    }
                }
            }
        }
    }
}
