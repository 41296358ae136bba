/*
 * Drives FlippablePanel with recording cards that write to one shared log, so that each test
 * checks both which card is current and the order of enter, exit and update calls. setUp gives the
 * main panel a RunTab around a recording run panel and a NodeCard that records updates for its
 * text node. Several tests nest a second FlippablePanel inside an OuterCard and set that card as
 * its parent. This shows that requests the nested panel cannot serve, and back navigation with an
 * empty back stack, are passed on to the main panel. The last two tests cover FlippableTabbedPanel
 * and ShowScreenActionImpl.
 */
package com.ur.swing.flippable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ur.swing.CardPanel;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.view.program.CommandPanel;

import gui.polyscope.RunPanel;
import gui.polyscope.RunTab;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

/** The navigation rules of cards: enter, exit, switch, stack and navigate back. */
public class FlippablePanelTest {

    /**
     * Shared by all recording cards, so one list shows the order of every call.
     */
    private final List<String> log = new ArrayList<String>();
    private FlippablePanel main;
    private RunTab runTab;
    private NodeCard nodeCard;

    /** A command card for nodes given as text; it records each update. */
    static class NodeCard extends CommandPanel<String> {
        final List<String> log;

        NodeCard(List<String> log) {
            super(String.class);
            this.log = log;
        }

        /**
         * Called when the card is entered with a node, as the logged "update" lines show.
         */
        @Override
        protected void updateCard() {
            log.add("update " + getNode());
        }

        @Override
        public Object exit() {
            log.add("exit node card");
            return super.exit();
        }
    }

    /** The run screen's panel, recording being entered and left. */
    class RecordingRunPanel extends JPanel implements RunPanel {
        @Override
        public void enter(Object data) {
            // Logs the data the run tab was entered with, such as "run" or null.
            log.add("run panel enter " + data);
        }

        @Override
        public Object exit() {
            log.add("run panel exit");
            return null;
        }
    }

    /** A card that records being entered. */
    static class RecordingCard extends CardPanel {
        final List<String> log;

        RecordingCard(List<String> log) {
            this.log = log;
        }

        @Override
        public void enter(Object data) {
            // super.enter runs first so the card's usual entering still happens before it is
            // logged.
            super.enter(data);
            log.add("enter " + getClass().getSimpleName() + " " + data);
        }
    }

    /**
     * A separate class that no panel in setUp holds, so switching to it must fail.
     */
    static class OtherCard extends RecordingCard {
        OtherCard(List<String> log) {
            super(log);
        }
    }

    @Before
    public void setUp() {
        main = new FlippablePanel();
        runTab = new RunTab(new RecordingRunPanel());
        nodeCard = new NodeCard(log);
        main.addCardPanel(runTab);
        main.addCardPanel(nodeCard);
    }

    @Test
    public void aCommandCardStackedAwayFromIsEnteredAgainWithItsNodeOnNavigatingBack() {
        // Log trace: switching logs "update Waypoint_1". Stacking logs "exit node card" and then
        // the run panel's enter with "run". Back logs the run panel's exit and a second update
        // with the same node.
        main.switchTo(NodeCard.class, "Waypoint_1");
        nodeCard.stackCurrentCardAndSwitchTo(RunTab.class, "run");
        assertSame(runTab, main.getCurrentCard());

        runTab.navigateBack();

        assertSame(nodeCard, main.getCurrentCard());
        assertEquals("Waypoint_1", nodeCard.getNode());
        assertEquals(List.of("update Waypoint_1", "exit node card", "run panel enter run", "run panel exit", "update Waypoint_1"), log);
    }

    @Test
    public void switchingExitsTheShownCardOnceAndTellsListenersOfTheNextBeforeItIsEntered() {
        // The listener is told the next card's class before the shown card is exited and before
        // the next is entered.
        main.addCardChangedListener(next -> log.add("changing to " + next.getSimpleName()));
        main.switchTo(RunTab.class);
        main.switchTo(NodeCard.class, "Loop");
        // Switching again to the shown card with the same node logs nothing: it is neither exited
        // nor updated.
        main.switchTo(NodeCard.class, "Loop");

        // The first switch logs no exit, so no card was shown before it.
        assertEquals(List.of("changing to RunTab", "run panel enter null", "changing to NodeCard", "run panel exit", "update Loop"), log);
    }

