/*
 * Shows the installation's geometric features as two trees, regular features above contributed
 * ones, beside a flippable panel whose current card shows the selected feature.
 * FeatureTreeModelAdapter fills both trees from the shared feature model. A selection in either
 * tree clears the other and passes the node's feature to the current card through updateInfo.
 * enter rebuilds the trees when the container has changed and does so again after each
 * installation load until exit unregisters that listener. In the regular tree a selected top-level
 * feature is expanded and collapsed again when the selection moves away, and a feature with hidden
 * sub features cannot be expanded.
 */
package gui.polyscope.setup.treenodes.geom;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.g5.CardBorder;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.util.event.EventNotificationService;
import com.ur.view.geometric.feature.EditGeomFeatureCardPanelImpl;
import com.ur.view.geometric.feature.FeaturesCardPanel;
import com.ur.view.geometric.feature.FeaturesCardPanelImpl;
import com.ur.view.geometric.feature.ViewGeomFeatureCardPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

@Singleton
public class FeaturesTab extends CardPanel {

    /**
     * Names given to the trees through setName, so they can be found by name in the component
     * hierarchy.
     */
    public static final String FEATURES_TREE = "featuresTree.G5FeaturesTab";
    private static final String URCAP_FEATURES_TREE = "urcap.featuresTree.G5FeaturesTab";
    public static final String ADD_POINT_FEATURE = "addPointFeature.G5FeaturesTab";
    public static final String ADD_LINE_FEATURE = "addLineFeature.G5FeaturesTab";
    public static final String ADD_PLANE_FEATURE = "addPlaneFeature.G5FeaturesTab";

    private final FeatureTreeModelAdapter featureTreeModelAdapter;
    private final FlippablePanel editFeatureCardPanel;
    private final JTree features;
    private final JTree contributedFeatures;
    private FeaturesLookup featuresLookupService;
    private JScrollPane contributedFeatureScrollPane;
    private JScrollPane featureScrollPane;
    private JPanel treePanel;
    private TextResource textResource;

    @Inject
    public FeaturesTab(FeaturesLookup featuresLookupService,
                       FeaturesCardPanelImpl featuresTab,
                       ViewContext viewContext) {

        this.featuresLookupService = featuresLookupService;
        this.textResource = (TextResource)viewContext.getTextResource(TextResource.class);
        WidgetFactory widgetFactory = viewContext.createWidgetFactory();

        setLayout(new BorderLayout(5, 5));
        setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);

        // The adapter must exist before the trees are attached to it below; its shared model is
        // built from the lookup's container at this point.
        featureTreeModelAdapter = new FeatureTreeModelAdapter(featuresLookupService);

        this.features = widgetFactory.createTree();
        features.setBorder(new CardBorder(textResource.Features()));
        features.setShowsRootHandles(false);
        features.setRootVisible(false);
        features.setCellRenderer(new FeaturesCellRenderer());
        features.setName(FEATURES_TREE);
        // Both trees share the rule that a feature with hidden sub features may not be expanded.
        features.addTreeWillExpandListener(new TreeWillNotExpandIfChildrenAreHidden());

        this.contributedFeatures = widgetFactory.createTree();
        contributedFeatures.setBorder(new CardBorder(textResource.urcapFeatures()));
        contributedFeatures.setShowsRootHandles(false);
        contributedFeatures.setRootVisible(false);
        contributedFeatures.setCellRenderer(new FeaturesCellRenderer());
        contributedFeatures.setName(URCAP_FEATURES_TREE);
        contributedFeatures.addTreeWillExpandListener(new TreeWillNotExpandIfChildrenAreHidden());

        // Attached before any model is populated; the first population happens in
        // initializeFeatureTrees when the tab is entered.
        featureTreeModelAdapter.attachTreesToSharedFeatureModel(features, contributedFeatures);

