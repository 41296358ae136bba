package com.ur.view.domain.program.expression;

/**
 * Marks an expression waypoint node that refers to a waypoint only by its position name, which has not been
 * resolved. It is not meant to be displayed in expression trees.
 */
public class UnresolvedExpressionWaypointNode extends ExpressionWaypointNode
{
    private final String positionName;
    
    public UnresolvedExpressionWaypointNode(String positionName)
    {
        super(null);
        this.positionName = positionName;
    }
    
    public String getPositionName()
    {
        return positionName;
    }
    
    @Override
    public String toString()
    {
        return new StringBuilder()
            .append("Undefined[")
            .append(positionName)
            .append("]")
            .toString();
    }
    
    @Override
    public boolean isUndefined()
    {
        return true;
    }
    
    @Override
    public ExpressionWaypointNode clone()
    {
        return new UnresolvedExpressionWaypointNode(positionName);
    }
    
    @Override
    public void generateText(StringBuffer s)
    {
    }
    
    @Override
    public int getLength()
    {
        return 0;
    }
    
    @Override
    public String generateScriptCode()
    {
        return "";
    }
}
