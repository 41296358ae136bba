/*
 * Checks English texts from the language pack: a typed text resource, the default waypoint name
 * and a lookup by key.
 */
package gui.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LanguagePackTest {

    @Test
    public void screensGetTheirTextsInTheLanguageOfTheSettings() {
        assertEquals("Close", LanguagePack.getTextResource().Close());
        assertEquals("Waypoint", LanguagePack.getDefaultWaypointName());
        assertEquals("mm/s", LanguagePack.getText("UNIT_mm_s"));
    }
}
