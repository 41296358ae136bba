/*
 * Program node that calls a sub program: it emits the call in script and, during execution-flow
 * analysis, jumps into the target. The setter sends changes through ProgramUndoRedoAspect by
 * wrapping the body in CallSubProgramNode$AjcClosure1, whose join point uses the static part built
 * in ajc$preClinit. Reads go through getSubProgramNodeToCall, which returns the target only while
 * it is still listed in this node's own program root. So a target that was removed or belongs to
 * another program reads as null.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.util.logging.Log;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.CallSubProgramCard;
import gui.tools.LanguagePack;

import java.util.LinkedHashSet;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CallSubProgramNode extends AbstractProgramNode implements CommandPanelProvider {
    // *** Remember to bump this if you change the serialized representation of the program  ***
    private static final long serialVersionUID = 109L;

    /**
     * Set once by ajc$preClinit during class initialization. It describes the setter signature for
     * every join point that the setter creates.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    @Inject
    public CallSubProgramNode() {
        setNodeTypeName(LanguagePack.getCommandNamesResource().Call());
    }

    private SubProgramNode subProgramNodeToCall = null;

    public SubProgramNode getSubProgramNodeToCall(){
        return getSubProgramNodeToCall(false);
    }

    /**
     * The flag is passed on to getSubProgramList, so suppressed sub programs count only when it is
     * true. The one-argument-free overload passes false.
     */
    public SubProgramNode getSubProgramNodeToCall(boolean includeSuppressedPrograms) {
        ProgramRootNode programRoot = ProgramRootNode.get(this);

        // only a sub program that belongs to this node's program and is still in its
        // sub program list is returned
        if(subProgramNodeToCall != null && programRoot != null && programRoot == ProgramRootNode.get(subProgramNodeToCall)) {
            for (SubProgramNode subProgram : programRoot.getSubProgramList(includeSuppressedPrograms)) {
                if (subProgramNodeToCall == subProgram) {
                    return subProgramNodeToCall;
                }
            }
        }

        return null;
    }

    @ProgramNodeChange
    public void setSubProgramNodeToCall(SubProgramNode subProgramNodeToCall) {
        // the change is routed through the undo/redo aspect
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, subProgramNodeToCall);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        Object[] state = new Object[] {this, subProgramNodeToCall, point};
        // The closure carries the state array, and the aspect decides when
        // setSubProgramNodeToCall_aroundBody0 actually runs.
        aspect.aroundAnnotatedMethod(new CallSubProgramNode$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }


    /**
     * The copy gets its target through the public setter, so the assignment also goes through the
     * undo/redo aspect. It uses the raw field, even if that target is no longer valid.
     */
    @Override
    public CallSubProgramNode clone() {
        CallSubProgramNode newNode = (CallSubProgramNode) super.clone();
        newNode.setSubProgramNodeToCall(this.subProgramNodeToCall);
        return newNode;
    }

    @Override
    public LinkedHashSet<AbstractProgramNode> computeNextExecutionNodes() {
        SubProgramNode subProgramToCall = getSubProgramNodeToCall();
        if (subProgramToCall != null) {
            LinkedHashSet<AbstractProgramNode> ret = new LinkedHashSet<>();

            if(this.isNodeAncestor(subProgramToCall)){
                Log.warning("CallSubProgramNode is calling its (grand*)parent");
                return super.computeNextExecutionNodes();
            }else{
                ret.add(subProgramToCall);
                return ret;
            }
        } else {
            return super.computeNextExecutionNodes();
        }
    }

    @Override
    public Class<? extends CommandPanel<CallSubProgramNode>> getCardClass() {
        return CallSubProgramCard.class;
    }

    /**
     * The call line, the script name followed by "()", is written after the labelled children. It
     * is left out when no valid target exists.
     */
    @Override
    public ScriptWriter generateScriptCode(ScriptWriter out) {
        scriptBegin(out);
        generateLabeledChildren(out);
        if(getSubProgramNodeToCall() != null){
            out.appendLine(getSubProgramNodeToCall().getScriptName() + "()");
        }
        scriptEnd(out);
        return out;
    }

    /**
     * The node is undefined when there is no valid target or the target contains this node.
     * Otherwise it inherits the target's state.
     */
    @Override
    public boolean isUndefined() {
        if(getSubProgramNodeToCall() == null) return true;
        if(isNodeAncestor(getSubProgramNodeToCall())) return true;

        return getSubProgramNodeToCall().isUndefined();
    }

    @Override
    public String toString(){
        // Uses the raw field, so the label still shows a target name even when the getter would
        // return null.
        return LanguagePack.getCommandNamesResource().Call() + " " + getNameOfSubProgram();
    }

    private String getNameOfSubProgram(){
        return subProgramNodeToCall != null ? subProgramNodeToCall.getName() : "";
    }

    /**
     * The field changes only for a different value. Only then are the text-change notification and
     * the execution-flow update triggered.
     */
    static final void setSubProgramNodeToCall_aroundBody0(CallSubProgramNode ajc$this,
            SubProgramNode subProgramNodeToCall, JoinPoint point) {
        if (!EqualsUtil.equals(ajc$this.subProgramNodeToCall, subProgramNodeToCall)) {
            ajc$this.subProgramNodeToCall = subProgramNodeToCall;
            ajc$this.textHasChanged();
            UpdateExecutionFlowComponent.updateExecutionFlow(ajc$this);
        }
    }

    /**
     * Must run in the static initializer, before any setter call, because the setter reads
     * ajc$tjp_0.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CallSubProgramNode.java", CallSubProgramNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setSubProgramNodeToCall", "gui.program.CallSubProgramNode",
                "gui.program.SubProgramNode", "subProgramNodeToCall", "", "void"), 43);
    }
}
