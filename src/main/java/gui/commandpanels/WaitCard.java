/*
 * Abstract base for the wait command card, bound to WaitNode. It only defines public name strings
 * and sets the panel's name, leaving layout and node updates to subclasses. The first six names
 * end in a fixed ".waitCard" suffix.
 */
package gui.commandpanels;

import com.ur.view.program.CommandPanel;

import gui.program.WaitNode;

import javax.inject.Inject;

public abstract class WaitCard extends CommandPanel<WaitNode> {
	public final static String NO_WAIT = "noWait.waitCard";
	public final static String WAIT_ON_DIGITAL_INPUT = "waitOnDigitalInput.waitCard";
	public final static String WAIT_ON_ANALOG_INPUT = "waitOnAnalogInput.waitCard";
	public final static String WAIT_ON_EXPRESSION = "waitOnExpressoin.waitCard";
	public final static String SELECT_DIGITAL_INPUT = "selectDigitalInput.waitCard";
	public final static String SELECT_ANALOG_INPUT = "selectAnalogInput.waitCard";
	/**
	 * These last three names append the fully qualified class name rather than a fixed suffix.
	 */
	public final static String WAIT_TIME = "waitTime." + WaitCard.class.getName();
	public final static String INPUT_WAIT_TIME_IN_SECONDS = "inputWaitTimeInSeconds." + WaitCard.class.getName();
	public final static String INPUT_WAIT_EXPRESSION = "inputWaitExpression." + WaitCard.class.getName();


	@Inject
	protected WaitCard() {
		super(WaitNode.class);
		// Every subclass panel gets this fixed name.
		setName("TriggerCard");
	}
}
