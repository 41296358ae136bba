/*
 * Builds the singleton top-level view: the injected MainPanel is the content, the header sits at
 * the north edge and the program control bar is the footer. The main panel is also handed to
 * DashBoard to handle auto-move flips.
 */
package gui.main;

import com.ur.swing.BaseView;
import com.ur.swing.extensible.ExtensionPoint;

import gui.polyscope.DashBoard;
import gui.polyscope.ProgramControlBar;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@ExtensionPoint("PolyScope")
public class ExtensibleMainPanel extends BaseView {

    private final MainPanel panel;

    @Inject
    public ExtensibleMainPanel(MainPanel defaultMainPanel, MainHeader header, ProgramControlBar footer) {
        panel = defaultMainPanel;
        setContent(defaultMainPanel);
        add(header, BorderLayout.NORTH);
        setFooter(footer);
        DashBoard.setFlipManagerToHandleAutoMove(defaultMainPanel);
    }

    /** gets the main panel
     * 
     * @return the main panel
     */
    public MainPanel getPanel() {
        return panel;
    }
    
}
