/*
 * A program node that moves the robot to the Safe Home joint position stored in the installation's
 * SafeHomeSettings, looking that component up on every call rather than keeping a copy. Script
 * generation emits a single movej driven either by joint speed and acceleration or by a motion
 * time, chosen by advancedPositionOptionType, which getHomeNodeType and setHomeNodeType translate
 * to and from HomeNodeType. Whether the node is undefined depends on both the installation setting
 * and the safety configuration's Safe Home state. A listener registered at construction receives
 * home or Safe Home change events for this node.
 */
package gui.program;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.home.HomeNode;
import com.ur.polyscope.program.nodes.home.HomeNodeType;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.nodes.move.Positional;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.safety.SafeHomeConfigurationFacade;
import com.ur.util.event.EventManager;
import com.ur.view.polyscope.persistence.installation.safehome.SafeHomeSettings;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.SafeHomeCard;
import gui.installation.HomeOrSafeHomeChangedListener;
import gui.tools.LanguagePack;

import javax.inject.Inject;

public class SafeHomeNode extends AbstractProgramNode implements Positional,
		CommandPanelProvider, HomeNode {

	private final SafeHomeConfigurationFacade safeHomeConfigurationFacade;

	private double jointAcceleration;
	private double jointSpeed;
	private final InstallationComponentLookup robotInstallationLookupService;
	/**
	 * Only read when the TIME option is selected; in that mode the speed and acceleration fields
	 * are ignored, and the reverse holds for SPEED_AND_ACCELERATION.
	 */
	private double nextMotionTime = 2.0;
	private AdvancedPositionOptionType advancedPositionOptionType = AdvancedPositionOptionType.SPEED_AND_ACCELERATION;

	@Inject
	public SafeHomeNode(InstallationComponentLookup robotInstallationLookupService,
						SafeHomeConfigurationFacade safeHomeConfigurationFacade,
						JointConfigurationSettings jointConfigurationSettings,
						EventManager eventManager) {

		this.robotInstallationLookupService = robotInstallationLookupService;
		this.safeHomeConfigurationFacade = safeHomeConfigurationFacade;


		// Seeded from the joint configuration defaults so a newly created node can generate a
		// valid move before the user edits any values.
		this.jointAcceleration = jointConfigurationSettings.getAJointDefault();
		this.jointSpeed = jointConfigurationSettings.getVJointDefault();

		// The node is passed both as the owner of the registration and to the listener
		// implementation, which is how change events reach this particular node.
		eventManager.addWeakListener(this,
				HomeOrSafeHomeChangedListener.class, new SafeHomeChangedListenerImpl(this));
	}

	private SafeHomeSettings getSafeHomeSettings() {
		return robotInstallationLookupService.getComponent(SafeHomeSettings.class);
	}

	/**
	 * Compares the position held in the installation settings against the safety configuration's
	 * Safe Home.
	 */
	public boolean isSyncedToSafety(){
		return safeHomeConfigurationFacade.isSafeHomeSyncedToHome(getSafeHomeSettings().getPosition());
	}

	public int[] getSafeHomeOutputs(){
		return safeHomeConfigurationFacade.getSafeHomeOutputs();
	}

	public boolean isSafeHomeAssignedToOutputs(){
		return safeHomeConfigurationFacade.isSafeHomeAssignedToOutputs();
	}


	@Override
	public boolean isUndefined() {
		// It's undefined if disabled or not synced if enabled.
		if(getSafeHomeSettings().isEnabled()){
			// Don't care if sync state out if not enabled on the safety side.
			if(safeHomeConfigurationFacade.isSafeHomeEnabled()){
				return !isSyncedToSafety();
			}else{
				return false;
			}
		}else{
			return true;
		}
	}

	public boolean isSafetyEnabled(){
		return safeHomeConfigurationFacade.isSafeHomeEnabled();
	}

	@Override
	public JointPositionVector getActualJointPositionVector() {
		return getSafeHomeSettings().getPosition();
	}

	@Override
	public PositionNodeType getPositionNodeType() {
		return PositionNodeType.FIXED;
	}

	@Override
	public Class<? extends CommandPanel<? extends AbstractProgramNode>> getCardClass() {
		return SafeHomeCard.class;
	}

	@Override
	public ScriptWriter generateScriptCode(ScriptWriter scriptWriter) {
		this.scriptBegin(scriptWriter);
		scriptWriter.writeProgramLabel(this);
		// Any option value other than the two handled cases writes the label and block markers
		// without a movement.
		switch(advancedPositionOptionType){
			case SPEED_AND_ACCELERATION:
				scriptWriter.movej(getSafeHomeSettings().getPosition(), this.jointAcceleration, this.jointSpeed);
				break;
			case TIME:
				scriptWriter.movej(getSafeHomeSettings().getPosition(), nextMotionTime);
				break;
			default:
				break;
		}
		this.scriptEnd(scriptWriter);
		return scriptWriter;
	}

	public AdvancedPositionOptionType getAdvancedPositionOptionType() {
		return advancedPositionOptionType;
	}

	@ProgramNodeChange
	public void setAdvancedPositionOptionType(AdvancedPositionOptionType advancedPositionOptionType) {
		this.advancedPositionOptionType = advancedPositionOptionType;
	}

	public double getMotionTime() {
		return nextMotionTime;
	}

	@ProgramNodeChange
	public void setMotionTime(double nextMotionTime) {
		this.nextMotionTime = nextMotionTime;
	}

	/**
	 * Maps the internal option to the HomeNodeType interface value; any other option value yields
	 * UNDEFINED.
	 */
	public HomeNodeType getHomeNodeType() {
		HomeNodeType homeNodeType;
		switch(advancedPositionOptionType){

			case SPEED_AND_ACCELERATION:
				homeNodeType = HomeNodeType.SPEED_AND_ACCELERATION;
				break;
			case TIME:
				homeNodeType = HomeNodeType.TIME;
				break;
			default:
				homeNodeType = HomeNodeType.UNDEFINED;
		}
		return homeNodeType;
	}

	public void setHomeNodeType(HomeNodeType homeNodeType) {
		switch(homeNodeType){
			case SPEED_AND_ACCELERATION:
				setAdvancedPositionOptionType(AdvancedPositionOptionType.SPEED_AND_ACCELERATION);
				break;
			case TIME:
				setAdvancedPositionOptionType(AdvancedPositionOptionType.TIME);
				break;
			default:
				break;
		}
	}

	public double getSpeed() {
		return jointSpeed;
	}

	@ProgramNodeChange
	public void setSpeed(double speed) {
		this.jointSpeed = speed;
	}

	public double getAcceleration() {
		return jointAcceleration;
	}

	@ProgramNodeChange
	public void setAcceleration(double acceleration) {
		this.jointAcceleration = acceleration;
	}

	/**
	 * Returns the same position as getActualJointPositionVector, read from the installation on
	 * each call.
	 */
	public JointPositionVector getJointPositionVector() {
		final JointPositionVector jpv = robotInstallationLookupService.getComponent(SafeHomeSettings.class).getPosition();
		return jpv;
	}

	@Override
	public String toString() {
		// The short safety description is appended, after a space, only when Safe Home is enabled
		// in the safety configuration.
		return LanguagePack.getCommandNamesResource().Home() + (isSafetyEnabled() ? " " + LanguagePack.getCommandNamesResource().safeHomeSafetyConfiguredShortDesc() : "");
	}
}
