package com.ur.view.program;

import com.ur.polyscope.scriptwriter.ScriptWriter;

import gui.program.ProgramRootNode;

public interface PlayProgramListener {
	
	/**
	 * This method will be called when the preparation for playing a robot program begins
	 */
	public void preparingPlay(ProgramRootNode program);
	
    /**
     * This method will be called when a program is about to start playing.
     */
    public void playing(ProgramRootNode program, ScriptWriter writer);
}
