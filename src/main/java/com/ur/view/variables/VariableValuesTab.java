/*
 * A card panel that shows the variables view above two checkboxes, one limiting the view to
 * waypoint variables and one to favourites. Clicking a checkbox writes its state straight into
 * VariablesTabView. On every entry, enter reads the flags back from the view, so the view stays
 * the owner of both flags. enter and exit pass through to the view around the card's own handling.
 */
package com.ur.view.variables;

import com.ur.i18n.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Tab for the Variable values
 */
public class VariableValuesTab extends CardPanel {

    /**
     * These component names are set on the checkboxes so they can be found through getName.
     */
    private static final String SHOW_FAVORITE = "VariableValuesTab.showFavorite";
    private static final String SHOW_WAYPOINT = "VariableValuesTab.showWaypoint";
    private final VariablesTabView variablesTabView;
    private final ViewContext viewContext;
    private final TextResource textResource;
    /**
     * Both checkboxes are assigned in initComponents, which runs from the constructor, so they are
     * non-null by the time enter runs.
     */
    private JCheckBox showWaypointVariables;
    private JCheckBox showFavoriteVariables;

   @Inject
    public VariableValuesTab(ViewContext viewContext, VariablesTabView variablesTabView) {
        this.variablesTabView = variablesTabView;
        this.viewContext = viewContext;
        this.textResource = viewContext.getTextResource(TextResource.class);
       initComponents();
    }

    @Override
    public String toString() {
        return "G5VariablesValueTab";
    }

   @Override
    public void enter(Object o) {
        // The card is entered first, then both boxes are refreshed from the view's current flags
        // before the view itself is entered.
        super.enter(o);
        showWaypointVariables.setSelected(variablesTabView.isShowWaypoints());
        showFavoriteVariables.setSelected(variablesTabView.isShowOnlyFavorite());
        this.variablesTabView.enter(o);
    }

    @Override
    public Object exit() {
        // The order mirrors enter: the view is exited before the card, and the card's exit result
        // is returned.
        variablesTabView.exit();
        return super.exit();
    }

    private void initComponents() {
        setLayout(new BorderLayout(5, 5));
        // The background comes from the look-and-feel key, while the content panel below is forced
        // to white.
        setBackground(UIManager.getColor("CardPanel.background"));
        final JPanel controlsPanel = createControlsPanel();
        final JPanel content = new JPanel(new BorderLayout());
        content.setBackground(Color.WHITE);
        content.setLayout(new BorderLayout());
        content.add(variablesTabView, BorderLayout.CENTER);
        content.add(controlsPanel, BorderLayout.SOUTH);
        add(content, BorderLayout.CENTER);
    }

    /**
     * This reads the box that is passed in, which at the only call site is the
     * showWaypointVariables field.
     */
    private ActionListener createActionListener(final JCheckBox showWaypointVariables) {
        return actionEvent -> variablesTabView.setShowWaypoints(showWaypointVariables.isSelected());
    }

    private JPanel createControlsPanel() {
        JPanel controlsPanel = new JPanel();
        WidgetFactory widgetFactory = viewContext.createWidgetFactory();
        controlsPanel.setLayout(new BorderLayout());
        controlsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        // This must run before wplocalPannel adds showWaypointVariables, because it is what
        // assigns that field.
        createShowWaypointCheckBox(widgetFactory, textResource);
        JPanel subPanel = new JPanel();
        subPanel.setLayout(new BorderLayout());
        subPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

        JPanel wplocalPannel = new JPanel();
        wplocalPannel.setLayout(new BorderLayout());
        wplocalPannel.add(showWaypointVariables,BorderLayout.WEST);

        subPanel.add(wplocalPannel, BorderLayout.NORTH);
        // This likewise assigns showFavoriteVariables, which the next statement adds to the panel.
        createShowFavoriteCheckBox(widgetFactory, textResource);

        subPanel.add(showFavoriteVariables,BorderLayout.SOUTH);

        controlsPanel.add(subPanel,BorderLayout.WEST);

        return controlsPanel;
    }

    private void createShowFavoriteCheckBox(WidgetFactory widgetFactory, TextResource textResource) {
        showFavoriteVariables = widgetFactory.createCheckBox(textResource.ShowFavorite());
        // Unlike the waypoint box, this listener is inline and reads the field directly.
        showFavoriteVariables.addActionListener(actionEvent-> variablesTabView.setShowOnlyFavorite(showFavoriteVariables.isSelected()));
        showFavoriteVariables.setBorder(BorderFactory.createEmptyBorder(1,1,1,5));
        showFavoriteVariables.setName(SHOW_FAVORITE);
    }

    private void createShowWaypointCheckBox(WidgetFactory widgetFactory, TextResource textResource) {
        showWaypointVariables = widgetFactory.createCheckBox(textResource.ShowWaypoints());
        showWaypointVariables.addActionListener(createActionListener(showWaypointVariables));
        showWaypointVariables.setBorder(BorderFactory.createEmptyBorder(1,1,1,5));
        showWaypointVariables.setName(SHOW_WAYPOINT);
    }


}
