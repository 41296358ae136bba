/*
 * Shows the loaded program as a tree with a line-number and breakpoint row header, a set of
 * contributed tabbed panels for the selected node, a save icon and an undo/redo footer. The
 * injected constructor builds the view and subscribes to new-program, save, new-installation and
 * breakpoint events. enter() attaches to the current program and registers for program-state and
 * tree-decoration events, and exit() removes those two registrations again. The program node cache
 * is switched on only around model updates and painting, and a finally block switches it off each
 * time.
 */
package gui.polyscope.program;

import com.ur.log.logentry.robotmessage.RobotMessageListener;
import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.cache.DefinedCache;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.program.nodes.ProgramModel;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.swing.CardPanel;
import com.ur.swing.SwingUtil;
import com.ur.swing.ViewContext;
import com.ur.swing.baseview.SidePlaceholders;
import com.ur.swing.extensible.ExtensionPoint;
import com.ur.swing.flippable.FlippableTabbedPanel;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.action.ExpandTreeAction;
import com.ur.view.actions.EditProgramActionFactory;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;
import com.ur.view.program.OverlayPainter;
import com.ur.view.program.linenumbers.BreakPointHitListener;
import com.ur.view.program.linenumbers.BreakPointModel;
import com.ur.view.program.linenumbers.LineNumberModel;
import com.ur.view.program.linenumbers.ProgramTreeDecorated;

import gui.polyscope.DashBoard;
import gui.polyscope.SaveProgramService;
import gui.polyscope.program.linenumbers.LineNumberComponent;
import gui.tree.ProgramTreeProvider;
import gui.tree.TreeExpansionComplete;
import gui.tree.TreePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreeModel;

@Singleton
@ExtensionPoint("EditProgramTree")
public class ProgramPanel extends TreePanel implements ProgramStateListener, RightTabbedView, ProgramTreeProvider, BreakPointHitListener {

    /**
     * Component names set in the constructor, so the panel, its tabs and its tree can be looked up
     * by name.
     */
    public static final String PROGRAM_PANEL = "ProgramPanel";
    public static final String PROGRAM_PANEL_TABS = "programPanelTabs.ProgramPanel";
    public static final String PROGRAM_TREE = "programTree.ProgramPanel";

    private final FlippableTabbedPanel selectedNodeTabbedPanel = new FlippableTabbedPanel();

    private final SaveProgramService saveProgramService;
    private final Provider<LineNumberModel> lineNumberModelProvider;
    private final Provider<BreakPointModel> breakPointModelProvider;
    private final DefinedCache programNodeDefinedCache;

    private ProgramModel programTreeModel;
    private ProgramPanelContribution panelsContribution;
    private OverlayPainter overlayPainter;
    private CardPanel doubleClickDefault;
    private LineNumberComponent lineNumberComponent;
    private BreakPointModel currentBreakPointModel;
    private ProgramRootNodePersistence programRootNodePersistence;

    /**
     * Builds only the inherited tree view: the services stay null and no line-number component,
     * tabs or listeners are set up. This is why enter() and exit() check lineNumberComponent for
     * null and the cache helpers check for a null cache.
     */
    public ProgramPanel(ViewContext viewContext, SidePlaceholders placeholders) {
        super(viewContext, placeholders);
        saveProgramService = null;
        lineNumberModelProvider = null;
        breakPointModelProvider = null;
        programNodeDefinedCache = null;
    }


    @Inject
    ProgramPanel(ProgramPanelContribution panelsContribution,
                 ViewContext viewContext,
                 SidePlaceholders placeholders,
                 SaveProgramService saveProgramService,
                 EventManager eventManager,
                 ProgramTreeExecutionIndicatorRenderer programTreeExecutionIndicatorRenderer,
                 Provider<LineNumberModel> lineNumberModelProvider,
                 Provider<BreakPointModel> breakPointModelProvider,
                 ProgramRootNodePersistence programRootNodePersistence,
                 DefinedCache programNodeDefinedCache) {
        // The fields must be assigned before the init calls below, because initLineNumberComponent
        // reads the providers and addTabs reads panelsContribution.
        super(viewContext, placeholders);
        this.panelsContribution = panelsContribution;
        this.saveProgramService = saveProgramService;
        this.lineNumberModelProvider = lineNumberModelProvider;
        this.breakPointModelProvider = breakPointModelProvider;
        this.programRootNodePersistence = programRootNodePersistence;
        this.programNodeDefinedCache = programNodeDefinedCache;

        initLineNumberComponent();
        addTabs();
        // The root node is hidden, so the top rows are the program's children; the renderer's
        // expand-control rule takes this into account.
        hideLoadIcon();
        tree.setRootVisible(false);
        saveIcon.setEnabled(true);
        tree.setUI(programTreeExecutionIndicatorRenderer);
        // The renderer tracks the executing node from robot messages, so it is registered as a
        // robot message listener under this panel.
        EventNotificationService.register(this, RobotMessageListener.class, programTreeExecutionIndicatorRenderer);
        selectedNodeTabbedPanel.setCardParent(this);
        selectedNodeTabbedPanel.setName(PROGRAM_PANEL_TABS);
        // Any change reported by the save service re-evaluates the save icon from hasChanges().
        this.saveProgramService.addChangeListener(e -> updateSaveIcon());
        this.setName(PROGRAM_PANEL);
        this.getTree().setName(PROGRAM_TREE);
        viewContext.getHelpIdAssigner().assignHelpId(getTree(), "gui:program_tree");
        // Strong listeners: the event manager keeps this panel and the anonymous template alive
        // for as long as it is registered.
        eventManager.addStrongListener(BreakPointHitListener.class, this);
        eventManager.addStrongListener(ProgramEventListener.class, new ProgramEventListener.Template() {
            public void onPostNewProgram() {
                SwingUtil.invokeAndWait(() -> {
                    updateProgram();
                    updateProgramName();
                    updateSaveIcon();
                });
            }

            public void onPostProgramSave() {
                SwingUtil.invokeAndWait(() -> {
                    updateProgramName();
                    updateSaveIcon();
                });
            }

            // A new installation forces a model reset even when the tree already holds the same
            // model object, because true skips the identity check in updateProgram.
            public void onPostNewInstallation() {
                SwingUtil.invokeAndWait(() -> updateProgram(true));
            }
        });
    }

