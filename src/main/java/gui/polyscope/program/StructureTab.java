/*
 * Builds the Structure panel of the program editor: tabs of buttons that create program nodes and
 * put them next to the selected node, plus edit buttons for move, copy, cut, paste, delete and
 * suppress. initComponents lays out every widget and gives each insert button a handler that gets
 * a node from the entity factory and passes it to insertNode. insertNode reads the before/after
 * combo box and calls the edit service. More buttons arrive after construction: the contribution
 * provider calls addProgramNodeFactory once per factory, and addMenuItem places menu contributions
 * on the Advanced or Euromap67 tab. On each enter the Euromap67 tab is shown or hidden from the
 * installation's Immi component, and the panel is disabled while the program is read-only.
 */
package gui.polyscope.program;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.viewfacade.program.ProgramReadonlyService;
import com.ur.resources.ViewImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.SwingUtil;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.extensible.ExtensionPoint;
import com.ur.swing.extensible.Menu;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.Optional;
import com.ur.view.polyscope.module.programs.ProgramContributionProvider;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.installation.services.ProgramLookupService;
import gui.program.AssignmentNode;
import gui.program.EntityFactory;
import gui.program.MainProgram;
import gui.program.MoveNode;
import gui.program.ProgramRootNode;
import gui.program.StackNode;
import gui.program.TimerNode;
import gui.program.position.WaypointNode;
import gui.tools.DialogCreator;
import gui.tools.LegacyURDialogCreator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * One instance per injector, serving as the AddNodeStructure extension point. It takes node
 * factories through ProgramFactorySite and menu contributions through Menu, and both kinds become
 * buttons on its tabs.
 */
@Singleton
@ExtensionPoint("AddNodeStructure")
public class StructureTab extends CardPanel implements ProgramFactorySite, Menu {
    /**
     * Component names given with setName to the insert buttons built in initComponents. Each
     * constant is used by one button; ADD_SET names the I/O action button.
     */
    public static final String ADD_WAYPOINT = "structureTab.AddWaypoint";
    public static final String ADD_MOVE = "structureTab.AddMove";
    public static final String ADD_SET = "structureTab.AddSet";
    public static final String ADD_WAIT = "structureTab.AddWait";
    public static final String ADD_FOLDER = "structureTab.AddFolder";
    public static final String ADD_COMMENT = "structureTab.AddComment";
    public static final String ADD_HALT = "structureTab.AddHalt";
    public static final String ADD_POPUP = "structureTab.AddPopup";
    public static final String ADD_LOOP = "structureTab.AddLoop";
    public static final String ADD_SCRIPT_CODE = "structureTab.AddScriptCode";
    public static final String ADD_ASSIGNMENT = "structureTab.AddAssignment";
    public static final String ADD_SUB_PROGRAM = "structureTab.AddSubProgram";
    public static final String ADD_IF_ELSE = "structureTab.AddIfElse";
    public static final String ADD_EVENT = "structureTab.AddEvent";
    public static final String ADD_THREAD = "structureTab.AddThread";
    public static final String ADD_SWITCH = "structureTab.AddSwitch";
    public static final String ADD_TIMER = "structureTab.AddTimer";
    public static final String ADD_MOVE_DIRECTION = "structureTab.AddMoveDirection";

    /**
     * Names for the Wizards tab buttons (ADD_SEEK is on the stack button) and for the seven
     * Euromap67 buttons.
     */
    public static final String ADD_PALLET = "structureTab.AddPallet";
    public static final String ADD_SEEK = "structureTab.AddSeek";
    public static final String ADD_FORCE = "structureTab.AddForce";
    public static final String ADD_E67_STARTUP_CHECK = "structureTab.E67.StartupCheck";
    public static final String ADD_E67_EJECTOR_BACK = "structureTab.E67.EjectorBack";
    public static final String ADD_E67_PULL_IN = "structureTab.E67.PullIn";
    public static final String ADD_E67_FREE_TO_MOULD =  "structureTab.E67.FreeToMould";
    public static final String ADD_E67_WAIT_FOR_ITEM = "structureTab.E67.WaitForItem";
    public static final String ADD_E67_PULL_OUT = "structureTab.E67.PullOut";
    public static final String ADD_E67_EJECTOR_FORWARD = "structureTab.E67.EjectorForward";

    /**
     * Built from the class name, so it reads "gui.polyscope.program.StructureTab.tabbedPanel" and
     * is set as the name of the insert tab pane.
     */
    public static final String TABBED_PANEL = StructureTab.class.getName() + ".tabbedPanel";

    /**
     * Set as the name of the delete button.
     */
    public static final String DELETE_NODE = "structureTab.delete";

    /**
     * Set as the name of the URCaps grid panel, not of the scroll pane that wraps it.
     */
    public static final String URCAPS_TAB = "structureTab.UrcapsTab";

    /**
     * Holds the Euromap67 panel even while euromap67Tab is null. enter uses it to add the tab
     * back, and addMenuItem adds "immi" entries to it whether or not the tab is showing.
     */
    private JPanel euromap67TabReference = null;

    private final NamingService namingService;
    private final InstallationComponentLookup installationLookupService;

    private final EntityFactory entityFactory;
    private final ProgramReadonlyService programReadonlyService;
    private final EditProgramService editProgramService;
    private final DialogCreator dialogCreator;
    private final HelpIdAssigner helpIdAssigner;

    /**
     * These are the only two items of the placement combo box. insertNode and
     * pasteButtonActionPerformed compare the selected item with beforePlacementStrategy and treat
     * anything else as "after".
     */
    private final InsertNodeStrategy.BeforePlacementStrategy beforePlacementStrategy;
    private final InsertNodeStrategy.AfterPlacementStrategy afterPlacementStrategy;

    /**
     * Read only by getProgram, which the cut, copy, delete and sub program handlers use to reach
     * the program's ProgramSelectionModel.
     */
    private ProgramLookupService lookupService;

