/*
 * Access to the current program tree: its root node, the selected node, and loading a program file
 * without the kinematic check.
 */
package gui.installation.services;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.ProgramRootNode;

import java.io.File;

public interface ProgramLookupService {

    ProgramRootNode getProgramRootNode();

    AbstractProgramNode getSelectedNode();

    void setSelectedNode(AbstractProgramNode toSelect);

    boolean loadWithoutKinematicChecking(File file);

}
