package gui.program;

import java.util.Collection;

// Exposes the variables referenced by a node.
public interface GetVariables
{
    public Collection<?> getReferencedVariables();
}
