package com.ur.view.about;

import com.ur.swing.BaseView;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.extensible.VerticalPlacementExtension;
import com.ur.view.action.CopyrightPanel;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JComponent;

public class AboutInfoPanel extends BaseView {

    private final ViewContext viewContext;
    private final AboutInfoExtensionPoint aboutInfoExtensionPoint;
    private final Provider<CopyrightPanel> copyrightPanel;

    @Inject
    public AboutInfoPanel(ViewContext viewContext, AboutInfoExtensionPoint aboutInfoExtensionPoint, Provider<CopyrightPanel> copyrightPanelProvider) {
        this.viewContext = viewContext;
        this.aboutInfoExtensionPoint = aboutInfoExtensionPoint;
        this.copyrightPanel = copyrightPanelProvider;
    }

    /**
     * Rebuilds the form on every call with one row per contribution, in priority order. Each row
     * gets a label from the component's "title" client property and the component spanning two
     * columns, which is then made visible. Each component must be a JComponent, or the cast fails.
     * The method also sets a fresh footer from the provider and returns this.
     */
    public AboutInfoPanel initComponents() {
        FormBuilder builder = viewContext.createFormBuilder();

        for (VerticalPlacementExtension.PlacementContribution each : aboutInfoExtensionPoint.getContributionList()) {
            JComponent eachComponent = (JComponent) each.getComponent();

            String title = (String) eachComponent.getClientProperty("title");

            builder = builder.label(title)
                    .component(eachComponent, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end();

            eachComponent.setVisible(true);
        }
        builder.end();

        setContent(builder.getPanel());
        setFooter(copyrightPanel.get());

        return this;
    }
}
