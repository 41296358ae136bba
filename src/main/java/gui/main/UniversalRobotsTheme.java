/*
 * Supplies an Ocean-based Swing theme. The font for control text depends on the interface language
 * returned by Settings.getLanguage(). User-entered text always gets a bold 14-point DialogInput
 * font.
 */
package gui.main;

import com.ur.view.Settings;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.OceanTheme;

public class UniversalRobotsTheme extends OceanTheme {

	@Override
	public String getName() {
		return "Universal Robots Theme";
	}
	
	@Override
	public FontUIResource getControlTextFont() {
		// The listed European languages get bold 12-point Dialog. Chinese gets bold 14-point
		// WenQuanYi Micro Hei. Any other language falls through to bold 14-point Dialog.
		switch (Settings.getLanguage()) {
			case nl:
			case it:
			case no:
			case sv:
			case es:
			case fr:
			case de:
				return new FontUIResource("Dialog", Font.BOLD, 12);
			case zh:
				return new FontUIResource("WenQuanYi Micro Hei", Font.BOLD, 14);
			default:
				return new FontUIResource("Dialog", Font.BOLD, 14);
		}
	}
	
	@Override
	public FontUIResource getUserTextFont() {
	
		return new FontUIResource("DialogInput", Font.BOLD, 14);
	
	}
}
