/*
 * Contributes the runtime-environment pane, titled by textResource.runtimeEnvironment, to the
 * About dialog. It wraps the injected technical info panel as is, without a locateBefore
 * placement. Its actionPerformed is empty, so the panel is not rebuilt when the dialog runs this
 * action before creating the pane.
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
public class TechnicalInfoAction extends AbstractAction implements MenuExtension {

    private final TechnicalInfoPanel technicalInfoPanel;

    @Inject
    public TechnicalInfoAction(TextResource textResource, TechnicalInfoPanel technicalInfoPanel) {
        this.technicalInfoPanel = technicalInfoPanel;
        putValue(Action.NAME, textResource.runtimeEnvironment());
        putValue("InternalName", "TechnicalInfoAction");
    }

    @Override
    public MenuContribution create() {
        return new ComponentMenuContribution(technicalInfoPanel, this, "");
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }
}
