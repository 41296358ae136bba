/*
 * Contributes the general about panel as a pane of the About dialog, placed through
 * MenuContribution.locateBefore with 1000. create builds the panel to supply its component.
 * actionPerformed, which the dialog runs before creating each pane, rebuilds the panel so it
 * reflects the contributions registered at that time.
 */
package com.ur.view.about;

import com.ur.i18n.TextResource;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.Action;

@Extension("AboutDialog")
public class AboutInfoAction extends AbstractAction implements MenuExtension {

    private final AboutInfoPanel aboutInfoPanel;

    @Inject
    public AboutInfoAction(TextResource textResource, AboutInfoPanel aboutInfoPanel) {
        this.aboutInfoPanel = aboutInfoPanel;
        putValue(Action.NAME, textResource.general());
        putValue("InternalName", "AboutInfoAction");
    }

    @Override
    public MenuContribution create() {
        ComponentMenuContribution contribution = new ComponentMenuContribution(aboutInfoPanel.initComponents(), this, "");
        return MenuContribution.locateBefore(1000, contribution);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        aboutInfoPanel.initComponents();
    }
}
