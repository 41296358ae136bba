/*
 * Lets contributed program node factories be registered with a host.
 */
package gui.polyscope.program;

import com.ur.view.polyscope.module.programs.ProgramModule;

public interface ProgramFactorySite {
    void addProgramNodeFactory(ProgramModule.ContributableProgramNodeFactory factory);

}