        featureScrollPane = new JScrollPane(features);
        featureScrollPane.setPreferredSize(new Dimension(280, 350));
        contributedFeatureScrollPane = new JScrollPane(contributedFeatures);
        contributedFeatureScrollPane.setPreferredSize(new Dimension(280, -1));

        this.editFeatureCardPanel = new FlippablePanel();

        treePanel = new JPanel();
        treePanel.setLayout(new BoxLayout(treePanel, BoxLayout.Y_AXIS));

        add(treePanel, BorderLayout.WEST);
        treePanel.add(featureScrollPane);
        treePanel.add(contributedFeatureScrollPane);

        add(editFeatureCardPanel, BorderLayout.CENTER);

        editFeatureCardPanel.setCardParent(this);
        editFeatureCardPanel.addCardPanel(FeaturesCardPanel.class, featuresTab);

        // The flippable panel starts on the features overview card, which is exited right away;
        // the tab's own enter later re-enters the active child.
        editFeatureCardPanel.switchTo(FeaturesCardPanel.class, null);
        featuresTab.exit();

        // Selection listeners are added last, so none of the setup above reaches updateInfo.
        features.addTreeSelectionListener(new FeatureTreeSelectionListener());
        contributedFeatures.addTreeSelectionListener(new ContributedFeatureTreeSelectionListener());
    }

    @Override
    public void enter(Object data) {
        super.enter(data);
        editFeatureCardPanel.enterActiveChild(data);

        // Runs after the active card has been entered, so the row 0 selection made on a rebuild
        // reaches a card that is already active.
        initializeFeatureTrees();

        // Registered on each enter and removed in exit, so a loaded installation rebuilds the
        // trees only while this tab is shown.
        EventNotificationService.register(this, InstallationStateListener.class,
                new InstallationStateListener.Template() {
            @Override
            public void installationLoaded(Installation installation) {
                initializeFeatureTrees();
            }
        });

        repaint();
        revalidate();
    }
    private void initializeFeatureTrees() {

        //Check if the model root has changed.
        if (featureTreeModelAdapter.hasSharedRootChanged(featuresLookupService) ) {
            featureTreeModelAdapter.setSharedRoot(featuresLookupService);
            // Selecting row 0 after the rebuild fires the feature tree's selection listener, so
            // the first feature is shown in the card.
            featureTreeModelAdapter.populateFeatureTrees(features, contributedFeatures);
            features.setSelectionRow(0);
        }

        //Show the contributed features list only if there are contributed features.
        if (contributedFeatures.getModel().getChildCount(contributedFeatures.getModel().getRoot()) > 0) {
            contributedFeatureScrollPane.setVisible(true);
        } else {
            contributedFeatureScrollPane.setVisible(false);
        }
    }

    @Override
    public Object exit() {
        // Removes the registration made in enter before the active child exits.
        EventNotificationService.unregister(this, InstallationStateListener.class);
        editFeatureCardPanel.exitActiveChild();
        return super.exit();
    }

    private class ContributedFeatureTreeSelectionListener implements TreeSelectionListener {
        @Override
        public void valueChanged(TreeSelectionEvent e) {
            // A null new lead means this tree's selection was cleared, as happens when the other
            // tree clears it; skipping then stops the two listeners from clearing each other and
            // from sending an empty selection to the card.
            if (e.getNewLeadSelectionPath()!=null) {
                features.clearSelection();
                Object selection=((DefaultMutableTreeNode) e.getPath().getLastPathComponent()).getUserObject();
                updateInfo(selection);
            }
        }
    }

    private class FeatureTreeSelectionListener implements TreeSelectionListener {
        @Override
        public void valueChanged(TreeSelectionEvent e) {
            if (e.getNewLeadSelectionPath()!=null) {
                contributedFeatures.clearSelection();
                // User objects of the regular tree are cast to GeomFeature below, so every node
                // wrapped in it must carry one.
                Object selection=((DefaultMutableTreeNode) e.getPath().getLastPathComponent()).getUserObject();
                updateInfo(selection);

                // Expand a selected top level feature; keep the parent expanded when a sub feature is selected
                if (!isTopLevelNode((GeomFeature) selection) && features.isExpanded(e.getPath().getParentPath())) {
                    // Returning here leaves the parent open: moving from sub feature A1 to A2, or
                    // from A down to A1, keeps A expanded and skips the collapse below.
                    return;
                } else if (isTopLevelNode((GeomFeature)selection) && !features.isExpanded(e.getPath())) {
                    features.expandPath(e.getPath());
                }
            }

            // Worked cases: moving from top-level A to top-level B expands B and then collapses A;
            // moving from sub feature A1 to B collapses A, since B's path does not contain A1's.
            // This also runs when the selection is cleared, so clearing collapses a previously
            // selected top-level feature.
            TreePath oldTreePath=e.getOldLeadSelectionPath();
            if (oldTreePath!=null) {
                final DefaultMutableTreeNode oldNode = (DefaultMutableTreeNode) oldTreePath.getLastPathComponent();
                final Object oldUserNode = oldNode.getUserObject();

                // Collapse the previously selected feature, or its parent when leaving its sub features
                if (isTopLevelNode((GeomFeature) oldUserNode)) {
                    features.collapsePath(oldTreePath);
                } else if (!e.getPath().isDescendant(oldTreePath) && features.isExpanded(oldTreePath.getParentPath())) {
                    features.collapsePath(oldTreePath.getParentPath());
                }
            }
        }

        /**
         * Top level means no parent, or a parent that is the setup feature container itself.
         */
        private boolean isTopLevelNode(GeomFeature featureNode) {
            if (featureNode.getParent() == null) {
                return true;
            } else if (featureNode.getParent() instanceof SetupFeatureContainerNode) {
                return true;
            }

            return false;
        }
    }

    /**
     * On a feature screen the current card is exited and re-entered with the new selection;
     * otherwise only a FeaturesCardPanel card is told of it, and any other card is left as is.
     */
    private void updateInfo(Object selection) {
        if(isOnFeatureScreen()){
            editFeatureCardPanel.getCurrentCard().exit();
            editFeatureCardPanel.getCurrentCard().enter(selection);
        }else{
            if(editFeatureCardPanel.getCurrentCard() instanceof FeaturesCardPanel) {
                FeaturesCardPanel fcp = (FeaturesCardPanel)editFeatureCardPanel.getCurrentCard();
                fcp.updateSelectedFeature(selection);
            }
        }
    }


    /**
     * True when this panel's current panel is the flippable panel's current card, or has exactly
     * one of the two edit and view card classes; subclasses of those two do not match.
     */
    private boolean isOnFeatureScreen(){
        if(this.getCurrentPanel().equals(editFeatureCardPanel.getCurrentCard())
            ||
           (this.getCurrentPanel().getClass().equals(EditGeomFeatureCardPanelImpl.class))
            ||
           (this.getCurrentPanel().getClass().equals(ViewGeomFeatureCardPanel.class))
           ){
            return true;
        }
        return false;
    }

    /**
     * Vetoes expansion of a node whose feature reports hidden sub-feature children, so those
     * children stay out of view; collapsing is never vetoed.
     */
    private static class TreeWillNotExpandIfChildrenAreHidden implements TreeWillExpandListener {
        public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
		    TreePath path = event.getPath();
            if (path.getLastPathComponent() instanceof DefaultMutableTreeNode) {
                DefaultMutableTreeNode treeNode = ((DefaultMutableTreeNode) path.getLastPathComponent());

                final Object userObject = treeNode.getUserObject();
                if (userObject instanceof GeomFeature) {
                    GeomFeature node = (GeomFeature) userObject;
                    if (node.hasHiddenSubFeatureChildren()) {
                        throw new ExpandVetoException(event);
                    }
                }
            }
        }

        public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
		}
	}
};
