package gui.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** J01: the program started the way its users start it shows the main window with its main panel. */
public class URGUITest {

    @Test
    public void startShowsTheMainWindowWithTheMainPanelAndCreatesTheDefaultInstallation() throws Exception {
        File home = Files.createTempDirectory("urgui").toFile();
        System.setProperty("ur.programs", new File(home, "programs").getPath());

        URGUI.run(null);

        Frame frame = null;
        for (int i = 0; i < 100 && frame == null; i++) {
            for (Frame each : Frame.getFrames()) {
                if (URGUI.URGUI_FRAME.equals(each.getName()) && each.isVisible()) {
                    frame = each;
                }
            }
            Thread.sleep(100);
        }
        assertNotNull("the main window is shown", frame);
        assertNotNull(find(frame, ExtensibleMainPanel.class));
        assertTrue(new File(home, "programs/default.installation").isFile());
        frame.dispose();
    }

    private static Component find(Container container, Class<?> type) {
        for (Component each : container.getComponents()) {
            if (type.isInstance(each)) {
                return each;
            }
            if (each instanceof Container) {
                Component found = find((Container) each, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
