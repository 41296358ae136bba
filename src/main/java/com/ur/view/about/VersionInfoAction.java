/*
 * Contributes the version panel to the extension point named AboutDialog as a menu entry labelled
 * with the localized Version text; actionPerformed calls the panel's update, which starts a new
 * read only when no earlier read is pending.
 */
package com.ur.view.about;

import com.ur.i18n.TextResource;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.AbstractAction;

@Extension("AboutDialog")
public class VersionInfoAction extends AbstractAction implements MenuExtension {
    private final VersionInfoPanel versionInfoPanel;

    @Inject
    public VersionInfoAction(TextResource textResource, VersionInfoPanel versionInfoPanel) {
        this.versionInfoPanel = versionInfoPanel;

        putValue(NAME, textResource.Version());
        putValue("InternalName", "VersionInfoAction");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // performed each time the About dialog opens: the panel reads the versions again
        versionInfoPanel.update();
    }

    @Override
    public MenuExtension.MenuContribution create() {
        return new ComponentMenuContribution(versionInfoPanel, this, "");
    }
}
