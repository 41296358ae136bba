/*
 * Keeps one flag in tooltip.properties: whether the freedrive button info tooltip is shown. All
 * instances share a single static settings object. A read returns true when the key is absent, and
 * each change is written to storage at once.
 */
package gui.polyscope;

import com.ur.lang.persist.WriteableModuleSettings;
import com.ur.util.logging.Log;

import java.io.IOException;

public class DoNotShowAgainToolTipSettings {

	private static final String FREEDRIVE_BUTTON_INFO = "showFreedriveButtonInfo";
	
	
	private static WriteableModuleSettings settings = new WriteableModuleSettings("tooltip.properties");
	
	public boolean showFreedriveInfo() {
		return settings.properties().getBoolean(FREEDRIVE_BUTTON_INFO, true);
	}
	
	/**
	 * The property changes in memory before writing, so a failed write is only logged and the new
	 * value stays in effect. A null argument throws NullPointerException on unboxing.
	 */
	public void setFreedriveInfo(Boolean showFreedriveInfo) {
		settings.properties().setProperty(FREEDRIVE_BUTTON_INFO, Boolean.toString(showFreedriveInfo));
		try {
			settings.write();
		} catch (IOException e) {
			Log.error("Freedrive tooltip settings will not be saved!");
		} 
	}
}
