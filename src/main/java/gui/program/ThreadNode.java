/*
 * Represents a top-level program thread that has a name, a run-once flag and a link to the shared
 * program-tracking state. setName goes through two nested advices: ProgramUndoRedoAspect runs
 * ThreadNode$AjcClosure3, which calls setName_aroundBody2, which hands ThreadNode$AjcClosure1 to
 * NameChangeAspect, which finally runs setName_aroundBody0. setRunOnlyOnce is wrapped only by the
 * undo/redo advice. generateScriptCode writes the thread definition, optionally loops it forever,
 * and stores the started thread's handle in a script variable.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NameChange;
import com.ur.lang.naming.NameChangeAspect;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.scriptconverter.ScriptConverter;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.view.domain.program.services.impl.UpdateInternalVariables;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.program.ProgramTrackingInformation;

import gui.commandpanels.ThreadCard;
import gui.tools.LanguagePack;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ThreadNode extends AbstractProgramNode implements NamedEntity, CommandPanelProvider, UpdateInternalVariables {

    private static final long serialVersionUID = 4560734561L;
    private String name;
    /**
     * When false, the script wraps the thread body in an endless loop; when true, the body runs
     * once.
     */
    private boolean runOnlyOnce = false;
    /**
     * Injected shared state that records which thread, if any, is followed during execution.
     */
    private ProgramTrackingInformation programTrackingInformation;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    @Inject
    ThreadNode(final ProgramTrackingInformation programTrackingInformation) {
        // The node type is built with two true flags, and the type name comes from the language
        // pack's Thread entry.
        super(new ProgramNodeTypeImpl(true, true));
        setNodeTypeName(LanguagePack.getCommandNamesResource().Thread());
        this.programTrackingInformation = programTrackingInformation;
    }

    /**
     * {@inheritDoc}
     *
     * @param sort The sort of program node.
     * @return true if the node has the sort else false.
     */
    @Override
    public boolean isOfSort(ProgramNodeSort sort) {
        // Only TOP_LEVEL matches; every other sort returns false.
        if (sort == ProgramNodeSort.TOP_LEVEL) {
            return true;
        }
        return false;
    }

    public String getName() {
        return name;
    }

    @NameChange
    @ProgramNodeChange
    public void setName(String name) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, name);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        Object[] state = new Object[] { this, name, point };
        // the undo/redo aspect wraps the name change aspect, which runs setName_aroundBody0
        AroundClosure closure = new ThreadNode$AjcClosure3(state);
        // The closure is linked to a stack-based join point, so it must be unlinked whether the
        // advice returns or throws; both paths call unlink.
        ProceedingJoinPoint joinPoint = closure.linkStackClosureAndJoinPoint(69648);
        try {
            aspect.aroundAnnotatedMethod(joinPoint);
            closure.unlink();
        } catch (Throwable e) {
            closure.unlink();
            throw e;
        }
    }

    public boolean getRunOnlyOnce() {
        return runOnlyOnce;
    }

    @ProgramNodeChange
    public void setRunOnlyOnce(boolean runOnlyOnce) {
        // The boolean is boxed for both the join point and the closure state, and AjcClosure5
        // unboxes it again.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, Conversions.booleanObject(runOnlyOnce));
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        Object[] state = new Object[] { this, Conversions.booleanObject(runOnlyOnce), point };
        aspect.aroundAnnotatedMethod(((AroundClosure) new ThreadNode$AjcClosure5(state)).linkClosureAndJoinPoint(69648));
    }

    public boolean getTrackProgramExecution() {
        // A thread that is not attached under a program root is never reported as tracked.
        final ProgramRootNode root = ProgramRootNode.get(this);
        if (root == null) {
            return false;
        }

        return this.equals(programTrackingInformation.getTrackedThread());
    }

    public void setTrackProgramExecution(boolean trackProgramExecution) {
        // Passing false resets tracking to the main thread only when this node is the tracked
        // thread; otherwise it does nothing.
        if (trackProgramExecution) {
            programTrackingInformation.setTrackedThread(this);
        } else if (this.equals(programTrackingInformation.getTrackedThread())) {
            programTrackingInformation.setTrackingOnMainThread();
        }
    }

    @Override
    public ThreadNode clone() {
        return (ThreadNode) super.clone();
    }

    public Set<AbstractProgramNode> getNodeToExecuteAfterThisBranch() {
        // Returns a new empty set on every call, so changes made by a caller are not kept.
        return new HashSet<>();
    }

    public Class<? extends CommandPanel<ThreadNode>> getCardClass() {
        return ThreadCard.class;
    }

    @Override
    public String toString() {
        return getName();
    }

    public String getScriptName() {
        // Converts the display name into a script identifier; the same form is used in the thread
        // definition, the run call and the threadId_ variable.
        return ScriptConverter.toScriptCode(name, false);
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        scriptBegin(writer);

        // An id of -1 means no id, and then no marker line is written; with id 7 and script name T
        // the line is $ 7 "T".
        if (getId() != -1) {
            writer.appendLine("$ " + getId() + " \"" + getScriptName() + "\"");
        }
        writer.defineThread(getScriptName());
        // The two end calls close the loop and then the thread definition. With runOnlyOnce set,
        // no loop is opened, so only the single end that closes the definition is written.
        if (!getRunOnlyOnce()) {
            writer.whileTrue();
        }
        writer.writeChildren(children);
        writer.end();
        if (!getRunOnlyOnce()) {
            writer.end();
        }
        // After the definition, the thread is started by run T() and its result is kept in
        // threadId_T, with T being the script name.
        writer.assign("threadId_" + getScriptName(), "run " + getScriptName() + "()");

        scriptEnd(writer);
        return writer;
    }

    @Override
    public boolean canStartFromSelection() {
        return false;
    }

    @Override
    public boolean canPauseOnNode() {
        return false;
    }

    @Override
    protected boolean canChildrenStartFromSelection() {
        return false;
    }

    @Override
    public boolean sameAs(NamedEntity entityToCompareTo) {
        if (this == entityToCompareTo) {
            return true;
        }
        // Equal names are required, and then the match uses AbstractProgramNode's equals only when
        // the other entity is a ThreadNode.
        if (!this.getName().equals(entityToCompareTo.getName())) {
            return false;
        }
        boolean result = false;
        if (entityToCompareTo instanceof ThreadNode) {
            result = super.equals(entityToCompareTo);
        }
        return result;
    }

    @Override
    public void updateProgramCounters(EntityFactory entityFactory, NamingService namingService) {
        // This goes through the full setName path, so a renamed thread is undoable and fires the
        // name-change advice; an unchanged name stops at setName_aroundBody0.
        setName(namingService.makeUniqueName(ThreadNode.class, name));
    }

    static final void setName_aroundBody0(ThreadNode node, String name, JoinPoint point) {
        // EqualsUtil.equals tolerates nulls; text listeners are told only when the name really
        // changes.
        if (!EqualsUtil.equals(node.name, name)) {
            node.name = name;

            node.textHasChanged();
        }
    }

    static final void setName_aroundBody2(ThreadNode node, String name, JoinPoint point) {
        // This is the inner layer: the name change advice wraps the final assignment in
        // setName_aroundBody0.
        NameChangeAspect aspect = NameChangeAspect.aspectOf();
        Object[] state = new Object[] { node, name, point };
        AroundClosure closure = new ThreadNode$AjcClosure1(state);
        ProceedingJoinPoint joinPoint = closure.linkStackClosureAndJoinPoint(69648);
        try {
            aspect.aroundAnnotatedMethod(joinPoint);
            closure.unlink();
        } catch (Throwable e) {
            closure.unlink();
            throw e;
        }
    }

    static final void setRunOnlyOnce_aroundBody4(ThreadNode node, boolean runOnlyOnce, JoinPoint point) {
        // Assigns only on change and, unlike setName, sends no text-change notice.
        if (node.runOnlyOnce != runOnlyOnce) {
            node.runOnlyOnce = runOnlyOnce;
        }
    }

    private static void ajc$preClinit() {
        // Runs once from the static initializer, before setName or setRunOnlyOnce reads ajc$tjp_0
        // or ajc$tjp_1.
        Factory factory = new Factory("ThreadNode.java", ThreadNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setName", "gui.program.ThreadNode", "java.lang.String", "name", "", "void"),
                54);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setRunOnlyOnce", "gui.program.ThreadNode", "boolean", "runOnlyOnce", "",
                "void"), 66);
    }
}
