/*
 * Exposes the program's run state as three yes/no queries plus pause and stop, with
 * DashboardWrapper answering each by delegating to the static DashBoard methods.
 */
package gui.program.services;

import com.ur.polyscope.program.monitor.ProgramState;

import gui.polyscope.DashBoard;

public interface ProgramStateService
{
	boolean isPlaying();
	
	boolean isStopped();
	
	boolean isPaused();
	
	void pause();
	
	void stop();
	
	public class DashboardWrapper implements ProgramStateService
	{

		@Override
		public boolean isPlaying() 
		{
			// Each query reads the state afresh, so consecutive queries can disagree if the state
			// changes between them.
			if(DashBoard.getProgramState() == ProgramState.PLAYING)
				return true;
			
			return false;
		}

		@Override
		public boolean isStopped()
		{
			if(DashBoard.getProgramState() == ProgramState.STOPPED)
				return true;
			
			return false;
		}

		@Override
		public boolean isPaused()
		{
			if(DashBoard.getProgramState() == ProgramState.PAUSED)
				return true;
			
			return false;
		}

		@Override
		public void pause() 
		{
			DashBoard.pauseProgram();
		}

		@Override
		public void stop() 
		{
			DashBoard.stopProgram();
		}
		
	}
}
