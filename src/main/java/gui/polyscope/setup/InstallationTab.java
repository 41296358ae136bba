/*
 * The Installation screen: a menu of the "InstallationMenuHeader" and "InstallationMenu" entries,
 * grouped by category and ordered by priority, beside the screen of the chosen entry. The first
 * screen is Load/Save; the screens of the entries are built when their entry is first chosen. Below
 * them, the installation nodes of the contributed modules, each opening the card panel of its node.
 */
package gui.polyscope.setup;

import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.polyscope.installation.InstallationNode;
import com.ur.polyscope.installation.menu.InstallationMenuCategory;
import com.ur.polyscope.viewfacade.lang.Errorable;
import com.ur.polyscope.viewfacade.lang.ErrorablePanel;
import com.ur.swing.CardPanel;
import com.ur.swing.card.GetCardClass;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.extensible.MenuExtension;
import com.ur.view.gui.ExtensionPointUtil;
import com.ur.view.polyscope.module.UIInstallationNode;
import com.ur.view.polyscope.module.installation.InstallationContributionsProvider;

import gui.polyscope.InstallationTreeSelector;
import gui.polyscope.setup.treenodes.SetupTreeContainer;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeNode;

/**
 * A single shared panel: the menu runs down the west side inside a scroll pane, the screens fill
 * the centre as cards of one CardLayout, and the buttons for contributed nodes sit in their own
 * box at the foot of the menu.
 */
@Singleton
public class InstallationTab extends FlippablePanel implements InstallationTreeSelector {

    public static final String INSTALLATION_MENU = "InstallationMenu";
    public static final String INSTALLATION_MENU_HEADER = "InstallationMenuHeader";

    private final Builder builder;
    private final CardLayout screenLayout = new CardLayout();
    private final JPanel screens = new JPanel(screenLayout);
    private final JPanel menu = new JPanel();
    private final JPanel contributedEntries = new JPanel();
    /**
     * Keys of every screen placed so far; switchTo and selectTreeNode build a screen through the
     * builder only when its key is missing here, so no screen is built twice.
     */
    private final Set<Class<? extends CardPanel>> builtScreens = new HashSet<Class<? extends CardPanel>>();
    /**
     * Set by a menu button's click just before the entry's own action calls switchTo, and cleared
     * by every switchTo, so only a switch that a menu click started builds a missing screen.
     */
    private boolean menuEntryChosen;

    @Inject
    public InstallationTab(Builder builder, LoadSaveInstallationTab loadSaveInstallationTab, ErrorablePanel errorablePanel,
                           TextResource textResource, SetupTreeContainer setupTree,
                           InstallationContributionsProvider contributions) {
        this.builder = builder;
        setLayout(new BorderLayout());
        menu.setLayout(new BoxLayout(menu, BoxLayout.Y_AXIS));
        add(new JScrollPane(menu), BorderLayout.WEST);
        add(screens, BorderLayout.CENTER);

        // The lambda asks errorablePanel on each call, so Load/Save sees the error state at that
        // moment, not the one at construction.
        loadSaveInstallationTab.setInstallationErrorable(
                () -> errorablePanel.hasErrors() ? Errorable.Status.ERROR : Errorable.Status.OK);
        // Load/Save is placed at once, unlike the menu entries' screens, so enter can show it
        // before anything has been chosen.
        addCardPanel(LoadSaveInstallationTab.class, loadSaveInstallationTab);
        JButton loadSave = new JButton(textResource.installationTabLoadSave());
        loadSave.addActionListener(event -> switchTo(LoadSaveInstallationTab.class));
        menu.add(loadSave);

        for (MenuExtension.MenuContribution each : menuEntries(builder.getExtensions(MenuExtension.class))) {
            addMenuEntry(each);
        }

        // the contributed installation nodes that the setup tree collects, each opening its card panel
        contributions.registerCardPanels(this);
        contributedEntries.setLayout(new BoxLayout(contributedEntries, BoxLayout.Y_AXIS));
        // Added after every menu entry, so the contributed nodes always sit below them.
        menu.add(contributedEntries);
        showContributedNodes(setupTree, contributions);
        setupTree.getSetupTreeModel().addTreeModelListener(new TreeModelListener() {
            // Name-only changes are ignored, so a button keeps the label it took from toString
            // until nodes are inserted or removed or the structure changes.
            public void treeNodesChanged(TreeModelEvent event) {
            }

            public void treeNodesInserted(TreeModelEvent event) {
                showContributedNodes(setupTree, contributions);
            }

            public void treeNodesRemoved(TreeModelEvent event) {
                showContributedNodes(setupTree, contributions);
            }

            public void treeStructureChanged(TreeModelEvent event) {
                showContributedNodes(setupTree, contributions);
            }
        });
        // Comes after the model listener is attached, so any tree change it causes already
        // rebuilds the contributed entries.
        setupTree.activateInstallationListener();
    }

