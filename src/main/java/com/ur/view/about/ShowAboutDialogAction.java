/*
 * Opens the About dialog as a set of panes supplied by extensions. Extensions register through
 * addMenuItem. Each time the action fires, the contributions are sorted by priority, and each
 * one's action is run and its component built. Each component is wrapped in a padded, sized panel,
 * and the panes are passed to a multi-pane information dialog with a Close button.
 */
package com.ur.view.about;

import com.ur.i18n.TextResource;
import com.ur.resources.ViewImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.BaseView;
import com.ur.swing.dialog.InformationMessage;
import com.ur.swing.dialog.MultiPaneMessagePanelFactory;
import com.ur.swing.dialog.OkCancelDialogListener;
import com.ur.swing.extensible.ExtensionPoint;
import com.ur.swing.extensible.Menu;
import com.ur.swing.extensible.MenuExtension;
import com.ur.view.DialogWithName;

import gui.tools.URDialogCreator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

@Singleton
@ExtensionPoint("AboutDialog")
public class ShowAboutDialogAction extends AbstractActionDefinition implements Menu {

    private final TextResource textResource;
    private final MultiPaneMessagePanelFactory factory;
    private final URDialogCreator dialogCreator;
    public static final String ABOUT_DIALOG_BUTTON = "ABOUT_DIALOG_BUTTON";
    /**
     * Holds the registered contributions; the list is sorted in place each time the dialog opens.
     */
    private final List<MenuExtension.MenuContribution> menuContributionList = new ArrayList<>();

    @Inject
    public ShowAboutDialogAction(TextResource textResource, MultiPaneMessagePanelFactory factory, URDialogCreator dialogCreator) {
        this.textResource = textResource;
        this.factory = factory;
        this.dialogCreator = dialogCreator;
        // The white and black icons, the label, the popup-menu-item function and the internal name
        // are stored as action values for the menu that renders this action.
        putValue(Action.SMALL_ICON, ViewImageResource.aboutWhite());
        putValue("SelectedSmallIcon", ViewImageResource.aboutBlack());
        putValue(Action.NAME, textResource.About());
        putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
        putValue("InternalName", ABOUT_DIALOG_BUTTON);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        List<MultiPaneMessagePanelFactory.Pane> panes = new ArrayList<>();
        // Sorts by ascending priority, so lower values become earlier panes; ties keep
        // registration order because List.sort is stable.
        menuContributionList.sort(Comparator.comparingInt(MenuExtension.MenuContribution::getPriority));
        for (MenuExtension.MenuContribution menuContribution : menuContributionList) {
            panes.add(initializeMenuContribution(menuContribution, e));
        }

        final InformationMessage message = new InformationMessage(DialogWithName.ABOUT.getName(), textResource.About(), "", textResource.Close());
        dialogCreator.showMultiPaneInformationDialog(factory, message, panes, createDialogListener());
    }

    /**
     * Runs the contribution's action before creating its component; AboutInfoAction rebuilds its
     * panel there, while TechnicalInfoAction does nothing. The created component must be a
     * BaseView, or the cast fails. The pane title is the action's NAME value.
     */
    private MultiPaneMessagePanelFactory.Pane initializeMenuContribution(MenuExtension.MenuContribution menuContribution, ActionEvent e) {
        Action contributionAction = menuContribution.contribution;
        contributionAction.actionPerformed(e);

        BaseView baseView = (BaseView) menuContribution.createComponent(contributionAction);
        String title = (String) contributionAction.getValue(Action.NAME);
        return createPane(title, baseView);
    }

    /**
     * The listener takes no action: OK delegates to cancel, which is empty.
     */
    private OkCancelDialogListener createDialogListener() {
        return new OkCancelDialogListener() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked() {
                onCancelClicked();
            }
        };
    }

    private MultiPaneMessagePanelFactory.Pane createPane(String title, BaseView infoPanel) {
        infoPanel.setVisible(true);
        JPanel wrapper = new JPanel(new BorderLayout());
        wrapper.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // If the look and feel defines no AboutPane.dimensions, getDimension returns null and the
        // wrapper's size comes from its layout.
        Dimension dimension = UIManager.getDimension("AboutPane.dimensions");
        wrapper.setPreferredSize(dimension);
        wrapper.add(infoPanel, BorderLayout.CENTER);
        return new MultiPaneMessagePanelFactory.Pane(title, wrapper);
    }

    @Override
    public void addMenuItem(MenuExtension.MenuContribution menuContribution) {
        menuContributionList.add(menuContribution);
    }
}
