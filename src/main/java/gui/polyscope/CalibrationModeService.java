/*
 * Holds one injectable, application-wide calibration mode that starts as NO_CALIBRATION_MODE.
 */
package gui.polyscope;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CalibrationModeService {

	public enum CalibrationMode {
		NO_CALIBRATION_MODE,
		CALIBRATION_MODE
	}
	
	private CalibrationMode mode = CalibrationMode.NO_CALIBRATION_MODE;
	
	@Inject
	public CalibrationModeService() { }
	
	
	public CalibrationMode getMode() {
		return this.mode;
	}
	
	/**
	 * Replaces the mode with no check, so a later getMode returns exactly the last value passed,
	 * including null.
	 */
	public void setMode(CalibrationMode newMode) {
		this.mode = newMode;
	}
}
