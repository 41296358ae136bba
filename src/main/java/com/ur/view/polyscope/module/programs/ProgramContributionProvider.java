/*
 * Contract for the single point through which nodes from a registered program module are offered
 * to program factories and read from or written to persisted programs.
 */
package com.ur.view.polyscope.module.programs;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.polyscope.program.ProgramFactorySite;
import gui.program.ContributableProgramNode;

public interface ProgramContributionProvider {
    public void registerModule(ProgramModule module);

    public ContributableProgramNode unmarshal(PersistReader reader);
    public void marshal(ContributableProgramNode contributableProgramNode, PersistWriter writer);

    void contributeToProgramFactory(ProgramFactorySite programFactorySite);
}