    private TextResource textResource;
    private CommandNamesResource commandNamesResource;

    /**
     * The order matters: the text resources must be set before initComponents reads them, and
     * initComponents must create every widget before assignHelpIds and the Euromap67 check use
     * them. assignHelpIds runs once while the Euromap67 panel still exists and again after it may
     * have been dropped.
     */
    @Inject
    StructureTab(ProgramLookupService lookupService,
            NamingService namingService,
            InstallationComponentLookup installationLookupService,
            InsertNodeStrategy.BeforePlacementStrategy beforePlacementStrategy,
            InsertNodeStrategy.AfterPlacementStrategy afterPlacementStrategy,
            EntityFactory entityFactory,
            ProgramReadonlyService programReadonlyService,
            EditProgramService editProgramService,
            DialogCreator dialogCreator,
            HelpIdAssigner helpIdAssigner,
            ViewContext viewContext) {
        this.lookupService = lookupService;
        this.namingService = namingService;
        this.installationLookupService = installationLookupService;
        this.beforePlacementStrategy = beforePlacementStrategy;
        this.afterPlacementStrategy = afterPlacementStrategy;

        this.entityFactory = entityFactory;
        this.programReadonlyService = programReadonlyService;
        this.editProgramService = editProgramService;
        this.dialogCreator = dialogCreator;
        this.helpIdAssigner = helpIdAssigner;
        // initComponents reads labels from both resources, so these two lookups have to come
        // before it.
        this.textResource = viewContext.getTextResource(TextResource.class);
        this.commandNamesResource = viewContext.getTextResource(CommandNamesResource.class);
        initComponents();

        // euromap67Tab is not null yet, because initComponents always builds it, so this call also
        // gives help ids to the Euromap67 buttons and panel.
        assignHelpIds();
        // Saves the panel before the check below can clear euromap67Tab, so enter can add it back
        // later.
        euromap67TabReference = euromap67Tab;
        
        // initComponents only added the tab when Immi is present and enabled. Here it is removed
        // when Immi is present but disabled. When Immi is absent, the panel was never added, and
        // euromap67Tab stays set until the first enter.
        Optional<Immi> euromap67 = installationLookupService.get(Immi.class);

        // if euromap67 is present but not enabled, remove the tab
        if (euromap67.isPresent() && !euromap67.get().isEnabled()) {
            insertTabbedPanel.remove(euromap67Tab);
            // null marks the tab as hidden. enter and assignHelpIds both check for it.
            euromap67Tab = null;
        }

        // If the tab was just hidden, this run skips the Euromap67 block; otherwise it sets the
        // same ids again.
        assignHelpIds();
    }

    /**
     * Set on the first third-party factory, so the URCaps tab is inserted into the tab pane only
     * once.
     */
    private boolean urCapTabAdded;

    /**
     * Lets the provider contribute its program node factories to this tab
     * and then pads the URCaps tab with empty cells.
     *
     * @param contributionProvider the contribution provider.
     */
    @Inject
    public void setProgramContributionProvider(ProgramContributionProvider contributionProvider) {
        // Padding must come after all factories have been contributed. fillAtleastFourRowsUrcaps
        // counts the contributed buttons and only tops the grid up to eight cells.
        contributionProvider.contributeToProgramFactory(this);
        fillAtleastFourRowsUrcaps();
    }

    /**
     * Skips deprecated factories and factories the user may not insert. Every other factory gets a
     * button named and labelled with its title, so two factories with the same title give buttons
     * with the same name. Third-party buttons go on the URCaps tab, and the others go into the
     * Wizards tab.
     */
    @Override
    public void addProgramNodeFactory(final ProgramModule.ContributableProgramNodeFactory factory) {
        // ignore deprecated and non-user-insertable nodes
        if (!factory.isDeprecated() && !factory.isNonUserInsertable()) {
            String title = factory.getTitle();
            JButton button = new JButton(title);
            button.setName(title);

            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {

                    // createNode may return null; then the click inserts nothing.
                    final com.ur.polyscope.program.nodes.AbstractProgramNode programNode = factory.createNode();

                    if (programNode != null) {
                        // add placeholder if node type allows children but none have been added
                        if (programNode.getNodeType().isChildrenAllowed()
                                && hasNoChildren(programNode)) {
                            // A node that may have children but came with none gets a placeholder
                            // child before it is inserted.
                            programNode.add(entityFactory.createPlaceholderNode());
                        }
                        insertNode(programNode);
                    }
                }
            });

