/*
 * Program node that holds a free-text comment and writes it into the script as a labelled comment
 * line. The comment setter sends changes through ProgramUndoRedoAspect via
 * CommentNode$AjcClosure1. The body turns null into an empty string, and toString turns an empty
 * string into the generic Comment label.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.CommentCard;
import gui.tools.LanguagePack;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommentNode extends AbstractProgramNode implements com.ur.polyscope.program.nodes.CommentNode, CommandPanelProvider {

    private String commentString = ""; // cannot set to null

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    @Inject
    public CommentNode() {
        setNodeTypeName(LanguagePack.getCommandNamesResource().Comment());
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter out) {
        scriptBegin(out);
        // The label is written before the comment text, and the text comes from toString, so an
        // empty comment appears as the Comment label.
        out.writeProgramLabel(this);
        out.comment(toString());
        scriptEnd(out);
        return out;
    }

    @Override
    public Class<? extends CommandPanel<CommentNode>> getCardClass() {
        return CommentCard.class;
    }

    /**
     * A comment never blocks a program from being defined, whatever its text.
     */
    @Override
    public boolean isUndefined() {
        return false;
    }

    public String getCommentString() {
        return commentString;
    }

    @ProgramNodeChange
    public void setCommentString(String commentString) {
        // the change is routed through the undo/redo aspect
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, commentString);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        Object[] state = new Object[] {this, commentString, point};
        aspect.aroundAnnotatedMethod(new CommentNode$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public String toString() {
        // Example: "pick part" is shown as 'pick part', while "" is shown as the translated
        // Comment name.
        return (commentString.equals("") ? LanguagePack.getCommandNamesResource().Comment() : "'" + commentString + "'");
    }

    /**
     * Null is turned into "" before the comparison. Setting null on an empty comment therefore
     * changes nothing and sends no text-change notification.
     */
    static final void setCommentString_aroundBody0(CommentNode ajc$this, String commentString, JoinPoint point) {
        if (commentString == null) {
            commentString = "";
        }
        if (!EqualsUtil.equals(ajc$this.commentString, commentString)) {
            ajc$this.commentString = commentString;
            ajc$this.textHasChanged();
        }
    }

    /**
     * Runs in the static block, so the setter's join point always has its static part.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CommentNode.java", CommentNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setCommentString", "gui.program.CommentNode", "java.lang.String",
                "commentString", "", "void"), 50);
    }

}
