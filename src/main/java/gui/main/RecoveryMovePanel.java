/*
 * Shows the robot's master safety mode as a colored heading, driven by robot state events. The
 * constructor registers a listener, and that listener rewrites the label only when the mode
 * differs from the last one seen; unregisterListeners removes it.
 */
package gui.main;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.swing.HTML;
import com.ur.view.constants.dev.SafetyMode;

import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.swing.JLabel;

/**
 * Panel showing the current safety mode (normal, reduced or recovery) as a
 * colored heading.
 */
public class RecoveryMovePanel extends CardPanel {
	
	public final static String RECOVERY_MODE = HTML.fontColor("RED",
			LanguagePack.getTextResource().recoveryMode());
	public final static String NORMAL_MODE = HTML.fontColor("GREEN",
			LanguagePack.getTextResource().safetyModeNormal());
	public final static String REDUCED_MODE = HTML.fontColor("GREEN",
			LanguagePack.getTextResource().safetyModeReduced());

	private final JLabel label;

	@Inject
	RecoveryMovePanel() {
		setFlipManager(new FlipManager.DummyFlipManager());
		
		label = new JLabel();
		add(label);
		
		// The listener is registered under this panel, and unregisterListeners removes it by the
		// same panel and listener type.
		EventNotificationService.register(this, RobotStateListener.class, new UpdateLabelOnSafetyModeChange());
	}
	
	
	private void setTextOnLabel(String text){
		// The color-tagged constant is wrapped in h2 and html so JLabel renders it as markup.
		label.setText(HTML.html(HTML.h2(text)));
	}
	
	String getTextOnLabel(){
		return label.getText();
	}
	
	void unregisterListeners(){
		EventNotificationService.unregister(this, RobotStateListener.class);
	}
	
	
	private final class UpdateLabelOnSafetyModeChange implements RobotStateListener {
		/**
		 * Starting at null means any non-null first mode counts as a change and sets the label.
		 */
		SafetyMode currentState = null;
		@Override
		public void updateRobotState(RobotState s) {
			if(s.masterSafetyState != currentState){
				switch(s.masterSafetyState){
				case NORMAL:
					setTextOnLabel(NORMAL_MODE);
					break;
				case REDUCED:
					setTextOnLabel(REDUCED_MODE);
					break;
				case RECOVERY:
					setTextOnLabel(RECOVERY_MODE);
					break;
				default:
					break;
				}
				currentState = s.masterSafetyState;
			}
		}
		
	}
}
