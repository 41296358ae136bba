/*
 * Serves program lookups from the program DashBoard currently holds and reads it again on every
 * call, so a newly set program is seen at once. Selection reads and writes go through the root's
 * ProgramSelectionModel component, and each method handles a null root. Loading swaps the program
 * on DashBoard while popups are suppressed. The class also supplies the starting node's title for
 * StartingNodeTitle.
 */
package gui.installation.services;

import com.ur.i18n.TextResource;
import com.ur.lang.Defense;
import com.ur.move.StartingNodeTitle;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.util.logging.Log;

import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;
import gui.program.ProgramRootNodeLoad;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramLookupServiceImpl implements ProgramLookupService, StartingNodeTitle {
    private final TextResource textResource;

    @Inject
    public ProgramLookupServiceImpl(TextResource textResource) {
        this.textResource = textResource;
    }

    @Override
    public ProgramRootNode getProgramRootNode() {
        return DashBoard.getProgram();
    }

    @Override
    public AbstractProgramNode getSelectedNode() {
        // With no program loaded, the selection is null.
        if (getProgramRootNode() != null) {
            return getProgramRootNode().getComponent(ProgramSelectionModel.class).getCurrentNode();
        }

        return null;
    }

    @Override
    public void setSelectedNode(AbstractProgramNode toSelect) {
        // A null node is rejected even when no program is loaded; with a non-null node and no
        // program, the call does nothing.
        Defense.notNull(toSelect, "Cannot set selected node to null");
        if (getProgramRootNode() != null) {
            getProgramRootNode().getComponent(ProgramSelectionModel.class).setSelected(toSelect);
        }
    }

    @Override
    public boolean loadWithoutKinematicChecking(File file) {
        // Suppresses popups while the program is loaded
        DashBoard.autoLoadingNoPopups = true;
        // The finally block clears the popup flag on every exit path, including a null load result
        // and exceptions.
        try {
            // Before loading, selection moves to the current program's main node, if a program
            // exists.
            selectMainNodeOfCurrentProgram();
            ProgramRootNode program = ProgramRootNodeLoad.loadWithOutKinematicCheck(file);

            // On a null result, DashBoard keeps its current program and the method reports
            // failure.
            if (program == null) {
                Log.error("Load without kinematic check returned null");
                return false;
            }
            DashBoard.setProgram(program);
        } finally {
            DashBoard.autoLoadingNoPopups = false;
        }
        return true;
    }

    private void selectMainNodeOfCurrentProgram() {
        ProgramRootNode currentProgram = getProgramRootNode();
        if (currentProgram != null) {
            setSelectedNode(currentProgram.getMainProgram());
        }
    }

    @Override
    public String getStartingNodeTitle() {
        // Returns an empty string when no program is loaded.
        if (getProgramRootNode() == null) {
            return "";
        }
        AbstractProgramNode node = getProgramRootNode().getStartingNode();
        // Identity check: the main program shows its own text, while any other starting node gets
        // a line-position title built from its id and text.
        if (node == getProgramRootNode().getMainProgram()) {
            return node.toString();
        }
        return textResource.linePositionTitle(node.getId(), node.toString());
    }
}
