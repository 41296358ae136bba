/*
 * The Command tab of the program panel: shows the command card of the node selected in the program
 * tree, the card class that the node names (a contributed card where one is bound for that class),
 * built through the injection builder and entered with the node.
 */
package gui.polyscope.program;

import com.ur.injection.Builder;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.view.program.CommandPanelContribution;
import com.ur.polyscope.program.commandview.UpdateCard;
import com.ur.view.program.CommandPanelProvider;

import java.awt.BorderLayout;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

@Singleton
public class CommandTab extends CardPanel {

    private final Builder builder;
    private final Provider<ProgramPanel> programPanelProvider;
    private final FlippablePanel cards = new FlippablePanel();
    private final Set<Class<? extends CardPanel>> builtCards = new HashSet<Class<? extends CardPanel>>();
    private JTree listenedTree;
    private Class<? extends CardPanel> shownCardClass;
    private boolean entered;
    private boolean cardEntered;
    private boolean updatingCard;

    @Inject
    public CommandTab(Builder builder, Provider<ProgramPanel> programPanelProvider) {
        this.builder = builder;
        this.programPanelProvider = programPanelProvider;
        setLayout(new BorderLayout());
        add(cards, BorderLayout.CENTER);
        cards.setCardParent(this);
    }

    @Override
    public void enter(Object data) {
        super.enter(data);
        entered = true;
        JTree tree = programPanelProvider.get().getProgramTree();
        if (tree != listenedTree) {
            listenedTree = tree;
            tree.addTreeSelectionListener(event -> {
                if (entered) {
                    showCardOf(tree.getLastSelectedPathComponent());
                }
            });
            tree.getModel().addTreeModelListener(new TreeModelListener() {
                public void treeNodesChanged(TreeModelEvent event) {
                    showChangedCardOf(tree.getLastSelectedPathComponent());
                }

                public void treeNodesInserted(TreeModelEvent event) {
                }

                public void treeNodesRemoved(TreeModelEvent event) {
                }

                public void treeStructureChanged(TreeModelEvent event) {
                    showChangedCardOf(tree.getLastSelectedPathComponent());
                }
            });
        }
        showCardOf(tree.getLastSelectedPathComponent());
    }

    @Override
    public Object exit() {
        entered = false;
        exitShownCard();
        return super.exit();
    }

    private void exitShownCard() {
        if (cardEntered) {
            cards.exitActiveChild();
            cardEntered = false;
        }
    }

    /** Shows the card of the node, entered with the node; a node without a card shows none. */
    void showCardOf(Object node) {
        Class<? extends CardPanel> cardClass = cardClassOf(node);
        cards.setVisible(cardClass != null);
        if (cardClass == null) {
            exitShownCard();
            return;
        }
        if (builtCards.add(cardClass)) {
            cards.addCardPanel(cardClass, createCard(cardClass));
        }
        if (cardClass == shownCardClass) {
            if (cardEntered) {
                cards.exitActiveChild();
            }
            cards.enterActiveChild(node);
        } else {
            shownCardClass = cardClass;
            cards.switchTo(cardClass, node);
        }
        cardEntered = true;
    }

    /**
     * A selected node can name another card while it stays selected (a wizard that becomes its node);
     * else its card shows the node's changed settings (an Until node that gets its condition).
     */
    private void showChangedCardOf(Object node) {
        if (entered && cardClassOf(node) != null && cardClassOf(node) != shownCardClass) {
            showCardOf(node);
        } else if (entered && cardEntered && !updatingCard && cards.getCurrentCard() instanceof UpdateCard
                && cards.getCurrentCard().getDataObject() == node) {
            updatingCard = true;
            try {
                ((UpdateCard) cards.getCurrentCard()).updateCard(node);
            } finally {
                updatingCard = false;
            }
        }
    }

    static Class<? extends CardPanel> cardClassOf(Object node) {
        if (node instanceof CommandPanelProvider) {
            return ((CommandPanelProvider) node).getCardClass();
        }
        return null;
    }

    private CardPanel createCard(Class<? extends CardPanel> cardClass) {
        for (CommandPanelContribution each : builder.getExtensions(CommandPanelContribution.class)) {
            if (each.getCardPanelClass() == cardClass) {
                return each.getCardPanel();
            }
        }
        return builder.get(cardClass);
    }
}
