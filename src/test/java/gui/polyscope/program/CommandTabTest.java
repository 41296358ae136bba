/*
 * Checks that CommandTab shows the card of the node it is given. The card gets the node and one
 * update for each program node shown. Anything that is not a program node hides the card instead
 * of leaving the last node's card open to editing. A contributed card whose card class matches
 * takes the place of the one the builder would supply. Each test wires the tab to a stub builder
 * that hands out only one EmptyCard and the given contributions.
 */
package gui.polyscope.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.view.program.CommandPanelContribution;

import gui.commandpanels.EmptyCard;
import gui.program.PlaceholderNode;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;

public class CommandTabTest {

    /**
     * Counts updateCard calls, so the tests can tell how often a card was refreshed.
     */
    private static class RecordingCard extends EmptyCard {
        int updates;

        @Override
        protected void updateCard() {
            updates++;
        }
    }

    /**
     * A request for any class other than EmptyCard fails the test through assertSame; extensions
     * are returned only for CommandPanelContribution.
     */
    private static Builder builder(RecordingCard built, Set<?> contributions) {
        return new Builder() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T get(Class<T> type) {
                assertSame(EmptyCard.class, type);
                return (T) built;
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> getExtensions(Class<T> extensionPoint) {
                return extensionPoint == CommandPanelContribution.class ? (Set<T>) contributions : Collections.<T>emptySet();
            }
        };
    }

    @Test
    public void showsTheCardOfTheSelectedNodeEnteredWithTheNode() {
        RecordingCard card = new RecordingCard();
        CommandTab tab = new CommandTab(builder(card, Collections.emptySet()), () -> null);
        PlaceholderNode first = new PlaceholderNode();
        PlaceholderNode second = new PlaceholderNode();

        tab.showCardOf(first);
        assertSame(first, card.getNode());
        tab.showCardOf(second);
        assertSame(second, card.getNode());
        // A value that is not a program node leaves the card on second and does not update it, so
        // the count stays at 2.
        tab.showCardOf("not a program node");

        assertSame(second, card.getNode());
        assertEquals(2, card.updates);
    }

    @Test
    public void aNodeWithoutACardLeavesNoCardOfAnotherNodeToEdit() {
        RecordingCard card = new RecordingCard();
        CommandTab tab = new CommandTab(builder(card, Collections.emptySet()), () -> null);
        PlaceholderNode node = new PlaceholderNode();

        tab.showCardOf(node);
        // Showing a non-node hides the card's parent; showing the node again makes it visible and
        // updates the card a second time.
        tab.showCardOf("a node without a card");
        assertFalse(card.getParent().isVisible());
        tab.showCardOf(node);

        assertTrue(card.getParent().isVisible());
        assertEquals(2, card.updates);
    }

    @Test
    public void aContributedCardOfTheNodesCardClassIsShownInsteadOfABuiltOne() {
        RecordingCard contributed = new RecordingCard();
        CommandPanelContribution contribution = new CommandPanelContribution() {
            @Override
            public RecordingCard getCardPanel() {
                return contributed;
            }

            @Override
            public Class<EmptyCard> getCardPanelClass() {
                return EmptyCard.class;
            }
        };
        // The builder's own card is a separate RecordingCard, so only the contributed card
        // receiving the node shows that the contribution was used.
        CommandTab tab = new CommandTab(builder(new RecordingCard(), Collections.singleton(contribution)), () -> null);
        PlaceholderNode node = new PlaceholderNode();

        tab.showCardOf(node);

        assertSame(node, contributed.getNode());
    }
}
