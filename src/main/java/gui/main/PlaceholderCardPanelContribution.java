/*
 * Contributes no new card panels and maps OnScreenFileEditor to itself. The map built in
 * getMappedContributions is new on each call, and the contribution list is empty.
 */
package gui.main;

import com.ur.swing.CardPanel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceholderCardPanelContribution implements CardPanelContribution {
  @Override
  public List<Class<? extends CardPanel>> getCardPanelContributions() {
    return Collections.emptyList();
  }

  @Override
  public Map<Class<? extends CardPanel>, Class<? extends CardPanel>> getMappedContributions() {
    Map<Class<? extends CardPanel>, Class<? extends CardPanel>> result = new HashMap<Class<? extends CardPanel>, Class<? extends CardPanel>>();
    result.put(OnScreenFileEditor.class, OnScreenFileEditor.class);
    return result;
  }
}
