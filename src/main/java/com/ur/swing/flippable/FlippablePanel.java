/*
 * Keeps its cards in an insertion-ordered map keyed by class, adds each to the CardLayout under
 * the key's class name, and tracks the shown one through currentKey. Every switch, stacked switch
 * and back navigation ends in flip, which fires the card-changed event, exits the current card,
 * shows the next one and enters it with the data. The back stack holds pairs of key and exit
 * state, newest first. Requests this panel cannot serve go to getFlipManager, which falls back to
 * the card parent's manager when this panel has none set.
 */
package com.ur.swing.flippable;

import com.ur.swing.CardChangedListener;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.swing.SwitchSupport;

import java.awt.CardLayout;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A card that holds other cards and shows one at a time. Switching exits the shown card and
 * enters the next (switching to the shown card leaves it as it is); stacking remembers the shown card and the state its exit returned, so that
 * navigateBack enters it again with that state. A switch to a card that this panel does not hold,
 * and a navigateBack with nothing stacked, go on to the flip manager of this panel (or of its
 * card parent).
 */
public class FlippablePanel extends CardPanel implements FlipManager {

    private final Map<Class<? extends CardPanel>, CardPanel> cards = new LinkedHashMap<Class<? extends CardPanel>, CardPanel>();
    /**
     * Used as a stack: push adds at the head and poll takes from the head, so the card stacked
     * last is the first restored.
     */
    private final Deque<StackedCard> backStack = new ArrayDeque<StackedCard>();
    private final SwitchSupport switchSupport = new SwitchSupport();
    private final CardLayout cardLayout = new CardLayout();
    private Class<? extends CardPanel> currentKey;
    private CardPanel cardParent;

    public FlippablePanel() {
        setLayout(cardLayout);
    }

    public void addCardPanel(CardPanel cardPanel) {
        addCardPanel(cardPanel.getClass(), cardPanel);
    }

    public void addCardPanel(Class<? extends CardPanel> key, CardPanel cardPanel) {
        cards.put(key, cardPanel);
        // Only cards without a manager are claimed, so a card already managed elsewhere keeps its
        // manager.
        if (cardPanel.getFlipManager() == null) {
            cardPanel.setFlipManager(this);
        }
        placeCard(key, cardPanel);
    }

    /**
     * placeCard and showCard must use the same name, the key's class name, or CardLayout cannot
     * find the card.
     */
    protected void placeCard(Class<? extends CardPanel> key, CardPanel cardPanel) {
        add(cardPanel, key.getName());
    }

    /** Makes the card the current one without entering it, for a card that is already on screen. */
    void markShown(Class<? extends CardPanel> key) {
        // Fires no event, exits nothing and calls no enter; it only changes which card later
        // operations treat as current.
        currentKey = key;
    }

    protected void showCard(Class<? extends CardPanel> key, CardPanel cardPanel) {
        cardLayout.show(this, key.getName());
    }

    public void setCardParent(CardPanel cardParent) {
        this.cardParent = cardParent;
    }

    @Override
    public FlipManager getFlipManager() {
        // With no manager set on this panel, the card parent's manager answers instead.
        if (flipManager == null && cardParent != null) {
            return cardParent.getFlipManager();
        }
        return super.getFlipManager();
    }

    public CardPanel getCurrentCard() {
        return currentKey == null ? null : cards.get(currentKey);
    }

    public boolean isOneOfCardsActive(Iterable<Class<?>> cardPanelTypes) {
        CardPanel current = getCurrentCard();
        if (current != null) {
            for (Class<?> each : cardPanelTypes) {
                // Matches on the card's type or on the exact key, since a card may be registered
                // under a key class other than its own.
                if (each.isInstance(current) || each == currentKey) {
                    return true;
                }
            }
        }
        return false;
    }

    public SwitchSupport getSwitchSupport() {
        return switchSupport;
    }

    @Override
    public void addCardChangedListener(CardChangedListener listener) {
        switchSupport.addCardChangedListener(listener);
    }

    @Override
    public void switchTo(Class<? extends CardPanel> cardClass) {
        switchTo(cardClass, null);
    }

    @Override
    public void switchTo(Class<? extends CardPanel> cardClass, Object data) {
        if (!cards.containsKey(cardClass)) {
            forward().switchTo(cardClass, data);
            return;
        }
        // Switching to the shown card does nothing at all: no event, no exit and no enter.
        if (cardClass != currentKey) {
            flip(cardClass, data, false);
        }
    }

    @Override
    public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object data) {
        if (!cards.containsKey(cardClass)) {
            forward().stackCurrentCardAndSwitchTo(cardClass, data);
            return;
        }
        // Unlike switchTo, this flips even when the target is already shown: the card exits, its
        // state is stacked and it is entered again with the new data.
        flip(cardClass, data, true);
    }

    @Override
    public void navigateBack() {
        // poll returns null on an empty stack, which sends the request on to the outer manager.
        StackedCard previous = backStack.poll();
        if (previous == null) {
            FlipManager parent = getFlipManager();
            if (parent != null) {
                parent.navigateBack();
            }
            return;
        }
        // The restored card is entered with the state it returned when stacked, and is not stacked
        // again.
        flip(previous.key, previous.state, false);
    }

    public void enterActiveChild(Object data) {
        CardPanel current = getCurrentCard();
        if (current != null) {
            current.enter(data);
        }
    }

    public Object exitActiveChild() {
        CardPanel current = getCurrentCard();
        return current == null ? null : current.exit();
    }

    @Override
    public void enter(Object data) {
        super.enter(data);
        // The panel itself is entered before its shown card.
        enterActiveChild(data);
    }

    @Override
    public Object exit() {
        // The result is the shown card's exit state, or null when no card is shown.
        return exitActiveChild();
    }

    private FlipManager forward() {
        FlipManager parent = getFlipManager();
        // Forwarding to itself would loop back into this method, so that case, and having no
        // manager, throw instead.
        if (parent == null || parent == this) {
            throw new IllegalArgumentException("No card to switch to");
        }
        return parent;
    }

    private void flip(Class<? extends CardPanel> cardClass, Object data, boolean stackCurrent) {
        // Fired before the current card exits, so listeners hear of the change before any card's
        // state changes.
        switchSupport.fireCardChanged(cardClass);
        CardPanel current = getCurrentCard();
        if (current != null) {
            // Exit runs on every flip; its state is kept only when stacking.
            Object state = current.exit();
            if (stackCurrent) {
                backStack.push(new StackedCard(currentKey, state));
            }
        }
        CardPanel next = cards.get(cardClass);
        // currentKey is set before enter, so the entered card already appears as the current one.
        currentKey = cardClass;
        showCard(cardClass, next);
        next.enter(data);
        revalidate();
        repaint();
    }

    private static final class StackedCard {
        final Class<? extends CardPanel> key;
        final Object state;

        StackedCard(Class<? extends CardPanel> key, Object state) {
            this.key = key;
            this.state = state;
        }
    }
}
