/*
 * A singleton flippable panel that first shows the help card and later adds the cards from every
 * injected CardPanelContribution. The constructor registers this panel as the flip manager for
 * installation file persistence and switches to the help card. After that, initFlippablePanel must
 * be called with a Builder to build and add the contributed cards.
 */
package gui.main;

import com.ur.injection.Builder;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.view.help.HelpLoader;
import com.ur.view.help.HelpPanel;
import com.ur.view.polyscope.persistence.installation.InstallationFilePersistence;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MainPanel extends FlippablePanel implements MainView {
    private final Set<CardPanelContribution> contributions;
    
    @Inject    
    MainPanel(Set<CardPanelContribution> contributions, HelpPanel helpPanel) {
        // The injected set is copied into a HashSet, so initFlippablePanel visits contributions in
        // hash order, not injection order.
        this.contributions = new HashSet<>(contributions);
        
        setOpaque(false);

        InstallationFilePersistence.setFlipManager(this);

        addCardPanel(helpPanel.getHelpCardPanel());
        HelpLoader.setHelpScreen(helpPanel);
        switchTo(helpPanel.getHelpClass());
    }

    @Override
    public CardPanel getCurrentCard() {    	
        CardPanel cardPanel = super.getCurrentCard();
        if (cardPanel == null) {
            // When no card is active, this returns a new empty CardPanel rather than null, so
            // callers never get null. That panel is not added to this flippable panel.
            return new CardPanel();
        }
        return cardPanel;
    }

    @Override
    public boolean isAnyCardActive(Iterable<Class<?>> cardPanelTypes) {
        return super.isOneOfCardsActive(cardPanelTypes);
    }

    public void initFlippablePanel(Builder builder) {
        for (CardPanelContribution contribution : contributions) {
            for (Class<? extends CardPanel> each : contribution.getCardPanelContributions()) {
                addCardPanel(builder.get(each));
            }
            for (Map.Entry<Class<? extends CardPanel>, Class<? extends CardPanel>> each : contribution.getMappedContributions().entrySet()) {
                // A mapped card is registered under its key class, while the instance added is
                // built from the value class.
                addCardPanel(each.getKey(), builder.get(each.getValue()));    
            }
        }
    }

}
