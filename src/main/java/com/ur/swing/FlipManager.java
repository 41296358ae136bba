package com.ur.swing;

/**
 * Switches between the cards of a screen: shows a card and enters it with data, and can stack the
 * shown card so that navigateBack returns to it with the state its exit gave.
 */
public interface FlipManager {

    void switchTo(Class<? extends CardPanel> cardClass);

    void switchTo(Class<? extends CardPanel> cardClass, Object data);

    void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object data);

    void navigateBack();

    void addCardChangedListener(CardChangedListener listener);

    /** A flip manager for cards that never switch: every call is ignored. */
    class DummyFlipManager implements FlipManager {
        @Override
        public void switchTo(Class<? extends CardPanel> cardClass) {
        }

        @Override
        public void switchTo(Class<? extends CardPanel> cardClass, Object data) {
        }

        @Override
        public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object data) {
        }

        @Override
        public void navigateBack() {
        }

        @Override
        public void addCardChangedListener(CardChangedListener listener) {
        }
    }
}
