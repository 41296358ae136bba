package com.ur.swing;

import com.ur.swing.flippable.FlippablePanel;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

/**
 * Shows its screen through its flip manager, stacking the shown card first when asked so that
 * navigating back returns to it. Without a flip manager (a menu entry, say) the screen is shown by
 * the flippable panel, or else the card, that holds the component the action was performed on.
 */
public class ShowScreenActionImpl extends InterceptableAction.Default implements ShowScreenAction {

    private final Class<? extends CardPanel> screen;
    private final FlipManager flipManager;
    private final boolean stackCurrentCard;

    public ShowScreenActionImpl(Class<? extends CardPanel> screen, FlipManager flipManager) {
        this(screen, flipManager, false);
    }

    public ShowScreenActionImpl(Class<? extends CardPanel> screen, FlipManager flipManager, boolean stackCurrentCard) {
        this.screen = screen;
        this.flipManager = flipManager;
        this.stackCurrentCard = stackCurrentCard;
    }

    @Override
    public FlipManager getFlipManager() {
        return flipManager;
    }

    @Override
    public void doActionPerformed(ActionEvent actionEvent) {
        FlipManager manager = getFlipManager();
        if (manager == null && actionEvent != null && actionEvent.getSource() instanceof Component) {
            manager = findFlipManager((Component) actionEvent.getSource());
        }
        if (manager == null) {
            throw new IllegalStateException("No flip manager shows " + screen.getName());
        }
        if (stackCurrentCard) {
            manager.stackCurrentCardAndSwitchTo(screen, null);
        } else {
            manager.switchTo(screen);
        }
    }

    private static FlipManager findFlipManager(Component source) {
        Object holder = SwingUtilities.getAncestorOfClass(FlippablePanel.class, source);
        if (holder instanceof FlipManager) {
            return (FlipManager) holder;
        }
        CardPanel card = (CardPanel) SwingUtilities.getAncestorOfClass(CardPanel.class, source);
        return card == null ? null : card.getFlipManager();
    }
}
