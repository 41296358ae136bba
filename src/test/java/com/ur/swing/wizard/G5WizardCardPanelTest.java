/*
 * Drives a two-page wizard inside a FlippablePanel and checks its navigation and button states
 * through buttons found by name. Page records in a flag whether it is the page the wizard has
 * entered, and it can disable Next when the buttons are set up. StartCard is a plain card to open
 * the wizard from and return to. The first test goes from the start card through both pages, away
 * to a stacked card and back, and on to Finish; the second test has a page holding back Next.
 */
package com.ur.swing.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;

import javax.swing.JButton;

import org.junit.Test;

/**
 * A wizard leads through its pages, keeps its page while a card is stacked on it and, done, navigates back to
 * the card it was opened from.
 */
public class G5WizardCardPanelTest {

    /**
     * A page that sets shown on enter and clears it on exit, so a test can tell which page is
     * current.
     */
    static class Page extends AbstractWizardPage {
        boolean allowNext = true;
        boolean shown;

        Page(String title) {
            super(title);
        }

        @Override
        public void enter(Object data) {
            shown = true;
        }

        @Override
        public Object exit() {
            shown = false;
            return null;
        }

        @Override
        public void setupWizardButtons() {
            // The disable runs after the base setup, so Next stays disabled whatever that step
            // set.
            super.setupWizardButtons();
            if (!allowNext) {
                fireButtonEvent(ButtonEvent.ButtonEventType.DISABLE_BUTTON, BUTTON_NEXT);
            }
        }
    }

    static class Wizard extends G5WizardCardPanel {
        Wizard(AbstractWizardPage... pages) {
            super("Plane");
            // The pages are entered in the order passed: the first argument is the page shown
            // first.
            setPageList(Arrays.asList(pages));
        }
    }

    static class StartCard extends CardPanel {
    }

    /**
     * Depth-first search by component name through nested containers; returns the first match or
     * null, and casts any component with that name to JButton.
     */
    private static JButton button(Container container, String name) {
        for (Component each : container.getComponents()) {
            if (name.equals(each.getName())) {
                return (JButton) each;
            }
            if (each instanceof Container) {
                JButton found = button((Container) each, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pagesAreSteppedThroughAndFinishReturnsToTheCardThatOpenedTheWizard() {
        Page first = new Page("Intro");
        Page last = new Page("Finalise");
        Wizard wizard = new Wizard(first, last);
        FlippablePanel main = new FlippablePanel();
        StartCard start = new StartCard();
        main.addCardPanel(start);
        main.addCardPanel(wizard);
        // The start card becomes current with the data "feature", which it must hold again after
        // Finish.
        main.switchTo(StartCard.class, "feature");

        // Opening the wizard enters its first page, where Back and Finish are still disabled.
        start.stackCurrentCardAndSwitchTo(Wizard.class, null);
        assertTrue(first.shown);
        assertFalse(button(wizard, "wizard.back").isEnabled());
        assertFalse(button(wizard, "wizard.finish").isEnabled());

        // Next exits the first page and enters the last, where Next turns off and Finish turns on.
        button(wizard, "wizard.next").doClick();
        assertFalse(first.shown);
        assertTrue(last.shown);
        assertFalse(button(wizard, "wizard.next").isEnabled());
        assertTrue(button(wizard, "wizard.finish").isEnabled());

        // Stacking another card over the wizard and navigating back must leave the wizard on its
        // last page, not restart it, with Finish still enabled.
        wizard.stackCurrentCardAndSwitchTo(StartCard.class, null);
        start.navigateBack();
        assertTrue(last.shown);
        assertTrue(button(wizard, "wizard.finish").isEnabled());

        // Finish exits the last page and returns to the card that opened the wizard, with that
        // card's data intact.
        button(wizard, "wizard.finish").doClick();
        assertSame(start, main.getCurrentCard());
        assertFalse(last.shown);
        assertEquals("feature", start.getDataObject());
    }

    @Test
    public void aPageCanHoldBackTheNextButton() {
        Page first = new Page("Point 1");
        first.allowNext = false;
        Wizard wizard = new Wizard(first, new Page("Point 2"));
        // Entering the wizard directly, with no FlippablePanel, is enough to set up its buttons.
        wizard.enter(null);

        assertFalse(button(wizard, "wizard.next").isEnabled());
    }
}
