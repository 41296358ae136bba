package com.ur.swing.flippable;

import com.ur.swing.CardPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTabbedPane;

/**
 * A flippable panel that shows its cards as tabs: choosing a tab switches to its card. The first
 * tab is shown from the start, so its card is the current one (entered by enterActiveChild).
 */
public class FlippableTabbedPanel extends FlippablePanel {

    private final JTabbedPane tabs = new JTabbedPane();
    private final Map<Component, Class<? extends CardPanel>> keys = new HashMap<Component, Class<? extends CardPanel>>();
    private String nextTitle;
    private boolean showing;

    public FlippableTabbedPanel() {
        setLayout(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
        tabs.addChangeListener(event -> {
            Class<? extends CardPanel> key = keys.get(tabs.getSelectedComponent());
            if (!showing && key != null && getCurrentCard() != tabs.getSelectedComponent()) {
                switchTo(key);
            }
        });
    }

    public void addCardPanel(CardPanel cardPanel, String title) {
        nextTitle = title;
        addCardPanel(cardPanel);
    }

    @Override
    protected void placeCard(Class<? extends CardPanel> key, CardPanel cardPanel) {
        keys.put(cardPanel, key);
        showing = true;
        tabs.addTab(nextTitle == null ? key.getSimpleName() : nextTitle, cardPanel);
        showing = false;
        nextTitle = null;
        if (getCurrentCard() == null) {
            markShown(key);
        }
    }

    @Override
    protected void showCard(Class<? extends CardPanel> key, CardPanel cardPanel) {
        showing = true;
        tabs.setSelectedComponent(cardPanel);
        showing = false;
    }
}
