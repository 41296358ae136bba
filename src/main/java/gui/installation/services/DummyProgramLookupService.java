/*
 * Implements ProgramLookupService around one root node fixed at construction, with no selection
 * tracking and no file loading.
 */
package gui.installation.services;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.ProgramRootNode;

import java.io.File;

public class DummyProgramLookupService implements ProgramLookupService {

    private ProgramRootNode programRootNode;

    public DummyProgramLookupService(ProgramRootNode programRootNode) {
        this.programRootNode = programRootNode;
    }

    @Override
    public ProgramRootNode getProgramRootNode() {
        return programRootNode;
    }

    @Override
    public AbstractProgramNode getSelectedNode() {
        // Always reports no selection, and setSelectedNode discards its argument, so a selection
        // set here is never read back.
        return null;
    }

    @Override
    public void setSelectedNode(AbstractProgramNode toSelect) {
    }

    @Override
    public boolean loadWithoutKinematicChecking(File file) {
        // Reports success without touching the file, and the root node stays the one given to the
        // constructor.
        return true;
    }
}
