/*
 * Null-object until type used when no condition is chosen. It reports Type NONE, always counts as
 * undefined, writes an empty script, and ignores deceleration updates while reporting zero. Only
 * the parent link is kept, so clone copies just that.
 */
package gui.program.until.types;

import com.ur.polyscope.program.nodes.until.MoveThreadScriptParams;
import com.ur.polyscope.program.nodes.until.UntilNode;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.util.Optional;

public class NullUntilTypeNode implements UntilTypeNode{
    private UntilNode parent;

    @Override
    public String generateScriptCode(Optional<MoveThreadScriptParams> moveThreadScriptParamsOptional) {
       return "";
    }

    @Override
    public boolean isUndefined() {
        return true;
    }

    @Override
    public void setParent(UntilNode parent) {
       this.parent = parent;
    }

    @Override
    public UntilNode getParent() {
        return parent;
    }

    @Override
    public UntilTypeNode clone() {
        NullUntilTypeNode clone = new NullUntilTypeNode();
        clone.parent = parent;
        return clone;
    }

    /**
     * Ignored: nothing is stored, and getDeceleration keeps returning 0.
     */
    @Override
    public void setDeceleration(final double deceleration) {
    }

    public double getDeceleration() {
        return 0;
    }

    @Override
    public Type getType() {
        return Type.NONE;
    }

    @Override
    public String toString() {
        return "{UntilNode: {type: \"Null type\"}}";
    }
}