    /**
     * Rebuilds the buttons from scratch on each call: only direct children of the root that are
     * UIInstallationNode get one, deeper nodes and other node types get none, and a root without
     * children leaves the box empty.
     */
    private void showContributedNodes(SetupTreeContainer setupTree, InstallationContributionsProvider contributions) {
        contributedEntries.removeAll();
        TreeNode root = (TreeNode) setupTree.getSetupTreeModel().getRoot();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof UIInstallationNode) {
                UIInstallationNode node = (UIInstallationNode) root.getChildAt(i);
                JButton entry = new JButton(node.toString());
                entry.addActionListener(event -> {
                    // The card type is looked up at click time, not when the button is made; a
                    // null result makes the click do nothing.
                    Class<? extends CardPanel> card = contributions.getCardTypeFrom(node.getInstallation());
                    if (card != null) {
                        selectTreeNode(card, node.getInstallation());
                    }
                });
                contributedEntries.add(entry);
            }
        }
        revalidateTree();
    }

    /** The installation menu's entries: category by category, its header first, then its entries by priority. */
    static List<MenuExtension.MenuContribution> menuEntries(Set<MenuExtension> all) {
        Set<MenuExtension> headers = ExtensionPointUtil.reduce(INSTALLATION_MENU_HEADER, all);
        Set<MenuExtension> entries = ExtensionPointUtil.reduce(INSTALLATION_MENU, all);
        List<MenuExtension.MenuContribution> result = new ArrayList<MenuExtension.MenuContribution>();
        // Example: with categories A then B, the list holds A's headers, A's entries, B's headers,
        // B's entries; the enum's declaration order orders the categories, and every call makes
        // new contributions through create().
        for (InstallationMenuCategory each : InstallationMenuCategory.values()) {
            // The lower-cased enum name is the category key each extension is matched against.
            String category = each.name().toLowerCase();
            for (MenuExtension header : ExtensionPointUtil.fetchCategorySorted(category, headers)) {
                result.add(header.create());
            }
            for (MenuExtension entry : ExtensionPointUtil.fetchCategorySorted(category, entries)) {
                result.add(entry.create());
            }
        }
        return result;
    }

    private void addMenuEntry(MenuExtension.MenuContribution contribution) {
        Component component = contribution.createComponent(contribution.contribution);
        // Only buttons get the flag; a component of another kind never sets it, so a switch it
        // starts builds no screen.
        if (component instanceof AbstractButton) {
            // added after the entry's action, so it is told first: the screen the action asks for is built here
            ((AbstractButton) component).addActionListener(event -> menuEntryChosen = true);
        }
        menu.add(component);
    }

    /** Places a screen: a built one, or the card panel that a contributed installation module registers. */
    @Override
    protected void placeCard(Class<? extends CardPanel> key, CardPanel cardPanel) {
        // Recording the key here covers screens placed by any route, so switchTo and
        // selectTreeNode will not build them again.
        builtScreens.add(key);
        screens.add(cardPanel, key.getName());
    }

    @Override
    protected void showCard(Class<? extends CardPanel> key, CardPanel cardPanel) {
        // Uses the same class-name key as placeCard; if the two differ, CardLayout finds no card
        // by that name and the shown screen stays as it was.
        screenLayout.show(screens, key.getName());
    }

    @Override
    public void switchTo(Class<? extends CardPanel> cardClass, Object data) {
        // Example: a click on an entry whose screen is unbuilt sets the flag, so the screen is
        // built here; a later switch to another unbuilt class without a click skips the build.
        if (menuEntryChosen && !builtScreens.contains(cardClass)) {
            addCardPanel(cardClass, builder.get(cardClass));
        }
        // Cleared before super.switchTo, so a switch started while the new card is entered does
        // not build screens.
        menuEntryChosen = false;
        super.switchTo(cardClass, data);
    }

    @Override
    public void enter(Object data) {
        // The first entry, with no card shown yet, opens Load/Save; later entries re-enter the
        // current card.
        if (getCurrentCard() == null) {
            switchTo(LoadSaveInstallationTab.class, data);
        } else {
            super.enter(data);
        }
    }

    @Override
    public void revalidateTree() {
        // Buttons are added and removed after layout, so the menu must be laid out and painted
        // again.
        menu.revalidate();
        menu.repaint();
    }

    @Override
    public void selectTreeNode(InstallationNode item) {
        // Nodes that don't implement GetCardClass are ignored.
        if (item instanceof GetCardClass) {
            selectTreeNode(((GetCardClass) item).getCardClass());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void selectTreeNode(Class<?> itemClass) {
        // The cast is unchecked, so nothing here checks that the class is a CardPanel; no data
        // goes with the switch.
        selectTreeNode((Class<? extends CardPanel>) itemClass, null);
    }

    private void selectTreeNode(Class<? extends CardPanel> screen, Object data) {
        // Builds the screen itself, since the menu flag is not set when this runs from a
        // contributed node's button.
        if (!builtScreens.contains(screen)) {
            addCardPanel(screen, builder.get(screen));
        }
        switchTo(screen, data);
    }

    @Override
    public Class<? extends CardPanel> getPanelClass() {
        return InstallationTab.class;
    }
}
