/*
 * Gives the main panel as the flip manager of the main screen.
 */
package gui.main;

import com.ur.swing.FlipManager;
import com.ur.swing.FlipManagerProvider;

import javax.inject.Inject;
import javax.inject.Provider;

public class MainFlipManagerProvider implements FlipManagerProvider {

    private final Provider<MainPanel> mainPanel;

    @Inject
    public MainFlipManagerProvider(Provider<MainPanel> mainPanel) {
        this.mainPanel = mainPanel;
    }

    @Override
    public FlipManager get() {
        return mainPanel.get();
    }
}
