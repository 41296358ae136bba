/*
 * Wraps method calls on program nodes. Just before the real call, it gives a fixed waypoint that
 * has a parent and still carries the default name a unique name from NamingService. Every other
 * case passes straight through. The original method is always run once, and its result is returned
 * unchanged.
 */
package gui.program;

import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.move.PositionNodeType;

import gui.program.position.WaypointNode;

import javax.inject.Inject;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class UpdateReservedNameIntercepter implements MethodInterceptor {
    
    /**
     * Injected through the setter. It is only used once a waypoint actually needs renaming.
     */
    private NamingService namingService;
    
    @Inject    
    public void setNamingService(com.ur.lang.naming.NamingService namingService) {
        this.namingService = namingService;
    }

    public Object invoke(MethodInvocation methodInvocation) throws Throwable {
        // Assumes every intercepted target is an AbstractProgramNode, and the cast fails for any
        // other type.
        AbstractProgramNode programNode = (AbstractProgramNode) methodInvocation.getThis();
        
        if(!(programNode instanceof WaypointNode)) {
            return methodInvocation.proceed();
        } 
        WaypointNode node = (WaypointNode)programNode;
        if(!(node.getPositionNodeType() == PositionNodeType.FIXED)) {
            return methodInvocation.proceed();
        }
        if(node.getParent() == null) //Do not name waypoints until they are added to a parent node.
            return methodInvocation.proceed();
        // Only the exact default name is replaced, so names the user has set, or names already
        // made unique, are kept.
        if(node.getName().equals(WaypointNode.DEFAULT_NAME)) {
            node.setName(namingService.makeUniqueName(WaypointNode.class, node.getName()));
        }
        return methodInvocation.proceed();
    }

}
