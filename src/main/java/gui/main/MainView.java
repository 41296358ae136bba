package gui.main;

import com.ur.swing.CardChangedListener;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.swing.SwitchSupport;

public interface MainView extends FlipManager {
    CardPanel getCurrentCard();
    
    SwitchSupport getSwitchSupport();
    
    /** Adds a card changed listener to the panel, so that the listener
     * is notified when the active card changes.
     * 
     * @param listener The listener to be added

     */
    @Override
    public void addCardChangedListener(CardChangedListener listener);
    boolean isAnyCardActive(Iterable<Class<?>> cardPanelTypes);
    
}