    /** The tree's footer: undo and redo of the program edits (nothing else shows these actions), and widening the tree. */
    @Inject
    void setEditProgramActions(EditProgramActionFactory actions) {
        JPanel footer = new JPanel(new GridLayout(1, 0, 5, 0));
        footer.add(new JButton(actions.createUndoProgramAction()));
        footer.add(new JButton(actions.createRedoProgramAction()));
        ExpandTreeAction expand = (ExpandTreeAction) actions.createExpandTreeViewAction();
        expand.setPanel(this);
        footer.add(new JButton(expand));
        setFooter(footer);
    }

    private void initLineNumberComponent() {
        // Kept in a field so getCurrentBreakPointModel returns the same instance the line numbers
        // draw from.
        currentBreakPointModel = breakPointModelProvider.get();
        this.lineNumberComponent = new LineNumberComponent(lineNumberModelProvider.get(), currentBreakPointModel).initComponent();
        lineNumberComponent.setBackground(Color.WHITE);
        lineNumberComponent.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        // Refreshes the line numbers after a complete tree expansion, deferred through
        // SwingUtil.invokeLater.
        EventNotificationService.register(lineNumberComponent, TreeExpansionComplete.class, (TreeExpansionComplete) () -> SwingUtil.invokeLater(() -> lineNumberComponent.update()));
        getScrollPane().setRowHeaderView(lineNumberComponent);
        tree.addTreeExpansionListener(new TreeExpansionListener() {
            @Override
            public void treeExpanded(TreeExpansionEvent treeExpansionEvent) {
                // While isTreeExpansionDone() is false, the per-node refresh is skipped and the
                // TreeExpansionComplete handler above takes over.
                if (isTreeExpansionDone()) {
                    lineNumberComponent.update();
                }
            }

            @Override
            public void treeCollapsed(TreeExpansionEvent treeExpansionEvent) {
                lineNumberComponent.update();
            }
        });
    }

    /**
     * Returns the inherited tree itself, not a copy, so callers share its model and selection.
     */
    public JTree getProgramTree() {
        return tree;
    }

    @Override
    public void enter(Object context) {
        if (lineNumberComponent != null) {
            // The decoration listener is registered on every enter and removed in exit, so line
            // numbers follow tree decorations only while the panel is shown.
            EventNotificationService.register(this, ProgramTreeDecorated.class, (ProgramTreeDecorated) () -> lineNumberComponent.update());
        }
        if (DashBoard.getProgram() != null) {
            programTreeModel = DashBoard.getProgram().getProgramTreeModel();
        }
        // Failures are logged in two separate blocks, so a failed program update still lets the
        // name, save icon and active tab refresh, and the state listener is still registered.
        try {
            updateProgram();
        } catch (Exception exc) {
            Log.error("updateProgram() threw Exception: " , exc);
        }

        try {
            updateProgramName();
            updateSaveIcon();
            selectedNodeTabbedPanel.enterActiveChild(null);
        } catch (Exception exc) {
            Log.error("Exception caught: ", exc);
        }
        EventNotificationService.register(this, ProgramStateListener.class, this);
    }

    @Override
    public Object exit() {
        // Undoes the registrations made by enter(), keyed by this panel and the listener type;
        // returning null hands no state back.
        EventNotificationService.unregister(this, ProgramStateListener.class);
        if (lineNumberComponent != null) {
            EventNotificationService.unregister(this, ProgramTreeDecorated.class);
        }
        selectedNodeTabbedPanel.exitActiveChild();
        if (programTreeModel != null) {
            programTreeModel = null;
        }
        return null;
    }

    private void updateProgram() {
        updateProgram(false);
    }

