/*
 * Adds the legal notice panel to the about dialog as a menu extension. The constructor builds the
 * panel and names the action, and create() wraps that same panel in a contribution placed last.
 * Firing the action itself does nothing; it only carries the panel and its label.
 */
package com.ur.view.action;

import com.ur.i18n.TextResource;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * A special action for Legal Details, its sole function is to add the legal notice panel as an extension to the
 * AboutDialog.
 */
@Extension("AboutDialog")
public class LegalNoticeAction extends AbstractAction implements MenuExtension {
    private final LegalNoticePanel legalNoticePanel;

    @Inject
    public LegalNoticeAction(final TextResource textResource, final LegalNoticePanel legalNoticePanel) {
        this.legalNoticePanel = legalNoticePanel;
        // Components are built once per action instance here, so each contribution from create()
        // reuses this already laid-out panel.
        legalNoticePanel.initComponents();

        putValue(Action.NAME, textResource.legalTab());
        putValue("InternalName", "LegalNoticeAction");
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
    }

    @Override
    public MenuContribution create() {
        final ComponentMenuContribution menuContribution = new ComponentMenuContribution(legalNoticePanel, this, "");

        return MenuContribution.locateLast(menuContribution);
    }
}