    @Test
    public void aNestedPanelHandsCardsItDoesNotHoldAndAnEmptyBackStackToItsParent() {
        // The nested panel holds only the inner card; the main panel reaches it through OuterCard.
        FlippablePanel nested = new FlippablePanel();
        RecordingCard inner = new RecordingCard(log);
        nested.addCardPanel(inner);
        OuterCard outer = new OuterCard(nested);
        main.addCardPanel(outer);
        main.switchTo(OuterCard.class);
        nested.switchTo(RecordingCard.class, "inside");

        // The nested panel does not hold RunTab, so the request goes up to the main panel; back
        // from there shows the outer card again.
        inner.stackCurrentCardAndSwitchTo(RunTab.class, "from inner");
        assertSame(runTab, main.getCurrentCard());
        main.navigateBack();
        assertSame(outer, main.getCurrentCard());

        main.switchTo(RunTab.class);
        // main stacks the run tab and shows the outer card. The nested panel has nothing of its
        // own to go back to, so its navigateBack passes to main, which shows the run tab again.
        main.stackCurrentCardAndSwitchTo(OuterCard.class, null);
        nested.navigateBack();
        assertSame(runTab, main.getCurrentCard());
    }

    @Test
    public void theCurrentPanelIsTheInnermostCardShownFromTheTopmostFlipManager() {
        FlippablePanel nested = new FlippablePanel();
        RecordingCard inner = new RecordingCard(log);
        nested.addCardPanel(inner);
        OuterCard outer = new OuterCard(nested);
        main.addCardPanel(outer);
        main.switchTo(OuterCard.class);
        nested.switchTo(RecordingCard.class);
        // The current panel is the innermost card shown: the outer card shows the nested panel,
        // which shows the inner card.
        assertSame(inner, outer.getCurrentPanel());

        inner.stackCurrentCardAndSwitchTo(RunTab.class, null);
        // Once the main panel shows the run tab, the outer card's answer follows the topmost panel
        // rather than the nested one.
        assertSame(runTab, outer.getCurrentPanel());
    }

    /**
     * Switching to a card that no panel holds throws IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void aCardThatNoPanelHoldsCannotBeSwitchedTo() {
        main.switchTo(OtherCard.class);
    }

    @Test
    public void theFirstTabIsCurrentAndChoosingAnotherTabEntersItsCard() {
        FlippableTabbedPanel tabs = new FlippableTabbedPanel();
        RecordingCard first = new RecordingCard(log);
        OtherCard second = new OtherCard(log);
        tabs.addCardPanel(first, "First");
        tabs.addCardPanel(second, "Second");
        // Enters the first tab's card with "node". Selecting the second tab on the panel's
        // JTabbedPane, its first component, then enters that card with null.
        tabs.enterActiveChild("node");

        ((javax.swing.JTabbedPane) tabs.getComponent(0)).setSelectedIndex(1);

        assertSame(second, tabs.getCurrentCard());
        assertEquals(List.of("enter RecordingCard node", "enter OtherCard null"), log);
    }

    @Test
    public void aScreenActionWithoutFlipManagerAsksThePanelHoldingItsButtonAndCanBeNavigatedBackFrom() {
        // A button inside the node card, so the action can find the panel from the event's source.
        JButton menuButton = new JButton();
        nodeCard.add(menuButton);
        main.switchTo(NodeCard.class, "Folder");

        // With no flip manager given, the action goes through the panel holding the button; by the
        // checks below, the true argument leaves the node card on the back stack.
        new ShowScreenActionImpl(RunTab.class, null, true).actionPerformed(new ActionEvent(menuButton, ActionEvent.ACTION_PERFORMED, ""));
        assertSame(runTab, main.getCurrentCard());
        main.navigateBack();

        // Back restores the node card with the node it held before.
        assertSame(nodeCard, main.getCurrentCard());
        assertEquals("Folder", nodeCard.getNode());
    }

    /** A card holding a nested flippable panel, as ProgramTab does. */
    static class OuterCard extends CardPanel {
        OuterCard(FlippablePanel nested) {
            add(nested);
            // Setting the card parent lets the nested panel pass on to the main panel what it
            // cannot handle itself.
            nested.setCardParent(this);
        }
    }
}
