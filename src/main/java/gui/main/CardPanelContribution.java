package gui.main;

import com.ur.swing.CardPanel;

import java.util.List;
import java.util.Map;

/**
 * A holder for card panel contributions to the main panel.
 *
 */
public interface CardPanelContribution {
    /**
     * @return a list of CardPanel classes that will be built by the injector
     * and then be added to the main panel.
     */
    List<Class<? extends CardPanel>> getCardPanelContributions();
    /**
     * @return a map of key classes to contributed CardPanel classes, where each value
     * will be built by the injector and then be added to the main panel under its key.
     */
    Map<Class<? extends CardPanel>, Class<? extends CardPanel>> getMappedContributions();

}
