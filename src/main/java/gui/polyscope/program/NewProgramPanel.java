/*
 * Shows the new-program screen: a load-from-file button and a template group with pick-and-place,
 * empty-program and Euromap 67 buttons. Both constructors build the widgets through
 * initComponents; the injected one then hides the spare grid panel, assigns help IDs and renames
 * the Euromap button, so those steps rely on the widgets already existing. Each time the card is
 * entered, the Euromap button's visibility follows the Immi component, and the template group is
 * disabled in Calibration mode and restored otherwise. Template buttons hand a program from
 * EntityFactory to DashBoard.setProgram, while loading goes through ProgramRootNodePersistence.
 */
package gui.polyscope.program;

import com.ur.i18n.TextResource;
import com.ur.polyscope.filemanager.FileTypePersistence;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.swing.CardPanel;
import com.ur.swing.SwingUtil;
import com.ur.swing.ViewContext;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.installation.RobotInstallationLookupService;
import gui.polyscope.DashBoard;
import gui.program.EntityFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NewProgramPanel extends CardPanel {

	private final FileTypePersistence filePersistence;
	private final EntityFactory entityFactory;
	private final ProgramModeHolder programModeService;
	private final RobotInstallationLookupService lookupService;
	/**
	 * Filled by the recursive disable in Calibration mode and later re-enabled, then emptied, so
	 * only what that call collected is turned back on.
	 */
	private List<Component> componentsDisabled = new ArrayList<Component>();

    private JButton emptyProgramButton;
    private JButton euromapTemplateButton;
    private JPanel hiddenPanel;
    private JPanel templatePanel;
    private JButton loadProgramButton;
    private JButton pickAndPlaceButton;
    private final ViewContext viewContext;
    public static final String EUROMAP67_TEMPLATE_BUTTON = "euromap67TemplateButton.NewProgramPanel";
    public static final String EMPTY_PROGRAM_BUTTON = "emptyProgram.NewProgramPanel";

    
    /**
     * Builds the widgets without a factory; unlike the injected constructor, it leaves the spare
     * panel visible, assigns no help IDs and keeps the Euromap button's name from initComponents.
     */
    public NewProgramPanel(FileTypePersistence filePersistence,
			ProgramModeHolder programModeService, RobotInstallationLookupService lookupService,
			ViewContext viewContext) {
		this.filePersistence = filePersistence;
		this.entityFactory = null;
		this.programModeService = programModeService;
		this.lookupService = lookupService;
		this.viewContext = viewContext;
		
		initComponents();
	}

	@Inject
	NewProgramPanel(FileTypePersistence filePersistence,
			EntityFactory entityFactory, ProgramModeHolder programModeService, RobotInstallationLookupService lookupService,
			ViewContext viewContext) {
		this.filePersistence = filePersistence;
		this.entityFactory = entityFactory;
		this.programModeService = programModeService;
		this.lookupService = lookupService;
		this.viewContext = viewContext;
		
		initComponents();
        // Placeholder that fills the fourth row of the template grid without showing anything.
        hiddenPanel.setVisible(false);
		initHelperIds();
        // Replaces the name given in initComponents, so lookups by EUROMAP67_TEMPLATE_BUTTON find
        // the button; the accessible name set there is unchanged.
        euromapTemplateButton.setName(EUROMAP67_TEMPLATE_BUTTON);
	}

    private void initHelperIds(){
        HelpIdAssigner helpIdAssigner = viewContext.getHelpIdAssigner();

        // Pick-and-place and empty program share one help ID.
        helpIdAssigner.assignHelpId(pickAndPlaceButton, "gui:polyscope_newprogram");

        helpIdAssigner.assignHelpId(loadProgramButton, "gui:load_screen");
        helpIdAssigner.assignHelpId(emptyProgramButton, "gui:polyscope_newprogram");
        helpIdAssigner.assignHelpId(euromapTemplateButton, "gui:euromap67_newProgramTemplate");


    }
    
	@Override
	public void enter(Object input) {
		// Checked on every entry, so a change to the Immi component shows up the next time this
		// card is entered.
		boolean showEuromapTemplate = lookupService.getComponent(Immi.class).isEnabled();
        euromapTemplateButton.setVisible(showEuromapTemplate);
        // Only the template group is disabled; loading from file stays available in Calibration
        // mode.
        if (programModeService.getMode() == ProgramModeHolder.ProgramMode.Calibration) {
            SwingUtil.setEnabledRecursive(templatePanel, false, componentsDisabled);
        } else {
            // Re-enables just the recorded components and clears the list so the next Calibration
            // entry starts from an empty record.
            if (!componentsDisabled.isEmpty()) {
                SwingUtil.setEnabledComponents(componentsDisabled, true);
                componentsDisabled.clear();
            }
        }
	}

	@Override
	public Object exit() {
		// No value is passed on when leaving this card.
		return null;
	}

	private void initComponents() {
        
        JPanel headingPanel;
        JLabel headingLabel;
        JPanel contentPanel;
        JPanel loadPanel;
        JPanel emptyPanel;
        JPanel euromapPanel;
        JPanel pickAndPlacePanel;
        headingPanel = new JPanel();
        headingLabel = new JLabel();
        contentPanel = new JPanel();
        loadPanel = new JPanel();
        loadProgramButton = new JButton();
        templatePanel = new JPanel();
        pickAndPlacePanel = new JPanel();
        pickAndPlaceButton = new JButton();
        emptyPanel = new JPanel();
        emptyProgramButton = new JButton();
        euromapPanel = new JPanel();
        euromapTemplateButton = new JButton();
        hiddenPanel = new JPanel();
        
        // Minimum, maximum and preferred size are all 800 by 600, which fixes the panel's size.
        setMaximumSize(new Dimension(800, 600));
        setMinimumSize(new Dimension(800, 600));
        setPreferredSize(new Dimension(800, 600));
        setLayout(new BorderLayout());
        
        TextResource tr = viewContext.getTextResource(TextResource.class);
        headingLabel.setText(tr.newProgramHeading());
        headingPanel.add(headingLabel);

        add(headingPanel, BorderLayout.NORTH);
        
        // Leaves 100 pixels on each side of the stacked load and template groups.
        contentPanel.setBorder(BorderFactory.createEmptyBorder(1, 100, 1, 100));
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        
        loadPanel.setBorder(BorderFactory.createTitledBorder(tr.loadFromFile()));
        loadPanel.setMinimumSize(new Dimension(200, 400));
        
        loadProgramButton.setText(tr.loadProgram());
        loadProgramButton.setPreferredSize(new Dimension(300, 40));
        loadProgramButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt) {
                loadProgramButtonActionPerformed();
            }
        });
        loadPanel.add(loadProgramButton);
        contentPanel.add(loadPanel);
        
        templatePanel.setBorder(BorderFactory.createTitledBorder(tr.useTemplate()));
        templatePanel.setMinimumSize(new Dimension(200, 400));
        
        // Four rows in add order: pick-and-place, empty program, Euromap, then the hidden
        // placeholder.
        templatePanel.setLayout(new GridLayout(4,1));
        
        pickAndPlaceButton.setText(tr.pickAndPlace());
        pickAndPlaceButton.setPreferredSize(new Dimension(300, 40));
        pickAndPlaceButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt) {
                pickAndPlaceButtonActionPerformed();
            }
        });
        pickAndPlacePanel.add(pickAndPlaceButton);
        templatePanel.add(pickAndPlacePanel);
        
        // Named via EMPTY_PROGRAM_BUTTON so it can be found by name.
        emptyProgramButton.setName(EMPTY_PROGRAM_BUTTON);
        emptyProgramButton.setText(tr.emptyProgram());
        emptyProgramButton.setPreferredSize(new Dimension(300, 40));
        emptyProgramButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt) {
                emptyProgramButtonActionPerformed();
            }
        });
        emptyPanel.add(emptyProgramButton);
        templatePanel.add(emptyPanel);

        euromapTemplateButton.setText(tr.Euromap67());
        // Temporary name; the injected constructor overwrites it with EUROMAP67_TEMPLATE_BUTTON.
        euromapTemplateButton.setName("newProgramEuromap67TemplateButton");
        euromapTemplateButton.setPreferredSize(new Dimension(300, 40));
        euromapTemplateButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt) {
                euromapTemplateButtonActionPerformed();
            }
        });
        euromapPanel.add(euromapTemplateButton);
        euromapTemplateButton.getAccessibleContext().setAccessibleName("newProgramEuromap67TemplateButton");
        templatePanel.add(euromapPanel);
        templatePanel.add(hiddenPanel);
        contentPanel.add(templatePanel);
        add(contentPanel, BorderLayout.CENTER);
    }
    
    /**
     * Template buttons replace the current program through the static DashBoard.setProgram with a
     * template from the factory.
     */
    private void emptyProgramButtonActionPerformed() {
    	DashBoard.setProgram(entityFactory.getEmptyProgramTemplate());
    }

    private void pickAndPlaceButtonActionPerformed() {
    	DashBoard.setProgram(entityFactory.getPickAndPlaceTemplate());    	
    }

    private void loadProgramButtonActionPerformed() {
    	// Loading is delegated with the panel's text resource, file persistence and program mode
    	// holder.
    	ProgramRootNodePersistence.performAdvancedLoadProgram(viewContext.getTextResource(TextResource.class), filePersistence, programModeService);
    }

    private void euromapTemplateButtonActionPerformed() {
    	DashBoard.setProgram(entityFactory.getImmiTemplate());    	
    	
    }

}
