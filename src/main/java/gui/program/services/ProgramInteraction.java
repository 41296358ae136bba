/*
 * Read-only view of the current program's save state, name and run state.
 */
package gui.program.services;

import com.ur.polyscope.program.monitor.ProgramState;

public interface ProgramInteraction { public boolean isProgramSaved(); public String getName(); public ProgramState getUserProgramState(); }