    /**
     * The tree model is replaced only when the dashboard's model differs by identity from the
     * tree's current model, or when forceUpdate is set. For example, a second enter() with the
     * same program changes nothing, while onPostNewInstallation reloads it. On a swap, the main
     * program is selected, the save icon is disabled and expansion starts without blocking the
     * GUI. The finally block turns the cache off even if the swap throws.
     */
    private void updateProgram(boolean forceUpdate) {
        enableCache();
        try {
            if (DashBoard.getProgram() != null
                    && (tree.getModel() != DashBoard.getProgram().getProgramTreeModel() || forceUpdate)) {
                tree.setModel((TreeModel) DashBoard.getProgram().getProgramTreeModel());
                DashBoard.getProgram().getComponent(ProgramSelectionModel.class).setSelected(DashBoard.getProgram().getMainProgram());
                saveIcon.setEnabled(false);
                expandTreeNonGuiBlocking();
            }
        } finally {
            disableCache();
        }
    }

    public void updateProgramName() {
        if (DashBoard.getProgram() != null) {
            String name = DashBoard.getProgram().getName();
            // Sets the text only when it differs, which avoids needless label updates; with no
            // program loaded, the label shows "<null>".
            if (!name.equals(treeNameLabel.getText())) {
                treeNameLabel.setText(name);
            }
        } else {
            treeNameLabel.setText("<null>");
        }
    }

    private void updateSaveIcon() {
        boolean enabled = saveProgramService.hasChanges();

        // The icon is touched only when hasChanges() disagrees with its current state.
        if (enabled != saveIcon.isEnabled()) {
            saveIcon.setEnabled(enabled);
        }
    }

    private void addTabs() {
        selectedNodeTabbedPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
        // A transparent, borderless BorderLayout wrapper lets the tabs fill the placeholder area
        // without a visible frame.
        JPanel surroundsTabbedPanel = new JPanel(new BorderLayout());
        surroundsTabbedPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
        surroundsTabbedPanel.setOpaque(false);
        surroundsTabbedPanel.add(selectedNodeTabbedPanel, BorderLayout.CENTER);
        this.doubleClickDefault = null;
        // The first contributed panel is the one shown on double click
        for (Map.Entry<CardPanel, String> each : panelsContribution.getOrderedMap().entrySet()) {
            if (this.doubleClickDefault == null) {
                this.doubleClickDefault = each.getKey();
            }
            selectedNodeTabbedPanel.addCardPanel(each.getKey(), each.getValue());
        }
        insertComponentIntoPlaceholderPanel(surroundsTabbedPanel);
    }

    /**
     * Supplies the panels shown for the selected node, with their tab labels, in display order.
     */
    public interface ProgramPanelContribution {
        Map<CardPanel, String> getOrderedMap();
    }

    @Override
    public void selectTab(Class<? extends CardPanel> tabClass) {
        selectedNodeTabbedPanel.switchTo(tabClass);
    }

    @Override
    protected void handleSaveIconMouseClicked(MouseEvent evt) {
        // Saves the program root through the persistence service, passing EMPTY_ACTION.
        programRootNodePersistence.save(ProgramRootNodePersistence.EMPTY_ACTION);
    }

    @Override
    protected void handleTreeMouseClicked(MouseEvent evt) {
        // The overlay gets each click first; if it reports the click as handled, the tabs are left
        // alone. Otherwise any click count of two or more, including a triple click, switches to
        // the default panel's class.
        if (!relayClickToOverlay(evt)) {
            if (evt.getClickCount() >= 2) {
                selectedNodeTabbedPanel.switchTo(doubleClickDefault.getClass());
            }
        }
    }

    @Override
    public void paintChildren(Graphics g) {
        try {
            // The cache stays on for painting the children and the overlay. The overlay is painted
            // after the children, so it lies on top of them.
            enableCache();
            super.paintChildren(g);
            if (overlayPainter != null) {
                overlayPainter.paintOverlay(g);
            }
        } finally {
            disableCache();
        }
    }

    private void disableCache() {
        if (programNodeDefinedCache == null) {
            return;
        }
        programNodeDefinedCache.disable();
    }

    private void enableCache() {
        if (programNodeDefinedCache == null) {
            return;
        }
        programNodeDefinedCache.enable();
    }

    public void setOverlayPainter(OverlayPainter overlayPainter) {
        this.overlayPainter = overlayPainter;
    }

    private boolean relayClickToOverlay(MouseEvent e) {
        if (overlayPainter != null) {
            return overlayPainter.processMouseClickEvent(e);
        }
        return false;
    }

    public BreakPointModel getCurrentBreakPointModel() {
        return currentBreakPointModel;
    }

    @Override
    public void breakPointHit(int labelID) {
        // Only the row header is repainted, so breakpoint markers are redrawn without repainting
        // the tree.
        lineNumberComponent.repaint();
    }

    @Override
    public void programStateChanged(ProgramState oldState, ProgramState newState) {
        // Repaints the whole panel on any state change, which also redraws the execution indicator
        // in the tree.
        repaint();
    }
}
