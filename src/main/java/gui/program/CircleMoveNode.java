/*
 * Program node for a circular move that stores an orientation mode and shows CircleMoveCard as its
 * panel. The mode setter wraps its body in CircleMoveNode$AjcClosure1 and hands it to
 * ProgramUndoRedoAspect. The join point uses the static part that ajc$preClinit builds at class
 * load.
 */
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.CircleMoveCard;
import gui.tools.LanguagePack;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CircleMoveNode extends AbstractProgramNode implements CommandPanelProvider {
    public enum OrientationMode {FIXED, UNCONSTRAINED}

    /**
     * Every new node starts in FIXED mode until the setter changes it.
     */
    private OrientationMode orientationMode = OrientationMode.FIXED;

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    @Inject
    public CircleMoveNode() {
        super(new ProgramNodeTypeImpl(true, true));
    }

    public OrientationMode getOrientationMode() {
        return orientationMode;
    }

    @ProgramNodeChange
    public void setOrientationMode(OrientationMode orientationMode) {
        // the change is routed through the undo/redo aspect
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, orientationMode);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        Object[] state = new Object[] {this, orientationMode, point};
        // The aspect, not this method, decides when setOrientationMode_aroundBody0 runs.
        aspect.aroundAnnotatedMethod(new CircleMoveNode$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public String toString() {
        return LanguagePack.getCommandNamesResource().CircleMove();
    }

    @Override
    public Class<? extends CommandPanel<CircleMoveNode>> getCardClass() {
        return CircleMoveCard.class;
    }

    /**
     * The value is assigned without an equality check or a text-change notification, and null is
     * stored as given.
     */
    static final void setOrientationMode_aroundBody0(CircleMoveNode ajc$this, OrientationMode orientationMode,
            JoinPoint point) {
        ajc$this.orientationMode = orientationMode;
    }

    /**
     * Runs in the static block, so ajc$tjp_0 is set before any setter can build a join point.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CircleMoveNode.java", CircleMoveNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setOrientationMode", "gui.program.CircleMoveNode",
                "gui.program.CircleMoveNode$OrientationMode", "orientationMode", "", "void"), 31);
    }
}
