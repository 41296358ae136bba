/*
 * Defines a program folder node with an editable name and a flag that hides its subtree. setName
 * and setKeepHidden each pass their argument to ProgramUndoRedoAspect's around advice through a
 * closure. The closure then calls the matching static body, which changes the field only when the
 * value differs. setSubtreeHidden and isSubtreeHidden forward to the keepHidden accessors. While
 * the flag is set, the node reports itself as not expandable.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.FolderCard;
import gui.tools.LanguagePack;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class FolderNode extends AbstractProgramNode implements
	CommandPanelProvider, Cloneable, HideableNode,
	com.ur.polyscope.program.nodes.FolderNode {
    private static final long serialVersionUID = 22218L;

    /**
     * Defaults to the localized folder label.
     */
    private String name = LanguagePack.getCommandNamesResource().Folder();
    private boolean keepHidden = false;
    /**
     * Static join-point parts for setName and setKeepHidden, filled in by ajc$preClinit in the
     * static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
	ajc$preClinit();
    }

    @Inject
    public FolderNode() {
	super(new ProgramNodeTypeImpl(true, true));

	setNodeTypeName(LanguagePack.getCommandNamesResource().Folder());
    }

    @Override
    public String getName() {
	return name;
    }

    @Override
    @ProgramNodeChange
    public void setName(String name) {
	JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, name);
	ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
	Object[] state = new Object[] { this, name, point };
	aspect.aroundAnnotatedMethod(new FolderNode$AjcClosure1(state)
		.linkClosureAndJoinPoint(69648));
    }

    public void setSubtreeHidden(boolean hidden) {
	setKeepHidden(hidden);
    }

    public boolean isSubtreeHidden() {
	return getKeepHidden();
    }

    @Override
    public boolean getKeepHidden() {
	return this.keepHidden;
    }

    @Override
    @ProgramNodeChange
    public void setKeepHidden(boolean keepHidden) {
	JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, Conversions.booleanObject(keepHidden));
	ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
	// The boolean is boxed so it can sit in the Object[] state; FolderNode$AjcClosure3 unboxes it
	// again.
	Object[] state = new Object[] { this, Conversions.booleanObject(keepHidden), point };
	aspect.aroundAnnotatedMethod(new FolderNode$AjcClosure3(state)
		.linkClosureAndJoinPoint(69648));
    }

    @Override
    public Class<? extends CommandPanel<FolderNode>> getCardClass() {
	return FolderCard.class;
    }

    @Override
    public FolderNode clone() {
	// Work perfectly because only contains non-mutable fields
	return (FolderNode) super.clone();
    }

    @Override
    public String toString() {
	// An empty name falls back to the localized folder label, so the tree never shows a blank
	// entry.
	return name.equals("") ? LanguagePack.getCommandNamesResource()
		.Folder() : name;
    }

    @Override
    public boolean isTreeExpandable() {
	return keepHidden ? false : true;
    }

    static final void setName_aroundBody0(FolderNode ajc$this, String name, JoinPoint point) {
	// A null name is stored as "", which keeps name non-null for toString and getName.
	if (name == null) {
	    name = "";
	}
	if (!EqualsUtil.equals(ajc$this.name, name)) {
	    ajc$this.name = name;
	    ajc$this.textHasChanged();
	}
    }

    static final void setKeepHidden_aroundBody2(FolderNode ajc$this, boolean keepHidden, JoinPoint point) {
	// Unlike setName, a change here does not call textHasChanged.
	if (keepHidden != ajc$this.keepHidden) {
	    ajc$this.keepHidden = keepHidden;
	}
    }

    private static void ajc$preClinit() {
	// Registers the setName and setKeepHidden signatures as static join-point parts, each with one
	// parameter and a void return.
	Factory factory = new Factory("FolderNode.java", FolderNode.class);
	ajc$tjp_0 = factory.makeSJP("method-execution",
		factory.makeMethodSig("1", "setName", "gui.program.FolderNode", "java.lang.String", "name", "", "void"),
		33);
	ajc$tjp_1 = factory.makeSJP("method-execution",
		factory.makeMethodSig("1", "setKeepHidden", "gui.program.FolderNode", "boolean", "keepHidden", "",
			"void"), 60);
    }

}
