/*
 * Answers questions about the program from the save service and from the dashboard's current
 * program.
 */
package gui.program.services;

import com.ur.polyscope.program.monitor.ProgramState;

import gui.polyscope.DashBoard;
import gui.polyscope.SaveProgramService;

import javax.inject.Inject;

class ProgramInteractionImpl implements ProgramInteraction {
	private SaveProgramService saveProgramService;

	@Inject
	ProgramInteractionImpl(SaveProgramService saveProgramService) {
		this.saveProgramService = saveProgramService;
	}

	public boolean isProgramSaved() {
		return !saveProgramService.hasChanges();
	}

	public String getName() {
		// Null when no program is open; the .urp extension is added only after the program has
		// been saved, otherwise the bare name is returned.
		return DashBoard.getProgram() == null ? null
				: DashBoard.getProgram().hasBeenSaved() ? DashBoard.getProgram()
						.getName() + ".urp" : DashBoard.getProgram().getName();
	}

	public ProgramState getUserProgramState() {
		return DashBoard.getUserProgramState();
	}

}
