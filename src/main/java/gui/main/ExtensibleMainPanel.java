package gui.main;

import com.ur.swing.BaseView;
import com.ur.swing.extensible.ExtensionPoint;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@ExtensionPoint("PolyScope")
public class ExtensibleMainPanel extends BaseView {

    private final MainPanel panel;

    @Inject
    public ExtensibleMainPanel(MainPanel defaultMainPanel) {
        panel = defaultMainPanel;
        setContent(defaultMainPanel);
    }

    /** gets the main panel
     * 
     * @return the main panel
     */
    public MainPanel getPanel() {
        return panel;
    }
    
}