            if (factory.isThirdParty()) {
                if (!urCapTabAdded) {
                    // Index 3 places URCaps right after Basic, Advanced and Wizards. If Euromap67
                    // was added at index 3 in initComponents, it moves to index 4.
                    insertTabbedPanel.insertTab(textResource.urcapsInstallationTabTitle(), null, urcapsTabScrollPane, "", 3);
                    urCapTabAdded = true;
                }

                // Uses the same 200x40 size as the blank labels that fillAtleastFourRowsUrcaps
                // adds, so real and blank cells line up in the two-column grid.
                Dimension size = new Dimension(200, 40);
                button.setPreferredSize(size);
                urcapsTab.add(button);

            } else {
                // wizardsTab ends with three empty filler panels, so inserting at count minus 3
                // puts the button just before them. For example, with pallet, seek, force and the
                // three fillers (6 components) the first button goes to index 3 and the next to
                // index 4. With four fixed rows, GridLayout adds a column once there are more than
                // eight components.
                wizardsTab.add(button, wizardsTab.getComponentCount() - 3);
            }
        }
    }

    /**
     * Places a contributed node entry on the tab of its category: "immi" entries on the Euromap67
     * tab, the others on the Advanced tab. An entry for a node that the tab already offers is left out.
     */
    @Override
    public void addMenuItem(MenuExtension.MenuContribution menuContribution) {
        // Uses euromap67TabReference rather than euromap67Tab, so "immi" entries are kept even
        // while the tab is hidden and appear when enter shows it again.
        JPanel tab = "immi".equals(menuContribution.getCategory()) ? euromap67TabReference : advancedTab;
        Object name = menuContribution.contribution.getValue(Action.NAME);
        // Only JButton children are compared, and only by text against the action's NAME value.
        // For example, a contributed "Loop" entry is dropped on the Advanced tab because
        // loopButton already shows that text, as long as the localized label is exactly "Loop".
        for (Component each : tab.getComponents()) {
            if (each instanceof JButton && ((JButton) each).getText().equals(name)) {
                return;
            }
        }
        // The contribution builds its own component from its action; the tab's GridLayout decides
        // its size.
        tab.add(menuContribution.createComponent(menuContribution.contribution));
    }

    /**
     * Checks the children enumeration rather than a count, so it stops at the first child.
     */
    private boolean hasNoChildren(final com.ur.polyscope.program.nodes.AbstractProgramNode programNode) {
        return !programNode.children().hasMoreElements();
    }

    /**
     * Adds blank 200x40 labels until the two-column URCaps grid has eight cells, which is four
     * rows. For example, three contributed buttons get five labels, and eight or more get none.
     * Buttons added after this call go after the labels.
     */
    public void fillAtleastFourRowsUrcaps() {
        for (int i = urcapsTab.getComponentCount(); i < 8; i++) {
            JLabel comp = new JLabel();
            comp.setPreferredSize(new Dimension(200, 40));
            urcapsTab.add(comp);
        }
    }

    /**
     * Before is item 0 and after is item 1. initComponents selects the last item, so new nodes go
     * after the selection until the user changes the box.
     */
    private DefaultComboBoxModel makeNewBeforeAfterComboBoxModel() {
        return new DefaultComboBoxModel<InsertNodeStrategy>(
                new InsertNodeStrategy[] {beforePlacementStrategy, afterPlacementStrategy});
    }

    @Override
    public void enter(Object o) {
        // The parent's enter runs first; the tab set and enabled state are then adjusted on each
        // visit.
        super.enter(o);

        // the Euromap67 tab may have been enabled or disabled since the last visit,
        // therefore we determine the visibility of the Euromap67 tab panel
        Optional<Immi> euromap67 = installationLookupService.get(Immi.class);

        // When Immi is enabled and the tab is hidden, the saved panel is appended as the last tab
        // and its help id is set again.
        if (euromap67.isPresent() && euromap67.get().isEnabled()) {
            if (euromap67Tab == null) {
                euromap67Tab = euromap67TabReference;
                insertTabbedPanel.addTab(textResource.euromap67Tab(), null, euromap67Tab, "");
                helpIdAssigner.assignHelpId(euromap67Tab, "gui:euromap67_program_structures");
            }
        } else {
            // Runs whenever Immi is absent or disabled, including when the tab is already hidden;
            // euromap67Tab then stays null.
            insertTabbedPanel.remove(euromap67Tab);
            euromap67Tab = null;
        }

        // is this tab read-only or not
        if (programReadonlyService.isReadonly()) {
            // While read-only, the whole panel is disabled recursively, and componentsDisabled is
            // handed to SwingUtil on this path.
            SwingUtil.setEnabledRecursive(this, false, componentsDisabled);
        } else if (componentsDisabled.size() > 0) {
            // Leaving read-only re-enables the listed components and empties the list, so the next
            // read-only visit starts from an empty list.
            SwingUtil.setEnabledComponents(componentsDisabled, true);
            componentsDisabled.clear();
        }
    }

    /**
     * Shared by the two branches of enter's read-only check. It is empty whenever the panel was
     * last entered in editable mode.
     */
    private List<Component> componentsDisabled = new ArrayList<Component>();

    /**
     * Returns the title, not the index. Basic, Advanced and Wizards are always present, so a tab
     * is always selected here.
     */
    String getActiveTab() {
        return insertTabbedPanel.getTitleAt(insertTabbedPanel.getSelectedIndex());
    }

    /**
     * Selects the first tab whose title equals name, so a value from getActiveTab can be passed
     * back. An unknown title leaves the selection as it is, and a null name throws
     * NullPointerException.
     */
    void setActiveTab(String name) {
        for (int i = 0; i < this.insertTabbedPanel.getTabCount(); ++i) {
            if (name.equals(this.insertTabbedPanel.getTitleAt(i))) {
                this.insertTabbedPanel.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Gives package code access to the scroll pane that wraps the URCaps grid.
     */
    JScrollPane getURCapTabScrollPanel() {
        return urcapsTabScrollPane;
    }

    /**
     * The fixed editing and insert buttons always get their ids. The Euromap67 buttons and panel
     * get theirs only while euromap67Tab is set.
     */
    private void assignHelpIds() {
        helpIdAssigner.assignHelpId(titleLabel, "gui:structuretab");
        helpIdAssigner.assignHelpId(moveUpButton, "gui:structuretab_cutcopypaste");
        helpIdAssigner.assignHelpId(moveDownButton, "gui:structuretab_cutcopypaste");
        helpIdAssigner.assignHelpId(copyButton, "gui:structuretab_cutcopypaste");
        helpIdAssigner.assignHelpId(cutButton, "gui:structuretab_cutcopypaste");
        helpIdAssigner.assignHelpId(deleteButton, "gui:structuretab_cutcopypaste");
        helpIdAssigner.assignHelpId(assignmentButton, "gui:command_assignment");
        helpIdAssigner.assignHelpId(commentButton, "gui:command_comment");
        helpIdAssigner.assignHelpId(haltButton, "gui:command_halt");
        helpIdAssigner.assignHelpId(ifButton, "gui:command_if_condition");
        helpIdAssigner.assignHelpId(ioActionButton, "gui:command_action");
        helpIdAssigner.assignHelpId(loopButton, "gui:command_loop");
        helpIdAssigner.assignHelpId(moveButton, "gui:command_move");
        helpIdAssigner.assignHelpId(pasteButton, "gui:structuretab_cutcopypaste");
        helpIdAssigner.assignHelpId(popupButton, "gui:command_popup");
        helpIdAssigner.assignHelpId(scriptCodeButton, "gui:command_script");
        helpIdAssigner.assignHelpId(suppressButton, "gui:command_suppress");
        helpIdAssigner.assignHelpId(waitButton, "gui:command_wait");
        helpIdAssigner.assignHelpId(waypointButton, "gui:command_waypoint");

        helpIdAssigner.assignHelpId(subProgramButton, "gui:command_subprog");
        helpIdAssigner.assignHelpId(folderButton, "gui:command_folder");
        helpIdAssigner.assignHelpId(threadButton, "gui:command_thread");
        helpIdAssigner.assignHelpId(eventButton, "gui:command_event");
        helpIdAssigner.assignHelpId(switchButton, "gui:command_switch_condition");
        helpIdAssigner.assignHelpId(timerButton, "gui:command_timer");

        helpIdAssigner.assignHelpId(forceButton, "gui:force_mode_overall");
        helpIdAssigner.assignHelpId(stackButton, "gui:command_seek");
        helpIdAssigner.assignHelpId(palletButton, "gui:command_pallet");
        helpIdAssigner.assignHelpId(moveDirectionButton, "gui:command_direction");

        if (euromap67Tab != null) {
            helpIdAssigner.assignHelpId(startupCheckButton, "gui:euromap67_startupCheck");
            helpIdAssigner.assignHelpId(freeToMouldButton, "gui:euromap67_structure_freeToMould");
            helpIdAssigner.assignHelpId(e67WaitForitemButton, "gui:euromap67_structure_waitForItem");
            helpIdAssigner.assignHelpId(ejectorForwardButton, "gui:euromap67_structure_ejectorForward");
            helpIdAssigner.assignHelpId(ejectorBackButton, "gui:euromap67_structure_ejectorBack");
            helpIdAssigner.assignHelpId(pullersForwardButton, "gui:euromap67_structure_CorePullOut");
            helpIdAssigner.assignHelpId(pullersBackButton, "gui:euromap67_structure_CorePullIn");
            helpIdAssigner.assignHelpId(euromap67Tab, "gui:euromap67_program_structures");
        }

    }

    @Override
    public String toString() {
        // A fixed label that does not come from textResource.
        return "Structure";
    }

    public void insertNode(com.ur.polyscope.program.nodes.AbstractProgramNode newNode) {
        // The combo box holds only the two strategies, so the cast holds. Any item other than
        // before means "after", and the target is always the edit service's current selection.
        InsertNodeStrategy strategy = (InsertNodeStrategy) beforeOrAfterStrategy.getSelectedItem();
        if (strategy.equals(beforePlacementStrategy)) {
            editProgramService.insertNodeBefore(newNode, editProgramService.getSelected());
        } else {
            editProgramService.insertNodeAfter(newNode, editProgramService.getSelected());
        }
    }

    /**
     * Creation and naming run in createMoveNode, marked IgnoreProgramChanges, and only the
     * insertion runs under this method's CompoundProgramChange mark.
     */
    @CompoundProgramChange
    private void createAndInsertMoveNode() {
        insertNode(createMoveNode());
    }

    @IgnoreProgramChanges
    private AbstractProgramNode createMoveNode() {
        // Relies on the factory's move node having a WaypointNode as child 0; otherwise the cast
        // throws ClassCastException.
        MoveNode node = entityFactory.createMoveNode();
        WaypointNode wpNode = (WaypointNode) node.getChildAt(0);
        // Asks the naming service for a unique waypoint name based on the default, so each new
        // move brings a waypoint with a name not yet in use.
        wpNode.setName(namingService.makeUniqueName(WaypointNode.class, WaypointNode.DEFAULT_NAME));
        return node;
    }

    @CompoundProgramChange
    private void createAndInsertWaypoint() {
        // Same split as for moves: createWaypointNode builds and names the node, and this method
        // only inserts it.
        insertNode(createWaypointNode());
    }

    @IgnoreProgramChanges
    private AbstractProgramNode createWaypointNode() {
        WaypointNode node = entityFactory.createWaypointNode();
        // Uses the same unique-name rule as the waypoint inside a new move.
        node.setName(namingService.makeUniqueName(WaypointNode.class, WaypointNode.DEFAULT_NAME));
        return node;
    }

    @CompoundProgramChange
    public void suppressNode(com.ur.polyscope.program.nodes.AbstractProgramNode currentNode) {
        // Nodes that report they cannot be suppressed are left as they are, and an error dialog
        // opens instead; null is passed as the dialog's second argument.
        if (currentNode.isSuppressible()) {
            editProgramService.suppressNode(currentNode);
        } else {
            dialogCreator.showErrorDialog(
                    new ErrorMessage(textResource.Suppress(), textResource.CannotSuppressNode()), null
            );
        }
    }

    @CompoundProgramChange
    void cutToClipboard(com.ur.polyscope.program.nodes.AbstractProgramNode programNode) {
        // Cuts the node the caller passes. cutButtonActionPerformed passes the current node of the
        // program's ProgramSelectionModel.
        editProgramService.cutToClipboard(programNode);
    }

    @CompoundProgramChange
    void moveSelectedNodeUp() {
        // Moves the edit service's selected node, not a node the caller passes.
        editProgramService.moveNodeUp(
                editProgramService.getSelected());
    }

    @CompoundProgramChange
    void moveSelectedNodeDown() {
        editProgramService.moveNodeDown(
                editProgramService.getSelected());
    }

    @IgnoreProgramChanges
    void copyToClipboard(com.ur.polyscope.program.nodes.AbstractProgramNode programNode) {
        // Unlike cut, copy is marked IgnoreProgramChanges rather than CompoundProgramChange.
        editProgramService.copyToClipboard(programNode);
    }

    private ProgramRootNode getProgram() {
        // Each call asks the lookup service afresh, so handlers always see the current program
        // root.
        return lookupService.getProgramRootNode();
    }


    @IgnoreProgramChanges
    private AssignmentNode createAssignmentNodeWithVariable() {
        // The new node gets a fresh variable from the factory, set without a change notification,
        // before insertNode places it.
        AssignmentNode result = entityFactory.createAssignmentNode();
        result.setVariableWithoutChangeNotification(entityFactory.createVariable());
        return result;
    }

    @IgnoreProgramChanges
    private TimerNode createTimerNodeWithVariable() {
        // Like the assignment node, the timer node gets its timer variable set without a change
        // notification.
        TimerNode timerNode = entityFactory.createTimerNode();
        timerNode.setVariableWithoutChangeNotification(entityFactory.createTimerVariable());
        return timerNode;
    }

    @IgnoreProgramChanges
    private StackNode createStackNodeWithVariable() {
        // The seek (stack) node gets a new pose variable as its found-pose variable before
        // insertion.
        StackNode result = entityFactory.createStackNode();
        result.setFoundPoseVariable(entityFactory.createPoseVariable());
        return result;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // The seven Euromap67 buttons are created up front, before layout, because they are filled
        // in and put on euromap67Tab further down.
        JPanel jPanel1 = new JPanel();
        titleLabel = new JLabel();
        JPanel jPanel8 = new JPanel();
        startupCheckButton = new JButton();
        e67WaitForitemButton = new JButton();
        ejectorBackButton = new JButton();
        ejectorForwardButton = new JButton();
        pullersBackButton = new JButton();
        pullersForwardButton = new JButton();
        freeToMouldButton = new JButton();

        // Title row at NORTH and the whole editor at CENTER.
        setLayout(new BorderLayout());

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));

        titleLabel.setText(textResource.programStructureEditorTitle());
        jPanel1.add(titleLabel);

        add(jPanel1, BorderLayout.NORTH);

        // jPanel8 has no layout manager, so each child needs setBounds: the placement row at the
        // top, the Insert label, the tab pane at (30,63) sized 550x247, then the Edit label at y
        // 330 with two button rows at y 350 and y 388.
        jPanel8.setLayout(null);

        add(jPanel8, BorderLayout.CENTER);

        JLabel lblInsert = new JLabel(textResource.Insert());
        lblInsert.setBounds(12, 45, 133, 15);
        jPanel8.add(lblInsert);

        JLabel lblEdit = new JLabel(textResource.Edit());
        lblEdit.setBounds(12, 330, 119, 15);
        jPanel8.add(lblEdit);

        moveUpButton = new JButton();
        // The edit buttons form column pairs of 133x26 at x 30 (move up/down), 180 (copy/cut) and
        // 320 (paste/delete), with suppress alone at x 467 on the first row.
        moveUpButton.setBounds(30, 350, 133, 26);
        moveUpButton.setMargin(new Insets(2, 5, 2, 5));
        jPanel8.add(moveUpButton);
        moveUpButton.setIcon(ViewImageResource.gtkGoUp());
        moveUpButton.setText(textResource.Move());

        moveDownButton = new JButton();
        moveDownButton.setMargin(new Insets(2, 5, 2, 5));
        moveDownButton.setBounds(30, 388, 133, 26);
        jPanel8.add(moveDownButton);
        moveDownButton.setIcon(ViewImageResource.gtkGoDown());
        moveDownButton.setText(textResource.Move());

        copyButton = new JButton();
        copyButton.setBounds(180, 350, 133, 26);
        jPanel8.add(copyButton);
        copyButton.setText(textResource.Copy());

        cutButton = new JButton();
        cutButton.setBounds(180, 388, 133, 26);
        jPanel8.add(cutButton);
        cutButton.setText(textResource.Cut());

        pasteButton = new JButton();
        pasteButton.setBounds(320, 350, 133, 26);
        jPanel8.add(pasteButton);
        pasteButton.setText(textResource.Paste());

        deleteButton = new JButton();
        deleteButton.setBounds(320, 388, 133, 26);
        deleteButton.setName(DELETE_NODE);
        deleteButton.setText(textResource.Delete());
        jPanel8.add(deleteButton);

        suppressButton = new JButton();
        suppressButton.setBounds(467, 350, 133, 26);
        jPanel8.add(suppressButton);
        suppressButton.setText(textResource.Suppress());

        insertTabbedPanel = new JTabbedPane();
        insertTabbedPanel.setBounds(30, 63, 550, 247);
        insertTabbedPanel.setName(TABBED_PANEL);
        jPanel8.add(insertTabbedPanel);

        moveButton = new JButton();
        waypointButton = new JButton();
        waitButton = new JButton();
        ioActionButton = new JButton();
        popupButton = new JButton();
        haltButton = new JButton();
        commentButton = new JButton();
        folderButton = new JButton();
        loopButton = new JButton();
        subProgramButton = new JButton();
        assignmentButton = new JButton();
        ifButton = new JButton();
        scriptCodeButton = new JButton();
        eventButton = new JButton();
        threadButton = new JButton();
        timerButton = new JButton();
        palletButton = new JButton();
        stackButton = new JButton();


        // Empty panels that later fill the last cells of the Wizards tab and mark where
        // contributed buttons are inserted.
        JPanel jPanel9 = new JPanel();
        JPanel jPanel5 = new JPanel();
        JPanel jPanel10 = new JPanel();


        JPanel basicTab = new JPanel();
        basicTab.setBorder(new EmptyBorder(10,10,10,10));
        // Each tab is a 4-row GridLayout. Basic gets exactly eight buttons, so it fills a 4x2
        // grid. Advanced gets ten, so GridLayout, which ignores the column count when rows are
        // fixed, uses ceil(10/4) = 3 columns.
        basicTab.setLayout(new GridLayout(4, 2, 10, 10));

        advancedTab = new JPanel();
        advancedTab.setBorder(new EmptyBorder(10,10,10,10));
        advancedTab.setLayout(new GridLayout(4, 2, 10, 10));

        wizardsTab = new JPanel();
        wizardsTab.setBorder(new EmptyBorder(10,10,10,10));
        wizardsTab.setLayout(new GridLayout(4, 2, 10, 10));

        euromap67Tab = new JPanel();
        euromap67Tab.setBorder(new EmptyBorder(10,10,10,10));
        euromap67Tab.setLayout(new GridLayout(4, 2, 10, 10));
            
        urcapsTab = new JPanel();
        urcapsTab.setName(URCAPS_TAB);
        urcapsTab.setBorder(new EmptyBorder(10,10,10,10));
        // Zero rows with two columns lets the URCaps grid grow downward, and the scroll pane shows
        // a vertical bar once it no longer fits.
        urcapsTab.setLayout(new GridLayout(0, 2, 10, 10));

        urcapsTabScrollPane = new JScrollPane(urcapsTab,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        urcapsTabScrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));

        insertTabbedPanel.setPreferredSize(new Dimension(382, 238));
        
        // Tabs go in at Basic 0, Advanced 1, Wizards 2, with Euromap67 at 3 only when Immi is
        // present and enabled. addProgramNodeFactory later inserts URCaps at index 3.
        insertTabbedPanel.addTab(textResource.basicTab(), basicTab);
        insertTabbedPanel.addTab(textResource.advancedTab(),
                advancedTab);
        insertTabbedPanel.addTab(textResource.wizardsTab(), wizardsTab);
        Optional<Immi> euromap67 = installationLookupService.get(Immi.class);
        if (euromap67.isPresent() && euromap67.get().isEnabled()) {
            insertTabbedPanel.addTab(textResource.euromap67Tab(), euromap67Tab);
        } 

        // Move goes through createAndInsertMoveNode so the new move's waypoint gets a unique name.
        moveButton.setText(commandNamesResource.Move());
        moveButton.setName(ADD_MOVE);
        moveButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createAndInsertMoveNode();
            }
        });
        basicTab.add(moveButton);

        waypointButton.setText(commandNamesResource.Waypoint());
        waypointButton.setName(ADD_WAYPOINT);
        waypointButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createAndInsertWaypoint();
            }
        });
        basicTab.add(waypointButton);

        waitButton.setText(commandNamesResource.Wait());
        waitButton.setName(ADD_WAIT);
        waitButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Wait, script, switch and direction nodes are inserted straight from the factory
                // with no extra setup.
                insertNode(entityFactory.createWaitNode());
            }
        });
        basicTab.add(waitButton);

        ioActionButton.setText(commandNamesResource.iOAction());
        ioActionButton.setName(ADD_SET);
        ioActionButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // I/O action uses the factory's set node and is named ADD_SET.
                ioActionButtonActionPerformed();
            }
        });
        basicTab.add(ioActionButton);

        popupButton.setText(commandNamesResource.Popup());
        popupButton.setName(ADD_POPUP);
        popupButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                popupButtonActionPerformed();
            }
        });
        basicTab.add(popupButton);

        haltButton.setText(commandNamesResource.Halt());
        haltButton.setName(ADD_HALT);
        haltButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                haltButtonActionPerformed();
            }
        });
        basicTab.add(haltButton);

        commentButton.setText(commandNamesResource.Comment());
        commentButton.setName(ADD_COMMENT);
        commentButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                commentButtonActionPerformed();
            }
        });
        basicTab.add(commentButton);

        folderButton.setText(commandNamesResource.Folder());
        folderButton.setName(ADD_FOLDER);
        folderButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                folderButtonActionPerformed();
            }
        });
        basicTab.add(folderButton);


        // From loop onward, buttons go on the Advanced tab.
        loopButton.setText(commandNamesResource.Loop());
        loopButton.setName(ADD_LOOP);
        loopButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loopButtonActionPerformed();
            }
        });
        advancedTab.add(loopButton);

        subProgramButton.setText(commandNamesResource.SubProg());
        subProgramButton.setName(ADD_SUB_PROGRAM);
        subProgramButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                subProgramButtonActionPerformed();
            }
        });
        advancedTab.add(subProgramButton);

        assignmentButton.setText(commandNamesResource.Assignment());
        assignmentButton.setName(ADD_ASSIGNMENT);
        assignmentButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Goes through createAssignmentNodeWithVariable, so the inserted node already has
                // a variable.
                assignmentButtonActionPerformed();
            }
        });
        advancedTab.add(assignmentButton);

        ifButton.setText(commandNamesResource.ifElse());
        ifButton.setName(ADD_IF_ELSE);
        ifButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ifButtonActionPerformed();
            }
        });
        advancedTab.add(ifButton);

        scriptCodeButton.setText(commandNamesResource.scriptCode());
        scriptCodeButton.setName(ADD_SCRIPT_CODE);
        scriptCodeButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                insertNode(entityFactory.createScriptNode());
            }
        });
        advancedTab.add(scriptCodeButton);

        eventButton.setText(commandNamesResource.Event());
        eventButton.setName(ADD_EVENT);
        eventButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                eventButtonActionPerformed();
            }
        });
        advancedTab.add(eventButton);

        threadButton.setText(commandNamesResource.Thread());
        threadButton.setName(ADD_THREAD);
        threadButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                threadButtonActionPerformed();
            }
        });
        advancedTab.add(threadButton);

        timerButton.setText(commandNamesResource.Timer());
        timerButton.setName(ADD_TIMER);
        timerButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The timer handler, like the assignment one, attaches a variable before
                // insertion.
                timerButtonActionPerformed();
            }
        });
        advancedTab.add(timerButton);

        // Switch and direction buttons are created here with their labels, unlike the others,
        // which were created in the block above.
        switchButton = new JButton(commandNamesResource.Switch());
        switchButton.setName(ADD_SWITCH);
        switchButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                insertNode(entityFactory.createSwitch());
            }
        });
        advancedTab.add(switchButton);

        moveDirectionButton = new JButton(commandNamesResource.Direction());
        moveDirectionButton.setName(ADD_MOVE_DIRECTION);
        moveDirectionButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                insertNode(entityFactory.createMoveDirectionNode());
            }
        });
        advancedTab.add(moveDirectionButton);

        palletButton.setText(commandNamesResource.Pallet());
        palletButton.setName(ADD_PALLET);
        palletButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                palletButtonActionPerformed();
            }
        });
        // Pallet, seek and force take the first three Wizards cells.
        wizardsTab.add(palletButton);

        stackButton.setText(commandNamesResource.Seek());
        stackButton.setName(ADD_SEEK);
        stackButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stackButtonActionPerformed();
            }
        });
        wizardsTab.add(stackButton);

        forceButton = new JButton();
        forceButton.setText(commandNamesResource.Force());
        forceButton.setName(ADD_FORCE);
        forceButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                forceButtonActionPerformed();
            }
        });
        wizardsTab.add(forceButton);

        // The three fillers follow, giving six components. With four rows that is a 4x2 grid with
        // two cells empty.
        wizardsTab.add(jPanel9);
        wizardsTab.add(jPanel5);
        wizardsTab.add(jPanel10);

        // The Euromap67 buttons are always built and added to the panel, even when the tab is not
        // shown, so enter only has to add the panel.
        startupCheckButton.setText(commandNamesResource.e67StartupCheck());
        startupCheckButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                startupCheckButtonActionPerformed();
            }
        });
        startupCheckButton.setName(ADD_E67_STARTUP_CHECK);
        euromap67Tab.add(startupCheckButton);

        e67WaitForitemButton.setText(commandNamesResource.e67WaitForItem());
        e67WaitForitemButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e67WaitForitemButtonActionPerformed();
            }
        });
        e67WaitForitemButton.setName(ADD_E67_WAIT_FOR_ITEM);
        euromap67Tab.add(e67WaitForitemButton);

        ejectorBackButton.setText(commandNamesResource.e67EjectorBack());
        ejectorBackButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ejectorBackButtonActionPerformed();
            }
        });
        ejectorBackButton.setName(ADD_E67_EJECTOR_BACK);
        euromap67Tab.add(ejectorBackButton);

        ejectorForwardButton.setText(commandNamesResource.e67EjectorForward());
        ejectorForwardButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ejectorForwardButtonActionPerformed();
            }
        });
        ejectorForwardButton.setName(ADD_E67_EJECTOR_FORWARD);
        euromap67Tab.add(ejectorForwardButton);

        pullersBackButton.setText(commandNamesResource.e67CorePullIn());
        pullersBackButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pullersBackButtonActionPerformed();
            }
        });
        pullersBackButton.setName(ADD_E67_PULL_IN);
        euromap67Tab.add(pullersBackButton);


        pullersForwardButton.setText(commandNamesResource.e67CorePullOut());
        pullersForwardButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pullersForwardButtonActionPerformed();
            }
        });
        pullersForwardButton.setName(ADD_E67_PULL_OUT);
        euromap67Tab.add(pullersForwardButton);


        freeToMouldButton.setText(commandNamesResource.e67FreeToMould());
        freeToMouldButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                freeToMouldButtonActionPerformed();
            }
        });
        freeToMouldButton.setName(ADD_E67_FREE_TO_MOULD);
        euromap67Tab.add(freeToMouldButton);

        // The placement row sits above the Insert label inside the null-layout editor.
        JPanel panel = new JPanel();
        panel.setBounds(12, 9, 611, 42);
        jPanel8.add(panel);
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));


        JLabel setPlacementOfNode = new JLabel(textResource.setPlacementOfNode());
        panel.add(setPlacementOfNode);

        beforeOrAfterStrategy = new JComboBox();
        panel.add(beforeOrAfterStrategy);
        beforeOrAfterStrategy.setModel(makeNewBeforeAfterComboBoxModel());
        beforeOrAfterStrategy.setBorder(new EmptyBorder(0, 10, 0, 5));
        // Selects the last item, after, as the starting placement.
        beforeOrAfterStrategy.setSelectedIndex(beforeOrAfterStrategy.getItemCount() - 1);

        // The edit buttons' listeners are attached only here, after the combo box exists, though
        // the buttons were built earlier.
        suppressButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                suppressButtonActionPerformed();
            }
        });

        deleteButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed();
            }
        });

        pasteButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pasteButtonActionPerformed();
            }
        });

        cutButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cutButtonActionPerformed();
            }
        });

        copyButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyButtonActionPerformed();
            }
        });

        moveDownButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                moveDownButtonActionPerformed();
            }
        });

        moveUpButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                moveUpButtonActionPerformed();
            }
        });
    }

    private void commentButtonActionPerformed() {
        // Comment, halt and loop nodes come straight from the factory.
        insertNode(entityFactory.createCommentNode());
}

    private void haltButtonActionPerformed() {
        insertNode(entityFactory.createHaltNode());
    }

    private void loopButtonActionPerformed() {
        insertNode(entityFactory.createLoopNode());
    }

    @CompoundProgramChange
    void pasteButtonActionPerformed() {
        // Paste uses the same before/after choice as insertion, relative to the edit service's
        // selection.
        InsertNodeStrategy initialStrategy = (InsertNodeStrategy)beforeOrAfterStrategy.getSelectedItem();
        if (initialStrategy.equals(beforePlacementStrategy)) {
            editProgramService.pasteNodeBefore(editProgramService.getSelected());
        } else {
            editProgramService.pasteNodeAfter(editProgramService.getSelected());
        }
    }

    private void suppressButtonActionPerformed() {
        // Suppress targets the edit service's selection and goes through suppressNode's
        // suppressible check.
        suppressNode(editProgramService.getSelected());
    }

    private void cutButtonActionPerformed() {
        // Cut reads its node from the program's ProgramSelectionModel rather than from the edit
        // service.
        AbstractProgramNode currentNode = getProgram()
                .getComponent(ProgramSelectionModel.class)
                .getCurrentNode();
        cutToClipboard(currentNode);
    }

    private void moveUpButtonActionPerformed() {
        // Move up and move down both act on the edit service's selection.
        moveSelectedNodeUp();
    }

    private void moveDownButtonActionPerformed() {
        moveSelectedNodeDown();
    }

    private void deleteButtonActionPerformed() {
        // The main program can never be deleted; the guard reads the current node from the
        // program's ProgramSelectionModel.
        if (getProgram().getComponent(ProgramSelectionModel.class).getCurrentNode() instanceof MainProgram) {
            LegacyURDialogCreator.showErrorDialog(
                    textResource.Delete(),
                    textResource.youCannotDeleteTheMainProgram(),
                    "");
        } else {
            // The node removed is the one the edit service reports as selected.
            editProgramService.deleteNode(editProgramService.getSelected());
        }
    }

    private void ioActionButtonActionPerformed() {
        // The I/O action button creates a set node.
        insertNode(entityFactory.createSetNode());
    }

    private void popupButtonActionPerformed() {
        insertNode(entityFactory.createPopupNode());
    }

    private void copyButtonActionPerformed() {
        // Copy takes the current node of the program's ProgramSelectionModel, like cut.
        copyToClipboard(getProgram().getComponent(ProgramSelectionModel.class).getCurrentNode());
    }

    private void subProgramButtonActionPerformed() {
            AbstractProgramNode pn = getProgram().getComponent(ProgramSelectionModel.class)
                .getCurrentNode();
        // If the current node is a direct child of the program root, a new sub program node is
        // inserted; anywhere deeper, a call to a sub program is inserted instead. For example, a
        // selected top-level node yields a sub program, while a node inside the main program's
        // body yields a call.
        if (pn.getParent() == ProgramRootNode.get(pn)) {
            insertNode(entityFactory.createSubProgramNode());
        } else {
            insertNode(entityFactory.createCallSubProgramNode());
        }
    }

    private void ifButtonActionPerformed() {
        insertNode(entityFactory.createIfNode());
    }

    /**
     * Widget fields are all assigned in initComponents; euromap67Tab is additionally set to null
     * while the Euromap67 tab is hidden.
     */
    private JButton assignmentButton;
    private JButton timerButton;
    private JButton commentButton;
    private JButton copyButton;
    private JButton cutButton;
    private JButton deleteButton;
    private JButton e67WaitForitemButton;
    private JButton ejectorBackButton;
    private JButton ejectorForwardButton;
    private JPanel euromap67Tab;
    private JButton eventButton;
    private JButton folderButton;
    private JButton freeToMouldButton;
    private JButton haltButton;
    private JButton ifButton;
    private JTabbedPane insertTabbedPanel;
    private JButton ioActionButton;
    private JButton loopButton;
    private JButton moveButton;
    private JButton moveDownButton;
    private JButton moveUpButton;
    private JButton palletButton;
    private JButton pasteButton;
    private JComboBox beforeOrAfterStrategy;
    private JButton popupButton;
    private JButton pullersBackButton;
    private JButton pullersForwardButton;
    private JButton scriptCodeButton;
    private JButton stackButton;
    private JButton startupCheckButton;
    private JButton subProgramButton;
    private JButton suppressButton;
    private JButton threadButton;
    private JLabel titleLabel;
    private JButton waitButton;
    private JButton waypointButton;
    private JPanel wizardsTab;
    private JPanel advancedTab;
    private JPanel urcapsTab;
    private JButton moveDirectionButton;
    private JButton switchButton;
    private JButton forceButton;
    private JScrollPane urcapsTabScrollPane;

    private void assignmentButtonActionPerformed() {
        // Goes through the helper that attaches a fresh variable.
        insertNode(createAssignmentNodeWithVariable());
    }

    private void timerButtonActionPerformed() {
        // Goes through the helper that attaches a fresh timer variable.
        insertNode(createTimerNodeWithVariable());
    }

    private void folderButtonActionPerformed() {
        // Folder, thread and event nodes are inserted as the factory builds them.
        insertNode(entityFactory.createFolderNode());
    }

    private void threadButtonActionPerformed() {
        insertNode(entityFactory.createThreadNode());
    }

    private void eventButtonActionPerformed() {
        insertNode(entityFactory.createEventNode());
    }

    private void palletButtonActionPerformed() {
        // Pallet comes from the factory with no extra setup, unlike seek below.
        insertNode(entityFactory.createPalletNode());
    }

    private void stackButtonActionPerformed() {
        // Seek goes through createStackNodeWithVariable so the node has its found-pose variable.
        insertNode(createStackNodeWithVariable());
    }

    private void forceButtonActionPerformed() {
        // Force nodes are inserted as the factory builds them.
        insertNode(entityFactory.createForceNode());
    }

    private void e67WaitForitemButtonActionPerformed() {
        // The Euromap67 handlers each insert one factory node at the chosen placement.
        insertNode(entityFactory.createWaitForItemNode());
    }

    private void freeToMouldButtonActionPerformed() {
       insertNode(entityFactory.createFreeToMouldNode());
    }

    private void ejectorBackButtonActionPerformed() {
        insertNode(entityFactory.createEjectorBackNode());
    }

    private void ejectorForwardButtonActionPerformed() {
        insertNode(entityFactory.createEjectorForwardNode());
    }

    private void pullersBackButtonActionPerformed() {
        // The button labelled core pull in creates the core pullers in node.
        insertNode(entityFactory.createCorePullersInNode());
    }

    private void pullersForwardButtonActionPerformed() {
        // The button labelled core pull out creates the core pullers out node.
        insertNode(entityFactory.createCorePullersOutNode());
    }

    private void startupCheckButtonActionPerformed() {
        // The startup check node is inserted like the other Euromap67 nodes.
        insertNode(entityFactory.createStartupCheckNode());
    }
}
