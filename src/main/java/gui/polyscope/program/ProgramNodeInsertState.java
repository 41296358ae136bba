package gui.polyscope.program;

import javax.inject.Singleton;
import javax.swing.tree.MutableTreeNode;

@Singleton
public class ProgramNodeInsertState {
	private boolean isUndefinedVetoed;

	/**
	 * The node which has vetoed, used later on to cancel veto if the same node calls back
	 */
	private MutableTreeNode vetoer;

	public boolean isUndefinedVetoed() {
		return isUndefinedVetoed;
	}
	
	public void vetoCallsToIsUndefined(MutableTreeNode vetoer) {
		// Don't overwrite veto if another one is active. It should be cancelled
		// by the same vetoer anyway.
		if (this.vetoer == null) {
			this.vetoer = vetoer;
			isUndefinedVetoed = true;
		}
	}
	
	// Can only be cancelled by the node which vetoed.
	public boolean cancelVetoForCallsToIsUndefined(MutableTreeNode canceller) {
		if (vetoer == canceller) {
			isUndefinedVetoed = false;
			vetoer = null;
			return true;
		}
		return false;
	}
}
