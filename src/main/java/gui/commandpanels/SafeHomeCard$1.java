/*
 * Listens for actions on the Safe Home card's time field and writes the typed motion time to the
 * card's node. actionPerformed does not touch the node itself. It packs itself, the event and a
 * join point into a SafeHomeCard$1$AjcClosure1 and hands that closure to the undo/redo aspect as a
 * compound program change. The node write is in actionPerformed_aroundBody0. The static
 * initializer builds the join-point static part before any event can arrive.
 */
package gui.commandpanels;

import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SafeHomeCard$1 implements ActionListener {
    final SafeHomeCard safeHomeCard;
    private static JoinPoint.StaticPart ajc$tjp_0;

    SafeHomeCard$1(SafeHomeCard safeHomeCard) {
        this.safeHomeCard = safeHomeCard;
    }

    @Override
    @CompoundProgramChange
    public void actionPerformed(ActionEvent evt) {
        // The join point is built from ajc$tjp_0, which the static block filled at class load. The
        // args order (listener, event, join point) is the order the closure's run reads back from
        // state[0..2].
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, evt);
        ProgramUndoRedoAspect aspectOfProgramUndoRedoAspect = ProgramUndoRedoAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = evt;
        args[2] = joinPoint;
        aspectOfProgramUndoRedoAspect.aroundAnnotatedMethod(new SafeHomeCard$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    static final void actionPerformed_aroundBody0(SafeHomeCard$1 safeHomeCard$1,
                                                  ActionEvent ActionEvent,
                                                  JoinPoint JoinPoint)
    {
        // The write is skipped while the card is copying node values into its fields. The text is
        // stored as seconds with no unit conversion, unlike speed and acceleration, which go from
        // degrees to radians.
        if (!safeHomeCard$1.safeHomeCard.isUpdating) {
            final double value = PrimitiveUtils.parseDouble(safeHomeCard$1.safeHomeCard.timeField.getText());
            safeHomeCard$1.safeHomeCard.getNode().setMotionTime(value);
        }
    }

    /**
     * Describes actionPerformed as a method-execution join point so that each call can build its
     * JoinPoint from this static part.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SafeHomeCard.java", SafeHomeCard$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "actionPerformed", "gui.commandpanels.SafeHomeCard$1", "java.awt.event.ActionEvent", "evt", "", "void"), 156);
    }

    static {
        ajc$preClinit();
    }
}
