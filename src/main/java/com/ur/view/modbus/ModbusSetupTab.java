/*
 * Builds and runs the installation screen for Modbus units and their signals: a scrolling list
 * with one panel per unit, each holding one row per signal, and a footer with an advanced-options
 * check box and a refresh button. updateSetupTab rebuilds every panel from the model returned by
 * lookupService.getModbusInterface(). The static maps filled during that rebuild link each
 * ModbusUnit and ModbusSignal to its panel. Between enter and exit, handleModbusInfoMessage pushes
 * live values, statistics and status icons into those panels, and pin observers keep name fields
 * in step. User actions write to the model objects, and most of them then call updateSetupTab so
 * the view is rebuilt from the model.
 */
package com.ur.view.modbus;

import com.ur.i18n.TextResource;
import com.ur.lang.DecimalFormatFactory;
import com.ur.lang.PrimitiveUtils;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationNode;
import com.ur.polyscope.installation.InstallationNodeInfo;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.pin.PinObserver;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.polyscope.viewfacade.resources.ViewfacadeImageResource;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.CardPanel;
import com.ur.swing.GuiUtilities;
import com.ur.swing.TextProvider;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.ErrorDialogCreator;
import com.ur.swing.g5.CardBorder;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.constants.modbus.ModbusConnection;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.help.HelpLoader;

import gui.polyscope.setup.UnknownSignalType;
import gui.tools.DialogCreator;
import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.MouseInputAdapter;

import static com.ur.swing.g5.G5LookAndFeel.DEFAULT_BACKGROUND;
import static com.ur.swing.validation.ValidationFactory.getIpAddressValidator;
import static com.ur.swing.validation.ValidationFactory.getRangeValidator;
import static com.ur.util.swing.HTML.unHtml;
import static gui.tools.dialogs.input.NameValidationFactory.getVariableNameValidator;

/**
 * Implementing ModbusInfoMessageListener lets live data reach handleModbusInfoMessage, but only
 * while subscribed, which is from enter until exit. Implementing InstallationNodeInfo exposes the
 * Modbus node of the installation this tab edits.
 */
public class ModbusSetupTab extends CardPanel
        implements ModbusInfoMessageListener, InstallationNodeInfo {

    /**
     * Upper bound on signals across all units together. SignalAddActionListener compares it with
     * the size of nameSignalPanelMap, which after a rebuild holds one entry per displayed signal.
     * Once 56 rows exist, the add button shows a message instead of creating a signal.
     */
    public static final int MAX_SIGNALS                        = 56;
    /**
     * The key strings below are set as component names, or as the "InternalName" action value, of
     * the matching controls.
     */
    public static final String REMOVE_MODBUS_UNIT                   = "removeModbusUnit.modbusSetupTab";
    public static final String REFRESH_LIST                         = "refreshList.modbusSetupTab";
    public static final String ADD_MODBUS_SIGNAL                    = "addModbusSignal.modbusSetupTab";
    public static final String ADD_MODBUS_UNIT                      = "addModbusUnit.modbusSetupTab";
    public static final String MODBUS_SIGNAL_TYPE                   = "modbusSignalType.modbusSetupTab";
    public static final String MODBUS_SIGNAL_NAME                   = "modbusSignalName.modbusSetupTab";
    public static final String EDIT_MODBUS_SIGNAL_OUTPUT_REGISTER   = "editModbusSignalOutputRegister.modbusSetupTab";
    public static final String SHOW_MODBUS_ACTION = "showModbusAction.ModbusSetupTab";
    public static final String ADVANCED_OPTIONS                     = "advancedOptionsCheckBox.modbusSetupTab";
    /**
     * Serves as the fill of the add-unit header, the add-signal areas and the unit IP row, and as
     * the line colour of each unit panel's border.
     */
    public static final Color HIGHLIGHT_SECTION = new Color(245,245,245); // nearly white.
    public static final String MODBUS_SETUP_ADD_UNIT = "gui:installation_modbus_setup_addUnit";
    /**
     * Upper bound shared by the range validators of the signal address field and the output
     * register field, so both accept 0..65535. SLAVE_ADDRESS_MAX bounds the slave address field
     * and the pending-edit check in enter to 0..255.
     */
    private static final int MODBUS_ADDRESS_MAX = 65535;
    private static final int MODBUS_REGISTER_VALUE_MAX = 65535;
    /**
     * Appended to the localized response-time label. %4d pads the number to four characters, so a
     * response time of 7 ms yields ":    7,   ".
     */
    public static final String STYLE_REPONSE_TIME = ": %4d,   ";
    private static final int SLAVE_ADDRESS_MAX = 255;

    /**
     * Static, so once testingIgnorePopups clears it, the remove actions of every instance skip
     * their confirmation dialog and act as if OK had been chosen, for as long as the class stays
     * loaded.
     */
    private static boolean showPopupDialog = true;

    /**
     * Static and shared by every instance: the constructor replaces both with new empty maps, and
     * updateSetupTab clears them before each rebuild. nameSignalPanelMap is filled by each
     * SignalPanel constructor through addSignalToMap. modbusUnitPanelMap is filled in the
     * updateSetupTab loop. handleModbusInfoMessage reads both to route live data to the right
     * panels.
     */
    private static HashMap<ModbusSignal,SignalPanel> nameSignalPanelMap;
    private static HashMap<ModbusUnit,ModbusUnitPanel> modbusUnitPanelMap;

    // Pictures for the different states of the signals.
    private final Icon inactiveIcon;
    /**
     * The LED icons are loaded once here. setStatusIcon picks one per signal from its connection
     * status, and each E-suffixed icon belongs to one Modbus exception status in that switch.
     */
    private final Icon onIcon;
    private final Icon badResponseTimeIcon;
    private final Icon error1Icon;
    private final Icon error2Icon;
    private final Icon error3Icon;
    private final Icon error4Icon;
    private final Icon error5Icon;
    private final Icon error6Icon;
    private final Icon errorAIcon;
    private final Icon errorBIcon;
    /**
     * Passed, together with ModbusSignal.class, to the variable-name validators bound to every
     * signal name field.
     */
    private final NamingService namingService;
    private final ErrorDialogCreator errorDialogCreator;
    private final HelpIdAssigner helpIdAssigner;

    // Other used properties.
    private ModbusInstallation lookupService;
    /**
     * Source of widget factories, text resources, fonts and the help id assigner for every panel
     * built by this tab.
     */
    private ViewContext view;
    private URFontFactory fontFactory;
    /**
     * Read only when panels are constructed, so a change takes effect after updateSetupTab
     * rebuilds them. The flag survives exit, and enter copies it back into the check box.
     */
    private boolean showAdvancedOptions = false;
    /**
     * Numbers every SignalPanel this tab instance builds, producing the names SignalPanel0,
     * SignalPanel1 and so on. It is never reset, so names keep growing across rebuilds.
     */
    private int signalPanelCounter = 0;

    /**
     * This box is enabled only when at least one signal panel exists after a rebuild, and toggling
     * it rebuilds the tab through ShowAdvancedOptionsActionListener.
     */
    private JCheckBox showAdvancedOptionsCheckBox;

    // Pending edits that are committed when the tab is entered.

    /**
     * Unit panel whose IP address is being edited.
     */
    private ModbusSetupTab.ModbusUnitPanel isEditingModbusUnitPanel = null;

    /**
     * Signal panel whose address is being edited.
     */
    private ModbusSetupTab.SignalPanel isEditingModbusSignalAdressPanel = null;

    /**
     * Signal panel whose name is being edited.
     */
    private ModbusSetupTab.SignalPanel isEditingModbusSignalNamePanel = null;

    /**
     * Signal panel whose output register value is being edited.
     */
    private ModbusSetupTab.SignalPanel isEditingModbusOutputRegisterPanel = null;

    /**
     * Signal panel whose slave address is being edited.
     */
    private ModbusSetupTab.SignalPanel isEditingModbusSlaveAddressPanel = null;

    /**
     * Indicates that the setup tab is currently being updated, to prevent reentrant updates.
     */
    private boolean updating = false;

    // Vars for the application help
    private JButton addUnitBtn;
    /**
     * These fields start as placeholder components created in assignHelpIds and are later swapped
     * for the live components of the first unit and its first signal. Each swap passes the current
     * field as the old key to HelpLoader.updatePairInHelpMap, so each field must always hold the
     * component that was last registered.
     */
    private JButton deleteUnitBtn;
    private JTextField ipTextField;
    private JCheckBox sequentialModeCb;

    private JButton addSignalBtn;
    private JButton deleteSignalBtn;
    private JComboBox signalTypeComboBox;
    private JTextField signalAddressTextField;
    private JTextField signalNameJTextField;
    private JPanel signalStatusPanel;
    private JLabel modbusInputStateLabel;
    private JComponent advancedOptionsPanel;


    /**
     * Used by SignalPanel to build the number fields and the output toggle label. The other
     * builders create their own factory from view.
     */
    private WidgetFactory       widgetFactory;

    /**
     * Viewport content of the scroll pane. updateSetupTab empties and refills it on every rebuild.
     */
    private JPanel modbusEthernetUnitsPanel;
    private final DialogCreator dialogCreator;


    /**
     * The order matters here. initComponents creates showAdvancedOptionsCheckBox before
     * assignHelpIds registers it. The static maps are reset last, which drops any panels
     * registered by an earlier instance.
     */
    @Inject
    ModbusSetupTab(ErrorDialogCreator errorDialogCreator, ModbusInstallation lookupService,
                   NamingService namingService, ViewContext view, DialogCreator dialogCreator) {
        this.errorDialogCreator = errorDialogCreator;
        this.widgetFactory = view.createWidgetFactory();
        this.lookupService = lookupService;
        this.namingService = namingService;
        this.view = view;
        this.fontFactory = view.getFontFactory();
        this.helpIdAssigner = view.getHelpIdAssigner();

        this.dialogCreator = dialogCreator;

        // Preload all the icons.
        inactiveIcon = ButtonImageResource.grayLed();
        onIcon = ButtonImageResource.greenLed();
        badResponseTimeIcon = ButtonImageResource.yellowLed();
        error1Icon = ButtonImageResource.yellowLed24E1();
        error2Icon = ButtonImageResource.yellowLed24E2();
        error3Icon = ButtonImageResource.yellowLed24E3();
        error4Icon = ButtonImageResource.yellowLed24E4();
        error5Icon = ButtonImageResource.yellowLed24E5();
        error6Icon = ButtonImageResource.yellowLed24E6();
        errorAIcon = ButtonImageResource.yellowLed24EA();
        errorBIcon = ButtonImageResource.yellowLed24EB();

        this.initComponents();
        assignHelpIds();
        ModbusSetupTab.nameSignalPanelMap = new HashMap<>();
        ModbusSetupTab.modbusUnitPanelMap = new HashMap<>();
    }

    /**
     * Verify if a JTextField's input matches an ip format, showing an error dialog if not.
     */
    public static boolean checkForIPFormat(JTextField ipField) {
        // Runs the shared IP validator twice, once to test the text and once to get the message,
        // and shows a legacy error dialog. A caller gets true only when the text passes
        // validation.
        if (!getIpAddressValidator().isValid(ipField.getText())) {
            String title = LanguagePack.getTextResource().invalidIpAddress();
            String message = getIpAddressValidator().getErrorMessage( ipField.getText() );
            LegacyURDialogCreator.showErrorDialog(title, message, "");

            return false;
        }

        return true;
    }

    /**
     * Add a reference from a modbus signal to it's modbus signal panel
     * @param sig
     */

    public static void addSignalToMap(ModbusSetupTab.SignalPanel sig) {
        // Keyed by the signal object. Building a second panel for the same signal replaces the
        // first entry, so only the newest panel receives live updates.
        nameSignalPanelMap.put(sig.modbusSignal, sig);
    }


    /**
     * Builds the statistics line for one signal. Response time and average frequency appear only
     * when the status is CONNECTION_OK; otherwise they show as dashes. The timeout and
     * send-failure counters always appear. Example: 12 ms, 3 timeouts, 0 failures and 9.96 Hz give
     * the localized labels followed by "  12,", "   3,", "   0," and "10.0Hz".
     */
    private static String signalStatisticsToString(final TextResource lang, final ModbusSignal sig) {
        final StringBuilder sb = new StringBuilder();
        if (sig.getConnectionStatus() == ModbusConnection.CONNECTION_OK) {
            sb.append(String.format(lang.responseTime() + STYLE_REPONSE_TIME, sig.getActualResponseTimeInMs()));
        } else {
            sb.append( lang.responseTime() + ": ----,   ");
        }
        sb.append(String.format(lang.noResponse() + ": %4d,   ", sig.getRequestTimeoutsCounter()));
        sb.append(String.format(lang.sendFailed() + ": %4d,   ", sig.getFailedSendCounter()));
        // A negative average frequency is treated as having no data and is printed as dashes.
        if (sig.getAvgResponseFrequency() >= 0.0 && sig.getConnectionStatus() == ModbusConnection.CONNECTION_OK) {
            sb.append(String.format(lang.avgResponseFreq() + ": %3.1fHz",
                    sig.getAvgResponseFrequency()));
        } else {
            sb.append("Avg. resp. f: ----");
        }
        return sb.toString();
    }

    /**
     * Builds the line shown under a unit's IP row. Failed connects and invalid packets are padded
     * to four digits, then the last connect error code is turned into text by
     * connectionStatusToString.
     */
    private static String unitStatisticsToString(final TextResource lang, final ModbusInfoMessage.Unit unitInfo) {
        final StringBuilder sb = new StringBuilder();
        sb.append(String.format( lang.failedConnects() + ": %4d, ", unitInfo.failedConnects));
        sb.append(String.format( lang.invalidPackets() + ": %4d, ", unitInfo.invalidPackets));
        sb.append( lang.connectionStatus() + ": ");
        sb.append(connectionStatusToString( unitInfo.lastConnectErrorCode ));
        return sb.toString();
    }

    /**
     * Maps the numeric connect error code reported in the unit info to a localized socket status.
     * Several codes share one text. Any code not listed is shown as its decimal number instead of
     * raising an error.
     */
    private static String connectionStatusToString( final int connectionStatus ) {
        String result = null;
        final TextResource lang = LanguagePack.getTextResource();
        switch (connectionStatus) {
            case 0:   // falls through
            case 106: result = lang.socketStatusConnected();                break;

            case 11:  // falls through
            case 114: // falls through
            case 115: result = lang.socketStatusConnecting();               break;

            case 32:  // falls through
            case 113: result = lang.socketStatusHostUnreach();              break;

            case 100: // falls through
            case 101: result = lang.socketStatusNetDown();                  break;

            case 111: result = lang.socketStatusConnectionRefused();        break;
            default:  result = Integer.toString( connectionStatus );
        }

        return result;
    }

   /**
    * Test hook that clears the static showPopupDialog flag, so confirmRemoveUnit and
    * confirmRemovalOfSignal return OK without showing a dialog.
    */
   public static void testingIgnorePopups() {
      showPopupDialog = false;
   }

    /**
     * Returns the installation's Modbus node, taken from the same lookup service that supplies the
     * units shown here.
     */
    @Override
    public InstallationNode getInstallationNode() {

        return lookupService.getModbus();
    }

    /**
     * Assigns the corresponding help ids to the components used for the application help.
     */
    private void assignHelpIds() {

        // The advanced-options check box is permanent, so it is registered once here and never
        // swapped.
        this.helpIdAssigner.assignHelpId(
                showAdvancedOptionsCheckBox, "gui:installation_modbus_setup_advanced_options_checkBox");

        // The components below are placeholders; they are replaced in the help map by the
        // currently shown components through HelpLoader.updatePairInHelpMap.
        this.helpIdAssigner.assignHelpId(this.addUnitBtn = new JButton(), ModbusSetupTab.MODBUS_SETUP_ADD_UNIT);
        // sequentialModeCb gets no placeholder here, so it is still null when updateSetupTab first
        // pairs it with a unit's check box.
        this.helpIdAssigner.assignHelpId(
                this.deleteUnitBtn = new JButton(), "gui:installation_modbus_setup_deleteUnit");

        this.helpIdAssigner.assignHelpId(
                this.ipTextField = new JTextField(), "gui:installation_modbus_setup_setUnitIP");

        this.helpIdAssigner.assignHelpId(
                this.addSignalBtn = new JButton(), "gui:installation_modbus_setup_addSignal");

        this.helpIdAssigner.assignHelpId(
                this.deleteSignalBtn = new JButton(), "gui:installation_modbus_setup_deleteSignal");

        this.helpIdAssigner.assignHelpId(
                this.signalTypeComboBox = new JComboBox(), "gui:installation_modbus_setup_setSignalType");

        this.helpIdAssigner.assignHelpId(
                this.signalAddressTextField = new JTextField(), "gui:installation_modbus_setup_setSignalAddress");

        this.helpIdAssigner.assignHelpId(
                this.signalNameJTextField = new JTextField(), "gui:installation_modbus_setup_setSignalName");

        this.helpIdAssigner.assignHelpId(
                this.signalStatusPanel = new JPanel(), "gui:installation_modbus_setup_signalValue");

        this.helpIdAssigner.assignHelpId(
                this.modbusInputStateLabel = new JLabel(), "gui:installation_modbus_setup_signalConnectivity");

        this.helpIdAssigner.assignHelpId(
                this.advancedOptionsPanel = new JPanel(), "gui:installation_modbus_setup_advanced_options_description");

    }

    /**
     * Commits at most one pending edit and clears its field, checking in this order: IP, signal
     * address, name, output register value, slave address. Only the IP branch and the
     * no-pending-edit branch rebuild the whole tab; the others refresh just the affected
     * SignalPanel. Afterwards it attaches pin observers to every mapped panel, subscribes to info
     * messages and listens for installation loads. exit undoes each of these registrations, so the
     * two methods must stay paired.
     */
    public void enter(Object data) {
        super.enter(data);

        if (isEditingModbusUnitPanel != null) {
            // An invalid IP shows an error dialog and leaves the unit's IP unchanged, but the
            // pending edit is still cleared.
            if (checkForIPFormat(isEditingModbusUnitPanel.ipTextField)) {
                isEditingModbusUnitPanel.modbusUnit.setIP(isEditingModbusUnitPanel.ipTextField.getText());
            }
            isEditingModbusUnitPanel = null;
            // Update panel to see any changes
            updateSetupTab();

        } else if (isEditingModbusSignalAdressPanel != null) {
            try {
                // Non-numeric text throws here, and the exception is ignored. The refresh that
                // follows rewrites the address field from the model, so the field shows the old
                // address again.
                int address = Integer.parseInt(isEditingModbusSignalAdressPanel.signalAddressField.getText());
                isEditingModbusSignalAdressPanel.modbusSignal.setPin(address);
            } catch (Exception e) {
                // ignored
            }
            isEditingModbusSignalAdressPanel.updateSignalPanel();
            isEditingModbusSignalAdressPanel = null;
        } else if (isEditingModbusSignalNamePanel != null) {
            // Update name if it has been changed.
            // Update panel with name.
            try {
                String nameCandidate = isEditingModbusSignalNamePanel.signalNameJTextField.getText();
                // The name is written only when it differs, so an unchanged name never reaches
                // setName. A null old name, or any exception from setName, is swallowed.
                String oldName = isEditingModbusSignalNamePanel.modbusSignal.getName();
                if (!oldName.equals(nameCandidate)) {
                    isEditingModbusSignalNamePanel.modbusSignal.setName(nameCandidate);
                }
            } catch (Exception e) {
                // ignored.
            }
            isEditingModbusSignalNamePanel.updateSignalPanel();
            isEditingModbusSignalNamePanel = null;
        } else if (isEditingModbusOutputRegisterPanel != null) {
            try {
                // The press time is recorded first, which makes setSignalValue ignore incoming
                // register values for 200 ms, so a stale reading cannot overwrite the value just
                // sent. An empty or non-numeric field sends 0, because
                // getOutputRegisterTextFieldValue falls back to 0.
                isEditingModbusOutputRegisterPanel.setTimeWhenPressed(System.currentTimeMillis());
                isEditingModbusOutputRegisterPanel.getModbusSignal()
                                                  .sendModbusOutputRegisterValue(isEditingModbusOutputRegisterPanel
                                                                                         .getOutputRegisterTextFieldValue());
            } catch (Exception e) {
                Log.error("Exception in ModbusSetupTab::enter(): " + e.toString());
            }

            isEditingModbusOutputRegisterPanel.updateSignalPanel();
            isEditingModbusOutputRegisterPanel = null;
        } else if (isEditingModbusSlaveAddressPanel != null) {
            try {
                // Values outside 0..255 are dropped without a message, matching the field's range
                // validator. Non-numeric text throws and is ignored.
                int slaveAddress = Integer.parseInt(isEditingModbusSlaveAddressPanel.slaveAddressField.getText());
                if (slaveAddress >= 0 && slaveAddress <= SLAVE_ADDRESS_MAX) {
                    isEditingModbusSlaveAddressPanel.modbusSignal.setSlaveAddress(slaveAddress);
                }
            } catch (Exception e) {
                // ignored
            }
            isEditingModbusSlaveAddressPanel.updateSignalPanel();
            isEditingModbusSlaveAddressPanel = null;
        } else {
            updateSetupTab();
        }

        // TODO make optimized, i.e. we do not need to add all the listeners only the currently active.
        for (final SignalPanel each : nameSignalPanelMap.values()) {
            // Each panel registers as a PinObserver so that nameChanged can update its name field
            // while the tab is shown. Panels built by a later rebuild are registered at the next
            // enter.
            each.addListeners();
        }

        // From this point, handleModbusInfoMessage can be called with live data until exit
        // unsubscribes.
        ModbusInfoMessage.subscribe(this); // Note, unsubscribe is done in exit method !

        showAdvancedOptionsCheckBox.setSelected(this.showAdvancedOptions);  // Keep the selection during enter/exit.

        // Loading an installation replaces the units, so the tab is rebuilt from the new model.
        // The registration is keyed by this tab and removed in exit.
        EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {
            @Override
            public void installationLoaded(final Installation installation) {
                updateSetupTab();
            }
        });
    }

    /**
     * Undoes what enter registered: the info-message subscription, the installation listener and
     * the pin observers of all mapped panels. Panels still held in a pending-edit field are
     * unregistered as well, which covers a panel that a rebuild has dropped from the map.
     */
    @Override
    public Object exit() {
        ModbusInfoMessage.unsubscribe(this);
        EventNotificationService.unregister(this, InstallationStateListener.class);
        // TODO add optimized only those to be listened for.
        for (final SignalPanel each : nameSignalPanelMap.values()) {
            each.removeListeners();
        }

        if (isEditingModbusSignalAdressPanel != null) {
            isEditingModbusSignalAdressPanel.removeListeners();
        }

        if (isEditingModbusSignalNamePanel != null) {
            isEditingModbusSignalNamePanel.removeListeners();
        }

        if (isEditingModbusOutputRegisterPanel != null) {
            isEditingModbusOutputRegisterPanel.removeListeners();
        }

        if (isEditingModbusSlaveAddressPanel != null) {
            isEditingModbusSlaveAddressPanel.removeListeners();
        }

        return super.exit();
    }

    /**
     * Builds the fixed frame once: a card border with the localized title, a scroll pane in the
     * centre whose content panel updateSetupTab refills, and a footer holding the advanced-options
     * check box on the left and the refresh button on the right.
     */
    private void initComponents() {

        final WidgetFactory factory = this.view.createWidgetFactory();
        final TextResource textResource = this.view.getTextResource(TextResource.class);
        setBorder(new CardBorder(unHtml(textResource.modubusIoSetupTitle())));
        setLayout(new BorderLayout());

        final JScrollPane modbusScrollPanel = new JScrollPane();
        final JPanel footer = new JPanel(new BorderLayout());

        add(modbusScrollPanel, BorderLayout.CENTER);
        add(footer, BorderLayout.SOUTH);

        // The footer border is an outer 15-pixel margin, then a 2-pixel light gray rule along the
        // top only, then 15 pixels of space above the controls.
        footer.setBorder(new CompoundBorder(new EmptyBorder( 0, 15, 15, 15 ),
                                            new CompoundBorder(new MatteBorder( 2, 0, 0, 0, Color.LIGHT_GRAY ),
                                                               new EmptyBorder(15, 0, 0, 0))));

        final JButton refreshPushButton = factory.createButton(new RefreshUnitsAndSignals());

        this.showAdvancedOptionsCheckBox = factory.createCheckBox(textResource.showAdvancedOptions());
        this.showAdvancedOptionsCheckBox.setName(ADVANCED_OPTIONS);
        this.showAdvancedOptionsCheckBox.addActionListener(new ShowAdvancedOptionsActionListener());

        footer.add(this.showAdvancedOptionsCheckBox, BorderLayout.LINE_START);
        footer.add(refreshPushButton,BorderLayout.LINE_END);

        this.modbusEthernetUnitsPanel = new JPanel();

        this.modbusEthernetUnitsPanel.setLayout(new BorderLayout());
        modbusScrollPanel.setViewportView(this.modbusEthernetUnitsPanel);
        modbusScrollPanel.setBackground(DEFAULT_BACKGROUND);
        new URFingerDragScrollMouseListener(this.modbusEthernetUnitsPanel);

    }

    /**
     * Rebuilds the whole unit list from the model. It clears both static maps and the content
     * panel, adds the add-unit header, then adds one ModbusUnitPanel per unit, whose SignalPanels
     * register themselves into nameSignalPanelMap. A call made while a rebuild is running returns
     * at once. The updating flag is reset after the try block, so a caught exception does not
     * block later rebuilds.
     */
    public void updateSetupTab() {

        if (this.updating) {
            return;
        }

        this.updating = true;

        try {

            final WidgetFactory factory = this.view.createWidgetFactory();
            // Clearing first matters because the SignalPanel constructors add to
            // nameSignalPanelMap. Without it, entries for deleted signals would remain and would
            // count toward MAX_SIGNALS.
            ModbusSetupTab.nameSignalPanelMap.clear();
            ModbusSetupTab.modbusUnitPanelMap.clear();
            this.modbusEthernetUnitsPanel.removeAll();

            final JPanel modbusUnitListPanel = new JPanel();
            modbusUnitListPanel.setLayout(new BoxLayout(modbusUnitListPanel, BoxLayout.Y_AXIS));
            modbusUnitListPanel.add(createAddModbusUnitHeader(factory, this.errorDialogCreator));

            // Only the first unit seen becomes the target of the help map. This variable records
            // whether that unit has been reached yet.
            Object firstElement = null;

            for (final ModbusUnit mu : this.lookupService.getModbusInterface()) {
                final ModbusUnitPanel mup = new ModbusUnitPanel(mu);

                if (firstElement == null) {
                    firstElement = mu;

                    // Point the help components at the components of the first unit.
                    HelpLoader.updatePairInHelpMap(
                            this.deleteUnitBtn, mup.deleteModbusUnitButton, "gui:installation_modbus_setup_deleteUnit");
                    // Storing the new component is what lets the next rebuild replace it again,
                    // because updatePairInHelpMap receives the old component as its first
                    // argument.
                    this.deleteUnitBtn = mup.deleteModbusUnitButton;

                    HelpLoader.updatePairInHelpMap(this.ipTextField, mup.ipTextField, "gui:installation_modbus_setup_setUnitIP");
                    this.ipTextField = mup.ipTextField;

                    HelpLoader.updatePairInHelpMap(this.sequentialModeCb, mup.sequentialModeButton, "gui:installation_modbus_setup_sequentialMode");
                    this.sequentialModeCb = mup.sequentialModeButton;

                    HelpLoader.updatePairInHelpMap(this.addSignalBtn, mup.addNewSignalButton, "gui:installation_modbus_setup_addSignal");
                    this.addSignalBtn = mup.addNewSignalButton;

                    // If the first unit has no signals, the signal help components keep their
                    // previous targets.
                    updateHelpMap( mup ); // signal help components use the first unit's signals.
                }

                modbusUnitListPanel.add(mup);
                modbusUnitPanelMap.put(mu, mup); // map modbus units to panels
            }

            // Placing the list in the NORTH slot keeps the units at their preferred height,
            // stacked at the top, instead of stretched over the viewport.
            this.modbusEthernetUnitsPanel.add(modbusUnitListPanel, BorderLayout.NORTH);
            this.modbusEthernetUnitsPanel.repaint();
            this.modbusEthernetUnitsPanel.revalidate();

            // Disable the show advanced options component if there is no signal. This is kind
            // of a fake way to know if there is anything to view.
            this.showAdvancedOptionsCheckBox.setEnabled(!nameSignalPanelMap.isEmpty());

        } catch (Exception e) {
            // Any failure during the rebuild is logged with an empty message. In that case the
            // content panel can be left only partly filled.
            Log.error("", e);
        }

        this.updating = false;
    }

    /**
     * Update help content mapping for static components in the view.
     *
     * @param    up    a ModbusUnitPanel
     */
    private void updateHelpMap( final ModbusUnitPanel up ) {

        // Uses only the unit's first SignalPanel. The advanced-options description is moved only
        // while advanced options are shown, because advancedOptionsPanel is null in panels built
        // without them.
        if( !up.getSignalPanels().isEmpty() ) {

            HelpLoader.updatePairInHelpMap(this.deleteSignalBtn, up.getSignalPanels().firstElement().removeThisSignalButton, "gui:installation_modbus_setup_deleteSignal");
            this.deleteSignalBtn = up.getSignalPanels().firstElement().removeThisSignalButton;

            HelpLoader.updatePairInHelpMap(this.signalTypeComboBox, up.getSignalPanels().firstElement().signalTypeComboBox, "gui:installation_modbus_setup_setSignalType");
            this.signalTypeComboBox = up.getSignalPanels().firstElement().signalTypeComboBox;

            HelpLoader.updatePairInHelpMap(this.signalAddressTextField, up.getSignalPanels().firstElement().signalAddressField, "gui:installation_modbus_setup_setSignalAddress");
            this.signalAddressTextField = up.getSignalPanels().firstElement().signalAddressField;

            HelpLoader.updatePairInHelpMap(this.signalNameJTextField, up.getSignalPanels().firstElement().signalNameJTextField, "gui:installation_modbus_setup_setSignalName");
            this.signalNameJTextField = up.getSignalPanels().firstElement().signalNameJTextField;

            HelpLoader.updatePairInHelpMap(this.signalStatusPanel, up.getSignalPanels().firstElement().signalStatusPanel, "gui:installation_modbus_setup_signalValue");
            this.signalStatusPanel = up.getSignalPanels().firstElement().signalStatusPanel;

            HelpLoader.updatePairInHelpMap(this.modbusInputStateLabel, up.getSignalPanels().firstElement().modbusInputStateLabel, "gui:installation_modbus_setup_signalConnectivity");
            this.modbusInputStateLabel = up.getSignalPanels().firstElement().modbusInputStateLabel;

            if( this.showAdvancedOptions ) {
                HelpLoader.updatePairInHelpMap(this.advancedOptionsPanel, up.getSignalPanels().firstElement().advancedOptionsPanel, "gui:installation_modbus_setup_advanced_options_description");
                this.advancedOptionsPanel = up.getSignalPanels().firstElement().advancedOptionsPanel;
            }
        }
    }

    /**
     * Setup the add unit header.
     *
     * @param factory    the widget factory.
     * @param errorDialogCreator    error dialog creator.
     * 
     * @return    returns a JPanel containing the header.
     */
    private JPanel createAddModbusUnitHeader(final WidgetFactory factory,
                                             final ErrorDialogCreator errorDialogCreator) {
        // The previous add button is kept so that its help map entry can be moved to the button
        // created below. On the first rebuild it is the placeholder from assignHelpIds.
        final JButton addOldUnit = this.addUnitBtn;

        this.addUnitBtn = factory.createButton(new AddUnitAction(errorDialogCreator));
        this.addUnitBtn.setName(ModbusSetupTab.ADD_MODBUS_UNIT);
        this.addUnitBtn.setPreferredSize(new Dimension(320, 45));
        HelpLoader.updatePairInHelpMap(addOldUnit, this.addUnitBtn, MODBUS_SETUP_ADD_UNIT);

        // Create header with add unit button
        final JPanel header = new JPanel(new FlowLayout(FlowLayout.CENTER));

        header.setBorder(new CompoundBorder(new MatteBorder( 15, 15, 15, 15, DEFAULT_BACKGROUND ),
                                            new DashLineBorder( Color.LIGHT_GRAY, 2)));
        header.setBackground( HIGHLIGHT_SECTION );
        header.add(this.addUnitBtn);

        return header;
    }

    /**
     * Handle Modbus info messages and update the signal and unit panels with the received information.
     *
     * @param modbusInfoMessage    a ModbusInfoMessage.
     */
    public void handleModbusInfoMessage(final ModbusInfoMessage modbusInfoMessage) {
        // Values, statistics and status icons come from the model signals themselves. The message
        // is used only for the per-unit statistics.
        SignalPanel currentSignalPanel;

        final TextResource lang = LanguagePack.getTextResource();

        // We loop over all modbus units and all signals within those.
        // For every signal that has a panel, the panel is updated with the signal's information.
        for (final ModbusUnit mu : this.lookupService.getModbusInterface()) {
            for (final ModbusSignal sig : mu.getSignals()) {
                // A signal without a panel is only logged; no panel is created for it here.
                if (nameSignalPanelMap.containsKey(sig)) {
                    currentSignalPanel = nameSignalPanelMap.get(sig);

                    // Here the value is fetched from the ModbusSignal, and put into the
                    // corresponding signalPanel.
                    currentSignalPanel.setSignalValue(sig.getValue());

                    // Written even while advanced options are hidden. In that case the label is
                    // simply not part of the layout.
                    currentSignalPanel.signalStatisticsLabel.setText(signalStatisticsToString(lang, sig));

                    // The status icon shows the connection state; with a non-zero update frequency
                    // it also shows whether responses arrive within the expected time window.
                    setStatusIcon(sig, currentSignalPanel);

                } else {
                    // The warning prints the whole map, so its length grows with the number of
                    // signals.
                    Log.warning("Signal panel pointer is null!! " + nameSignalPanelMap + " is missing " + sig);
                }
            }
        }

        ModbusUnitPanel panel;
        for (final ModbusUnit mu : ModbusSetupTab.modbusUnitPanelMap.keySet()) {
            for (final ModbusInfoMessage.Unit unitInfo : modbusInfoMessage.getUnitsInfoList()) {
                // Units are matched by comparing the reported IP text with the trimmed unit IP.
                // Units that share an IP all get the same statistics, and a unit with no matching
                // entry keeps its old text.
                if (unitInfo.ipAddress.equals(mu.getIP().trim())) {
                    panel = ModbusSetupTab.modbusUnitPanelMap.get(mu);
                    panel.unitStatisticsLabel.setText(unitStatisticsToString(lang, unitInfo));
                }
            }
        }
    }

    /**
     * Disconnected and connecting both show the gray LED. Each exception status has its own yellow
     * E icon. Any other status leaves the current icon in place.
     */
    private void setStatusIcon(final ModbusSignal sig, final ModbusSetupTab.SignalPanel currentSignalPanel) {
        switch (sig.getConnectionStatus()) {
        case DISCONNECTED:
            currentSignalPanel.modbusInputStateLabel.setIcon(this.inactiveIcon);
            break;
        case CONNECTING:
            currentSignalPanel.modbusInputStateLabel.setIcon(this.inactiveIcon);
            break;
        case CONNECTION_OK:
            // -1 is what SetUpdateFrequencyActionListener stores when 0 is selected. A signal with
            // that value shows green whenever it is connected.
            if (sig.getUpdateFrequencyHz() == -1) {
                currentSignalPanel.modbusInputStateLabel.setIcon(this.onIcon);
                break;
            }
            final double allowedResponseTime = 1.0 / sig.getUpdateFrequencyHz();
            final double actualResponseTime = sig.getActualResponseTimeInMs() / 1000.0;
            // The yellow icon appears when the last response took longer than one period, or when
            // the average rate is below half the requested rate. Example at 10 Hz: the period is
            // 0.1 s, so a 150 ms response (0.15 s) is yellow. A 60 ms response with an average of
            // 4.0 Hz is yellow too, since 4.0 < 10 / 2 = 5. The halving is integer division, so 25
            // Hz gives a threshold of 12.
            if (actualResponseTime > allowedResponseTime || sig.getAvgResponseFrequency() < sig.getUpdateFrequencyHz() / 2) {
                currentSignalPanel.modbusInputStateLabel.setIcon(this.badResponseTimeIcon);
            } else {
                currentSignalPanel.modbusInputStateLabel.setIcon(this.onIcon);
            }
            break;
        case EXCEPTION_ILLEGAL_FUNCTION_CODE:
            currentSignalPanel.modbusInputStateLabel.setIcon(this.error1Icon);
            break;
        case EXCEPTION_ILLEGAL_DATA_ACCESS:
            currentSignalPanel.modbusInputStateLabel.setIcon(this.error2Icon);
            break;
        case EXCEPTION_ILLEGAL_DATA_VALUE:
            currentSignalPanel.modbusInputStateLabel.setIcon(this.error3Icon);
            break;
        case EXCEPTION_SERVER_FAILURE:
            currentSignalPanel.modbusInputStateLabel.setIcon(this.error4Icon);
            break;
        case EXCEPTION_ACKNOWLEDGE:
            currentSignalPanel.modbusInputStateLabel.setIcon(this.error5Icon);
            break;
        case EXCEPTION_SERVER_BUSY:
            currentSignalPanel.modbusInputStateLabel.setIcon(this.error6Icon);
            break;
        case EXCEPTION_GATEWAY_PROBLEM:
            currentSignalPanel.modbusInputStateLabel.setIcon(this.errorAIcon);
            break;
        case EXCEPTION_GATEWAY_PROBLEM_TARGET_FAILURE:
            currentSignalPanel.modbusInputStateLabel.setIcon(this.errorBIcon);
            break;
        default:
            break;
        }
    }

    public class AddUnitAction extends AbstractActionDefinition {
        private final ErrorDialogCreator errorDialogCreator;

        AddUnitAction(final ErrorDialogCreator errorDialogCreator) {
            this.errorDialogCreator = errorDialogCreator;

            putValue(NAME, view.getTextResource(TextResource.class).addModbusUnit());
            putValue("Function", ActionDefinition.Function.PRIMARY);
            putValue("InternalName", ADD_MODBUS_UNIT);
            putValue("HelpId", MODBUS_SETUP_ADD_UNIT);
        }

        public void actionPerformed(ActionEvent ae) {

            // Because the unit gets a signal immediately, a newly added unit is not empty, and
            // deleting it asks for confirmation.
            final ModbusUnit unit = new ModbusUnit("0.0.0.0");
            final ModbusSignal theNewSignal = new ModbusSignal(this.errorDialogCreator, unit);
            theNewSignal.setName(ModbusSignal.DEFAULT_MODBUS_SIGNAL_NAME);
            unit.addSignal(theNewSignal);
            lookupService.getModbusInterface().addUnit(unit);
            updateSetupTab();
        }
    }

    /**
     * Turns a click on a digital output label into a write of the opposite of the signal's current
     * value. The icon flips at once and the press time is recorded, so setSignalValue skips
     * updates for 400 ms and an older reading cannot flip it back. Example: value 1 shows
     * selected; a click shows unselected and sends false.
     */
    public class DigitalOutputButtonListener extends MouseAdapter {

        private final SignalPanel signalPanel;
        private final JLabel label;

        DigitalOutputButtonListener(SignalPanel sig, JLabel label) {
            signalPanel = sig;
            this.label = label;
            // Starts unselected; the next setSignalValue call draws the real state.
            label.setIcon(ViewfacadeImageResource.unselectedIOEnabled());
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // The icon and the value sent are both derived from the model value before the send,
            // so they always agree.
            label.setIcon(!signalPanel.isDigitalOutputIsSelected() ? ViewfacadeImageResource.selectedIOEnabled()
                                                      : ViewfacadeImageResource.unselectedIOEnabled());
            signalPanel.setTimeWhenPressed(System.currentTimeMillis());
            signalPanel.getModbusSignal().sendModbusOutputSignalChange(!signalPanel.isDigitalOutputIsSelected());
        }
    }

    /**
     * Simple panel which shows the state from a modbus unit
     * and contains signals
     */
    public class ModbusUnitPanel extends JPanel {

        /**
         * updateSetupTab and updateHelpMap read these fields directly to point the help map at the
         * first unit's controls.
         */
        public JButton deleteModbusUnitButton;
        public JButton addNewSignalButton;
        public NumberField ipTextField;

        public JLabel unitStatisticsLabel;
        public JCheckBox sequentialModeButton;

        private ModbusUnit modbusUnit;
        /**
         * Filled in the constructor in the order of the unit's signals. updateHelpMap reads its
         * first element, and disableAllSignals iterates over it.
         */
        private Vector<SignalPanel> signalPanels = new Vector<SignalPanel>();

        /**
         * Builds the IP row, a column header and one SignalPanel per signal, then the add-signal
         * area. The header widths equal each row widget plus its 15 px strut: 250+15 for type,
         * 100+15 for address, 220+15 for name and 100+15 for value.
         */
        public ModbusUnitPanel( final ModbusUnit mu ) {

            super(new BorderLayout());
            modbusUnit = mu;
            final WidgetFactory factory = view.createWidgetFactory();

            setBorder( new CompoundBorder(
                    BorderFactory.createEmptyBorder(15,15,15,15),
                    BorderFactory.createLineBorder(ModbusSetupTab.HIGHLIGHT_SECTION, 2)));

            // Some layout elements
            this.ipTextField = new NumberField();
            this.ipTextField.setMode(Mode.IP_ADDRESS);
            this.ipTextField.setUnitWidth(0);
            this.ipTextField.setErrorValidationStrategy(new ValidationStrategy[]{ValidationFactory.getIpAddressValidator()});
            this.ipTextField.setText(mu.getIP());
            this.ipTextField.setHorizontalAlignment(JTextField.LEFT);
            this.ipTextField.setEditable(true);
            this.ipTextField.setHorizontalAlignment(JTextField.RIGHT);
            this.ipTextField.setPreferredSize(new Dimension(200, 32));

            // Pressing Enter in the IP field writes the text to the unit without calling
            // checkForIPFormat, then rebuilds the tab.
            this.ipTextField.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    mu.setIP(ipTextField.getText());
                    updateSetupTab();
                }
            });

            this.addNewSignalButton = factory.createButton(new SignalAddActionListener(errorDialogCreator, mu));

            this.deleteModbusUnitButton = factory.createButton(new RemoveUnitAction(mu));

            // The action is passed to the check box constructor, so its NAME supplies the label
            // and each toggle calls SequentialModeToggleActionListener.
            this.sequentialModeButton = new JCheckBox(new SequentialModeToggleActionListener(mu));
            this.sequentialModeButton.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD));
            this.sequentialModeButton.setSelected(mu.isSequentialModeFlag());
            this.sequentialModeButton.setOpaque(false);
            this.sequentialModeButton.setVisible(showAdvancedOptions); // Only visible if advanced options is selected.

            final JPanel setIPPanel = new JPanel(new BorderLayout());
            final JPanel setIPLeftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5,0));

            final JPanel modbusUnitSignalsList = new JPanel();
            final JPanel addNewSignalPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));

            setIPLeftPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 5));
            setIPLeftPanel.setOpaque(false);
            modbusUnitSignalsList.setLayout( new BoxLayout( modbusUnitSignalsList, BoxLayout.Y_AXIS));
            modbusUnitSignalsList.setBorder(BorderFactory.createEmptyBorder(0, 15, 15, 15));

            TextResource text = view.getTextResource(TextResource.class);

            // Print a horizontal layed out table of labels
            final JPanel labels = new JPanel();
            labels.setLayout( new BoxLayout( labels, BoxLayout.X_AXIS));
            labels.add(Box.createHorizontalStrut(45));
            labels.add(label(text.Type(),265));
            labels.add(label(text.address(),115));
            labels.add(label(text.Name(),235));
            labels.add(label(text.Value(),115));
            labels.add(Box.createGlue());
            modbusUnitSignalsList.add(labels);

            for (final ModbusSignal ms : mu.getSignals()) {
                final SignalPanel sp = new SignalPanel(ms);
                // Names come from the tab-wide counter, so they are unique within this tab
                // instance but change on every rebuild.
                sp.setName("SignalPanel" + signalPanelCounter++);
                signalPanels.add(sp);
                modbusUnitSignalsList.add(sp);
            }

            addNewSignalPanel.setBorder(new CompoundBorder(new MatteBorder( 15, 15, 15, 15, DEFAULT_BACKGROUND ),
                                                           new DashLineBorder( Color.LIGHT_GRAY, 2)));
            addNewSignalPanel.setBackground( HIGHLIGHT_SECTION );
            addNewSignalPanel.add(this.addNewSignalButton);

            final JLabel ipAddress = new JLabel(view.getTextResource(TextResource.class).ipAddress());
            ipAddress.setFont(ipAddress.getFont().deriveFont(Font.BOLD));
            ipAddress.setHorizontalTextPosition(JTextField.LEFT);
            ipAddress.setHorizontalAlignment(JTextField.LEFT);

            setIPLeftPanel.add(ipAddress);
            setIPLeftPanel.add(this.ipTextField);
            setIPLeftPanel.add(Box.createHorizontalStrut(15));
            setIPLeftPanel.add(this.sequentialModeButton);

            this.unitStatisticsLabel = new JLabel();
            this.unitStatisticsLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD));
            this.unitStatisticsLabel.setHorizontalAlignment(JTextField.LEFT);
            this.unitStatisticsLabel.setVisible(showAdvancedOptions); // Only visible if advanced options is selected.

            this.unitStatisticsLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 8, 5));
            setIPPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
            setIPPanel.setBackground(ModbusSetupTab.HIGHLIGHT_SECTION);
            setIPPanel.add( setIPLeftPanel, BorderLayout.WEST);
            setIPPanel.add( this.deleteModbusUnitButton, BorderLayout.EAST);
            setIPPanel.add( this.unitStatisticsLabel, BorderLayout.SOUTH);

            add(setIPPanel, BorderLayout.PAGE_START);
            add(modbusUnitSignalsList, BorderLayout.CENTER);
            add(addNewSignalPanel, BorderLayout.SOUTH);
        }

        /**
         * Goes through SignalPanel.setEnabled, which also clears the value fields.
         */
        private void disableAllSignals() {
            for (final SignalPanel sp : this.signalPanels) {
                sp.setEnabled(false);
            }
        }

        public void update() {
            if ("0.0.0.0".equals(modbusUnit.getIP())) {
                disableAllSignals();
            }
            this.deleteModbusUnitButton.setEnabled(!modbusUnit.getSignals().isEmpty());
        }

        public Vector<SignalPanel> getSignalPanels() {

            return signalPanels;
        }

        /**
         * Fixes the preferred, minimum and maximum size so the header BoxLayout keeps exact
         * widths. The initializer block of this anonymous subclass runs after the JLabel
         * constructor has set the text.
         */
        private JLabel label(String labelText, int width) {
            return new JLabel(labelText) {{
                final Dimension dimension = new Dimension(width, 32);
                setPreferredSize(dimension);
                setMinimumSize(dimension);
                setMaximumSize(dimension);
                setFont(getFont().deriveFont(Font.BOLD));
            }};
        }
    }

    private class RefreshUnitsAndSignals extends AbstractActionDefinition {

        RefreshUnitsAndSignals() {

            putValue(NAME, view.getTextResource(TextResource.class).refreshList());
            putValue("Function", ActionDefinition.Function.SECONDARY);
            putValue("InternalName", REFRESH_LIST);
            putValue( "HelpId", "gui:installation_modbus_setup_refresh");
        }

        /**
         * Stops every Modbus connection and then starts them again, in that order, before
         * rebuilding the panels from the model.
         */
        public void actionPerformed(final ActionEvent evt) {
            lookupService.getModbusInterface().stopModbusConnections();
            lookupService.getModbusInterface().startModbusConnections();
            updateSetupTab();
        }
    }


    /**
     * An Action to remove a Modbus unit
     */
    public class RemoveUnitAction extends AbstractActionDefinition {
        /**
         * The unit this action deletes, fixed when the unit panel is built.
         */
        ModbusUnit modbusUnit;

        public RemoveUnitAction(ModbusUnit mu) {
            modbusUnit = mu;
            putValue(NAME, view.getTextResource(TextResource.class).deleteUnit());
            putValue("Function", ActionDefinition.Function.SECONDARY);
            putValue("InternalName", REMOVE_MODBUS_UNIT);
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            // A unit with signals needs confirmation, and only OK deletes it; any other dialog
            // result leaves the model untouched. A unit without signals is deleted at once.
            if (modbusUnit.getSignals().size() > 0) {
                final DialogReturnValue val = this.confirmRemoveUnit();

                if (val == DialogReturnValue.OK) {
                    // the user did hit the delete button, delete the unit.
                    lookupService.getModbusInterface().deleteUnit(modbusUnit);
                    updateSetupTab();
                }
            } else { // No signals, just delete the unit.
                lookupService.getModbusInterface().deleteUnit(modbusUnit);
                updateSetupTab();
            }
        }

        /**
         * The unit's IP is passed into the explanation text, so the dialog names the unit to be
         * deleted.
         */
        private ConfirmationMessage confirmDeleteModbusUnit(final String ipAddress) {
            final TextResource textBundle = view.getTextResource(TextResource.class);

            return new ConfirmationMessage(textBundle.confirmDeleteModbusUnitTitle(),
                                           textBundle.confirmDeleteModbusUnitExplanation(ipAddress),
                                           textBundle.confirmDeleteModbusUnitAction(),
                                           textBundle.Cancel());
        }

        private DialogReturnValue confirmRemoveUnit() {
            if (showPopupDialog) {
                return dialogCreator.showConfirmationDialog(confirmDeleteModbusUnit(modbusUnit.getIP()));
            } else {
                return DialogReturnValue.OK; // The testing behaviour responds with an OK.
            }
        }
    }

    public class SequentialModeToggleActionListener extends AbstractActionDefinition {

        ModbusUnit modbusUnit;

        public SequentialModeToggleActionListener(ModbusUnit mu) {
            modbusUnit = mu;
            putValue(NAME, view.getTextResource(TextResource.class).modbusSequentialMode());
        }

        public void actionPerformed(ActionEvent e) {
            // Ignores events from anything other than a toggle button, then copies its selected
            // state into the unit's sequential mode flag. The panel sets the check box's initial
            // selection from the unit, so the two start out equal.
            if (e.getID() == ActionEvent.ACTION_PERFORMED && e.getSource() instanceof JToggleButton) {
                modbusUnit.setSequentialModeFlag(((JToggleButton) e.getSource()).isSelected());
            }
        }
    }

    /**
     * Receives the action from the update frequency combo box and sets the signal's update frequency
     */
    public class SetUpdateFrequencyActionListener implements ActionListener {

        SignalPanel signalPanel;

        SetUpdateFrequencyActionListener(SignalPanel sig) {
            signalPanel = sig;
        }

        @Override
        public void actionPerformed(ActionEvent evt) {

            if (evt.getSource() instanceof JComboBox) {

                try {
                    final JComboBox comboBox = (JComboBox) evt.getSource();
                    // The combo box holds Integers. Any other item type would throw here, and the
                    // exception is caught and logged below.
                    final Integer selectedFrequency = (Integer) comboBox.getSelectedItem();
                    int valueToSendToController = selectedFrequency;
                    // 0 is stored as -1, which setStatusIcon treats as having no expected rate;
                    // constructUpdateFrequencyPanel turns -1 back into 0 for display. Example:
                    // selecting 25 stores 25, and selecting 0 stores -1.
                    if (valueToSendToController == 0) {
                        valueToSendToController = -1;
                    }
                    signalPanel.modbusSignal.setUpdateFrequencyHz(valueToSendToController);

                } catch (Exception e) {
                    Log.error("Failed to set update frequency for ModbusSignal " + signalPanel.modbusSignal.getName(), e);
                }
            }
        }
    }

    private class ShowAdvancedOptionsActionListener implements ActionListener {
        @Override
        public void actionPerformed( final ActionEvent evt ) {

            if( evt.getSource() instanceof AbstractButton ) {

                try {
                    final AbstractButton tempButton = (AbstractButton) evt.getSource();
                    // The flag is read only when panels are constructed, so the tab is rebuilt to
                    // add or remove the advanced rows, the sequential mode check boxes and the
                    // unit statistics.
                    showAdvancedOptions = tempButton.isSelected(); // change the tab's flag.
                    updateSetupTab();

                } catch (Exception e) {
                    Log.error( "It was not an abstract button that was the source of the action event: ", e );
                }
            }
        }
    }

    public class SignalAddActionListener extends AbstractActionDefinition {
        private final ErrorDialogCreator errorDialogCreator;
        ModbusUnit modbusUnit;

        public SignalAddActionListener(final ErrorDialogCreator errorDialogCreator, ModbusUnit mu) {
            this.errorDialogCreator = errorDialogCreator;
            modbusUnit = mu;
            putValue(NAME, view.getTextResource(TextResource.class).addNewSignal());
            putValue("Function", ActionDefinition.Function.SECONDARY);
            putValue("InternalName", ADD_MODBUS_SIGNAL);
        }

        public void actionPerformed(ActionEvent ae) {

            // Counts mapped panels, meaning the signals across all units as of the last rebuild.
            if (ModbusSetupTab.nameSignalPanelMap.size() >= MAX_SIGNALS) {
                LegacyURDialogCreator.showMessageDialog(ModbusSetupTab.this.view.getTextResource(TextResource.class).MaxModbusSignalCountReached());
                return;
            }

            // The new signal gets the default name, and the rebuild shows it as a new row.
            final ModbusSignal theNewSignal = new ModbusSignal(this.errorDialogCreator, modbusUnit);
            theNewSignal.setName(ModbusSignal.DEFAULT_MODBUS_SIGNAL_NAME);
            modbusUnit.addSignal(theNewSignal);
            updateSetupTab();
        }
    }

    /**
     * A collection of signal UI components
     */
    public class SignalPanel extends JPanel implements PinObserver {
        /**
         * One row per signal: status LED, type box, address, name, a value widget chosen by type
         * and a delete button, plus an optional advanced row. The value widget is one of four
         * prebuilt components, and updateSignalPanel swaps the matching one into
         * signalStatusPanel.
         */
        private final TextResource text; 

        /**
         * Kept per row so that updateHelpMap can aim help entries at the first row's widgets.
         */
        private final JComboBox signalTypeComboBox;
        private final NumberField signalAddressField;
        private final JTextField signalNameJTextField;
        private final JLabel modbusInputStateLabel;

        // The different component for displaying the signal states
        private final JLabel toggleOutputSignal;            // Toggle button which triggers a reaction on modbus
        private final JLabel digitalInputSignalValue;
        private final JTextField inputRegisterValue;
        private final JPanel signalStatusPanel;
        private final NumberField outputRegisterField;

        private final JButton removeThisSignalButton;

        private final JLabel signalStatisticsLabel;
        private final ModbusSignal modbusSignal;
        private NumberField slaveAddressField;
        private JComponent advancedOptionsPanel;
        /**
         * Time in milliseconds of the last user write. setSignalValue ignores readings for 400 ms
         * after it for digital outputs, and for 200 ms for register outputs.
         */
        private long timeWhenPressed;

        /**
         * Set from a mouse press in the output register field until Enter commits the value. While
         * it is set, setSignalValue and setEnabled leave the field's text alone, so typing is not
         * overwritten.
         */
        private boolean ignoreUpdatesForOutputRegister;

        /**
         * The row is built in a fixed order: widgets first, then layout, then the optional
         * advanced row, and the model sync and map registration come last.
         */
        public SignalPanel(ModbusSignal modbusSignalIn) {
            super(new BorderLayout());
            setBorder(BorderFactory.createEmptyBorder(5, 0, 15, 0));
            this.modbusSignal = modbusSignalIn;
            this.text = view.getTextResource(TextResource.class);

            // Starts gray; setStatusIcon replaces the icon on each info message.
            this.modbusInputStateLabel = new JLabel(ModbusSetupTab.this.inactiveIcon);
            // Holds one value widget at a time, chosen in updateSignalPanel. Its fixed 100x32 size
            // keeps the value column aligned with the header.
            this.signalStatusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            this.signalStatusPanel.setPreferredSize(new Dimension(100, 32));

            this.digitalInputSignalValue = new JLabel();
            this.digitalInputSignalValue.setPreferredSize(new Dimension(100, 32));
            this.digitalInputSignalValue.setMaximumSize(new Dimension(100, 32));
            this.digitalInputSignalValue.setMinimumSize(new Dimension(100, 32));
            // Clicking the digital input value asks the signal for a fresh reading.
            this.digitalInputSignalValue.addMouseListener(new MouseInputAdapter() {
                @Override
                public void mouseClicked(MouseEvent me) {
                    modbusSignal.requestSignalUpdate();
                }
            });

            // We want the input register value to look like a JTextField, but be non-editable
            this.inputRegisterValue = new JTextField();
            this.inputRegisterValue.setPreferredSize(new Dimension(100, 32));
            this.inputRegisterValue.setMaximumSize(new Dimension(100, 32));
            this.inputRegisterValue.setMinimumSize(new Dimension(100, 32));
            this.inputRegisterValue.setHorizontalAlignment(JTextField.RIGHT);
            this.inputRegisterValue.setFont( fontFactory.getRelativeFont( URFontFactory.Size.MEDIUM ) );
            this.inputRegisterValue.setEditable(false);

            // Enter commits the value: the text is parsed, stored in the signal, time-stamped and
            // sent, and then the typing guard is released.
            this.outputRegisterField = widgetFactory.createNumberField( new ActionListener() {

                public void actionPerformed( final ActionEvent actionEvent ) {
                    setAndSendOutputRegisterValue((JTextField) actionEvent.getSource());
                    ignoreUpdatesForOutputRegister = false;
                }
            } );

            this.outputRegisterField.setUnitWidth( 0 );
            this.outputRegisterField.setPreferredSize(new Dimension(100, 32));
            this.outputRegisterField.setMaximumSize(new Dimension(100, 32));
            this.outputRegisterField.setMinimumSize(new Dimension(100, 32));
            this.outputRegisterField.setFont( fontFactory.getRelativeFont( URFontFactory.Size.MEDIUM ) );
            this.outputRegisterField.setHorizontalAlignment(JTextField.RIGHT);
            this.outputRegisterField.setName(EDIT_MODBUS_SIGNAL_OUTPUT_REGISTER);
            this.outputRegisterField.setMode(Mode.PositiveWholeNumbers);

            // The message and the validator use the same range, 0..65535.
            final String outOfBoundsOutputRegisterErrorMessage = LanguagePack.getTextResource().valueOutOfRange(0.0, "", (double) MODBUS_REGISTER_VALUE_MAX);
            this.outputRegisterField.setErrorValidationStrategy(new ValidationStrategy[]{getRangeValidator(0.0, (double) MODBUS_REGISTER_VALUE_MAX, true, outOfBoundsOutputRegisterErrorMessage)});

            outputRegisterField.addMouseListener(new MouseAdapter() {

                @Override
                public void mousePressed( MouseEvent e ) {

                    // A mouse press starts an edit. From then on, incoming register values no
                    // longer overwrite the field until Enter commits.
                    ignoreUpdatesForOutputRegister = true;
                }
            });

            outputRegisterField.setFormat( DecimalFormatFactory.createHalfEvenDecimalFormat("######"));

            // Output signal to press button.
            this.toggleOutputSignal =  widgetFactory.createLabel("");
            // The toggle label has no text. Its look comes from the icon set by
            // DigitalOutputButtonListener and setSignalValue.
            this.toggleOutputSignal.addMouseListener(new DigitalOutputButtonListener(this, toggleOutputSignal));
            this.toggleOutputSignal.setPreferredSize(new Dimension(32, 32));

            this.signalTypeComboBox = new JComboBox();
            this.signalTypeComboBox.setFont( fontFactory.getRelativeFont( URFontFactory.Size.MEDIUM ) );
            this.signalTypeComboBox.setPreferredSize(new Dimension(250, 32));
            this.signalTypeComboBox.setMaximumSize(new Dimension(250, 32));
            this.signalTypeComboBox.setMinimumSize(new Dimension(250, 32));
            // An entry's index in this model is the type id plus one, and updateSignalPanel and
            // SignalTypeActionListener both depend on that. Reordering hackyGetModbusTypes would
            // break the mapping.
            this.signalTypeComboBox.setModel(new DefaultComboBoxModel<>(hackyGetModbusTypes()));

            // Set the render item
            this.signalTypeComboBox.setRenderer(new ModbusSignalTypeRenderer());

            this.signalTypeComboBox.addActionListener(new SignalTypeActionListener(this));
            this.signalTypeComboBox.setName( MODBUS_SIGNAL_TYPE );

            // Enter stores the parsed address. The current pin is passed as the fallback, so text
            // that cannot be parsed keeps the current pin.
            this.signalAddressField = widgetFactory.createNumberField( new ActionListener() {

                public void actionPerformed( final ActionEvent actionEvent ) {
                    setSignalAddress( (JTextField) actionEvent.getSource() );
                }
            } );

            this.signalAddressField.setUnitWidth( 0 );
            this.signalAddressField.setPreferredSize(new Dimension(100, 32));
            this.signalAddressField.setMaximumSize(new Dimension(100, 32));
            this.signalAddressField.setMinimumSize(new Dimension(100, 32));
            this.signalAddressField.setHorizontalAlignment(JTextField.RIGHT);
            this.signalAddressField.setMode(Mode.PositiveWholeNumbers);
            final String outOfBoundsSignalAddressErrorMessage = LanguagePack.getTextResource().valueOutOfRange(0.0, "", (double) MODBUS_ADDRESS_MAX);
            this.signalAddressField.setErrorValidationStrategy(new ValidationStrategy[]{getRangeValidator(0.0, (double) MODBUS_ADDRESS_MAX, true, outOfBoundsSignalAddressErrorMessage)});
            this.signalAddressField.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("######"));

            // Starts with the signal's name. nameChanged keeps it in sync while the panel is a
            // registered PinObserver.
            this.signalNameJTextField = new JTextField(this.modbusSignal.getName());
            this.signalNameJTextField.setName(ModbusSetupTab.MODBUS_SIGNAL_NAME);

            this.signalNameJTextField.setPreferredSize(new Dimension(220, 32));
            this.signalNameJTextField.setMaximumSize(new Dimension(220, 32));
            this.signalNameJTextField.setMinimumSize(new Dimension(220, 32));
            TextProvider modbusNameProvider = createModbusSignalNameProvider();
            // The provider hands the name validator the signal's current name, or an empty string
            // when there is no signal.
            TextFieldUtils.bindValidator(
                signalNameJTextField,
                getVariableNameValidator(modbusNameProvider, namingService, ModbusSignal.class, text));
            // Picking a name through the text picker writes it both to the field and to the
            // signal.
            TextFieldUtils.bindTextPicker(signalNameJTextField, new TextHolder() {

                @Override
                public String getText() {
                    return signalNameJTextField.getText();
                }
                
                @Override
                public void setText(final String text) {
                    signalNameJTextField.setText(text);
                    modbusSignal.setName(text);
                }
            }, getVariableNameValidator(modbusNameProvider, namingService, ModbusSignal.class, text));
            // The remove action asks for confirmation before it deletes the signal and rebuilds
            // the tab.
            this.removeThisSignalButton = new JButton(new SignalRemoveActionListener(this.modbusSignal));

            // Generate the left side horizontal panel with the drop down for signal type, signal address and
            // name of the signal.
            final JPanel signalLeftSidePanel = new JPanel();
            signalLeftSidePanel.setLayout(new BoxLayout(signalLeftSidePanel, BoxLayout.X_AXIS));
            signalLeftSidePanel.add(this.modbusInputStateLabel);

            signalLeftSidePanel.add(Box.createHorizontalStrut( 15 ));
            signalLeftSidePanel.add(this.signalTypeComboBox);

            signalLeftSidePanel.add(Box.createHorizontalStrut( 15 ));
            signalLeftSidePanel.add(this.signalAddressField);

            signalLeftSidePanel.add(Box.createHorizontalStrut( 15 ));
            signalLeftSidePanel.add(this.signalNameJTextField);

            signalLeftSidePanel.add(Box.createHorizontalStrut( 15 ));
            signalLeftSidePanel.add(this.signalStatusPanel);

            signalLeftSidePanel.add(Box.createGlue());
            signalLeftSidePanel.add(this.removeThisSignalButton);

            add(signalLeftSidePanel, BorderLayout.CENTER);


            this.signalStatisticsLabel = new JLabel();
            this.signalStatisticsLabel.setFont( fontFactory.getRelativeFont( URFontFactory.Style.BOLD ) );

            // Built only while advanced options are on. Otherwise slaveAddressField and
            // advancedOptionsPanel stay null, and updateSignalPanel, setEnabled and updateHelpMap
            // check for that.
            if( showAdvancedOptions ) {

                final JComponent verticalContainer = new JPanel( new BorderLayout());
                verticalContainer.setBorder( BorderFactory.createEmptyBorder( 0, 5, 0, 0));

                // First line: update frequency and slave address.
                final JComponent firstLineContainer = new JPanel( new FlowLayout( FlowLayout.LEFT ));
                // The first advanced line holds the update rate box and the slave address field.
                // The second line holds the statistics label that handleModbusInfoMessage fills.
                firstLineContainer.add(this.constructUpdateFrequencyPanel(this.modbusSignal));
                firstLineContainer.add(this.constructSetSlaveAddressPanel());
                verticalContainer.add(firstLineContainer, BorderLayout.NORTH );

                // Second line: signal statistics.
                final JComponent secondLineContainer = new Box( BoxLayout.X_AXIS );
                secondLineContainer.setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 0 ));
                secondLineContainer.add(this.signalStatisticsLabel);
                secondLineContainer.add(Box.createHorizontalGlue());
                verticalContainer.add(secondLineContainer, BorderLayout.SOUTH );

                this.add( verticalContainer, BorderLayout.SOUTH);
                // Kept so that setEnabled can toggle the whole advanced row and updateHelpMap can
                // target it.
                this.advancedOptionsPanel = verticalContainer;
            }

            // Runs after every widget exists, because it selects the type, places the value widget
            // and writes the address texts.
            updateSignalPanel();
            // Registration happens only after the row is fully built, so handleModbusInfoMessage
            // never sees a partial panel.
            addSignalToMap(this);
        }

        /**
         * The order must equal the type id plus one: UNDEFINED at index 0, followed by the four
         * real types.
         */
        private ModbusType[] hackyGetModbusTypes() {
            final ModbusType[] modbusGroups = new ModbusType[5];
            modbusGroups[0] = ModbusType.UNDEFINED;
            modbusGroups[1] = ModbusType.DIGITAL_INPUT;
            modbusGroups[2] = ModbusType.DIGITAL_OUTPUT;
            modbusGroups[3] = ModbusType.REGISTER_INPUT;
            modbusGroups[4] = ModbusType.REGISTER_OUTPUT;
            return modbusGroups;
        }

        private TextProvider createModbusSignalNameProvider() {
            return new TextProvider() {
                
                
                @Override
                public String getText() {
                    // Returns an empty string when there is no signal, so the validator always
                    // receives a non-null text.
                    if (modbusSignal == null) {
                        return "";
                    }
                    return modbusSignal.getName();
                }
            };
        }

        private void setAndSendOutputRegisterValue(final JTextField outputRegisterField) {
            // The signal's current value is the fallback. Example: "300" stores and sends 300,
            // while text that cannot be parsed resends the current value.
            final int out = parseIntFromTextField(outputRegisterField, modbusSignal.getValue());
            this.modbusSignal.setValue(out);
            setTimeWhenPressed(System.currentTimeMillis());
            this.modbusSignal.sendModbusOutputRegisterValue(out);
        }

        private int parseIntFromTextField(final JTextField textField, final int defaultValue) {
            return PrimitiveUtils.parseInteger(textField.getText(), defaultValue);
        }

        private void setSignalAddress(final JTextField signalAddressField) {
            // The current pin is passed as the fallback, so the pin changes only when the text
            // parses.
            final int signalAddress = parseIntFromTextField(signalAddressField, this.modbusSignal.getPin());
            this.modbusSignal.setPin(signalAddress);
        }

        /**
         * Overrides JPanel.setEnabled for the row's editors. The input register text is always
         * cleared. The output register field is cleared and toggled only while the user is not
         * editing it. The type box and delete button are not touched, so a disabled row can still
         * be given a type or removed.
         */
        public void setEnabled( final boolean enabled ) {

            this.signalAddressField.setEnabled(enabled);
            this.signalNameJTextField.setEnabled(enabled);
            this.toggleOutputSignal.setEnabled( enabled );

            this.inputRegisterValue.setText("");
            this.inputRegisterValue.setEnabled(enabled);

            if ( !ignoreUpdatesForOutputRegister ) {

                this.outputRegisterField.setText("");
                this.outputRegisterField.setEnabled(enabled);
            }
            // TODO remember to disable the other things.
            if( this.advancedOptionsPanel != null ) {
                GuiUtilities.setContainerEnabledRecursive( this.advancedOptionsPanel, enabled );
            }
        }

        /**
         * Registered with this panel as the key; enter adds the registration and exit removes it.
         */
        public void addListeners() {
            EventNotificationService.register(this, PinObserver.class, this);
        }

        public void removeListeners() {
            EventNotificationService.unregister(this, PinObserver.class);
        }

        public void setTimeWhenPressed(long time) {
            timeWhenPressed = time;
        }

        public ModbusSignal getModbusSignal()
        {
            return modbusSignal;
        }

        /**
         * Only exactly 1 counts as selected; every other value, including negatives, reads as off.
         */
        public boolean isDigitalOutputIsSelected()
        {
            if(modbusSignal.getValue() == 1) {
                return true;
            }
            else
            {
                return false;
            }
        }

        /**
         * Empty or unparsable text gives 0. enter uses this when it commits a pending output
         * register edit.
         */
        public int getOutputRegisterTextFieldValue()
        {
            return PrimitiveUtils.parseInteger(outputRegisterField.getText(), 0);
        }

        /**
         * Syncs the row with the model: selects the type entry, shows the value widget for that
         * type, enables or disables the editors and rewrites the address texts. The parent checks
         * avoid removing and re-adding a widget that is already shown. An UNDEFINED signal gets a
         * disabled row.
         */
        private void updateSignalPanel() {
            // UNDEFINED sits at index 0, so this requires its id to be -1; every other type's id
            // is its array index minus one.
            signalTypeComboBox.setSelectedIndex(modbusSignal.getModbusType().getId() + 1);
            switch (modbusSignal.getModbusType()) {
                case UNDEFINED:
                    if (digitalInputSignalValue.getParent() != this.signalStatusPanel)
                    {
                      this.signalStatusPanel.removeAll();
                    }
                    setEnabled(false);
                    break;
                case DIGITAL_INPUT:
                    if (digitalInputSignalValue.getParent() != this.signalStatusPanel) {
                        this.signalStatusPanel.removeAll();
                        this.signalStatusPanel.add(digitalInputSignalValue);
                    }
                    setEnabled(true);
                    break;
                case DIGITAL_OUTPUT:
                    if (toggleOutputSignal.getParent() != this.signalStatusPanel) {
                        this.signalStatusPanel.removeAll();
                        this.signalStatusPanel.add(toggleOutputSignal);
                    }
                    setEnabled(true);
                    break;
                case REGISTER_INPUT:
                    if (inputRegisterValue.getParent() != this.signalStatusPanel) {
                        this.signalStatusPanel.removeAll();
                        this.signalStatusPanel.add(inputRegisterValue);
                    }
                    setEnabled(true);
                    break;
                case REGISTER_OUTPUT:
                    if (outputRegisterField.getParent() != this.signalStatusPanel) {
                        this.signalStatusPanel.removeAll();
                        this.signalStatusPanel.add(outputRegisterField);
                    }
                    setEnabled(true);
                    break;
                default:
                    Log.error("Unknown signal type: " + modbusSignal.getModbusType());
                    break;
            }

            // Repaint and revalidate are needed because the panel's child may have just been
            // swapped.
            this.signalStatusPanel.repaint();
            this.signalStatusPanel.revalidate();

            // The address is always rewritten from the model, which discards any text left by a
            // failed edit.
            signalAddressField.setText(modbusSignal.getPin() + "");

            // Null when the row was built without advanced options.
            if (this.slaveAddressField != null ){
                this.slaveAddressField.setText(Integer.toString(modbusSignal.getSlaveAddress()));
            }
        }

        //Used when we get a fresh set of output register and digital input/output values and need to update the GUI
        public void setSignalValue(int value) {
            // Negative values are ignored completely and the row stays as it was. Any other value
            // enables the row before it is shown.
            if (value < 0) {
                return;
            }

            setEnabled(true);
            long t1, t2;
            switch (modbusSignal.getModbusType()) {
                case UNDEFINED:
                    break;
                case DIGITAL_INPUT:
                    // Without a fixed update rate, a reading older than 2000 ms is marked with "?"
                    // next to the icon. With a rate set, the text is always cleared.
                    if (modbusSignal.getUpdateFrequencyHz() <= 0) {
                        if (modbusSignal.getTimeSinceLastUpdateInMs() > 2000) {
                            this.digitalInputSignalValue.setText("?");
                        } else {
                            this.digitalInputSignalValue.setText("");
                        }
                    } else {
                        this.digitalInputSignalValue.setText("");
                    }
                    this.digitalInputSignalValue.setIcon( value == 0 ? ViewfacadeImageResource.unselectedIODisabled() : ViewfacadeImageResource.selectedIODisabled());
                    break;
                case DIGITAL_OUTPUT:
                    t1 = System.currentTimeMillis();
                    // Skip updates shortly after the user toggled the output.
                    if (t1 - timeWhenPressed > 400) {
                        // Example: a press at t=1000 ms makes every reading up to t=1400 ms skip
                        // the icon update.
                        this.toggleOutputSignal.setIcon( value == 0 ? ViewfacadeImageResource.unselectedIOEnabled() : ViewfacadeImageResource.selectedIOEnabled());
                    }
                    break;
                case REGISTER_INPUT:
                    String valueString = Integer.toString(value);
                    this.inputRegisterValue.setText(valueString);
                    break;
                case REGISTER_OUTPUT:
                    t2 = System.currentTimeMillis();
                    // Skipped for 200 ms after a commit, and for as long as the user has pressed
                    // into the field without pressing Enter.
                    if (t2 - timeWhenPressed > 200 && !this.ignoreUpdatesForOutputRegister ) {
                        String valueString1 = Integer.toString(value);
                        this.outputRegisterField.setText(valueString1);
                    }
                    break;
                default:
                    break;
            }
        }

        private JPanel constructUpdateFrequencyPanel(final ModbusSignal sig) {
            final Font fontToUse = fontFactory.getRelativeFont( URFontFactory.Style.BOLD );

            final JPanel updateFrequenciesPanel =  new JPanel( new FlowLayout( FlowLayout.LEFT));
            final JLabel freqLabel = new JLabel( LanguagePack.getTextResource().Frequency());

            freqLabel.setFont( fontToUse );
            updateFrequenciesPanel.add( freqLabel );

            final JComboBox frequenciesComboBox = new JComboBox();
            frequenciesComboBox.setPreferredSize(new Dimension(80, 32));
            frequenciesComboBox.setFont( fontToUse );
            // The listener is attached before the model and selection are set, so setting the
            // initial selection may fire it and write the same frequency back to the signal.
            frequenciesComboBox.addActionListener(new SetUpdateFrequencyActionListener(this));
            frequenciesComboBox.setModel(createUpdateFrequenciesForComboBoxModel());

            try {
                // -1 is shown as 0, reversing the mapping in SetUpdateFrequencyActionListener.
                int valueToDisplayInComboBox = sig.getUpdateFrequencyHz();
                if (valueToDisplayInComboBox == -1) {
                    valueToDisplayInComboBox = 0;
                }
                // JComboBox selects only values present in the model. A stored rate that is not in
                // the list leaves the model's first entry, 0, selected.
                frequenciesComboBox.setSelectedItem(valueToDisplayInComboBox);
            } catch (Exception e) {
                Log.error("Could not set update frequency for modbus signal: ", e);
                // Falls back to the first entry, 0, when reading or selecting the rate throws.
                frequenciesComboBox.setSelectedIndex(0);
            }

            updateFrequenciesPanel.add( frequenciesComboBox );

            return updateFrequenciesPanel;
        }

        /**
         * Rates offered in Hz. 0 comes first and stands for the -1 stored in the signal.
         */
        public DefaultComboBoxModel createUpdateFrequenciesForComboBoxModel() {

            final DefaultComboBoxModel result = new DefaultComboBoxModel();
            result.addElement(0);
            result.addElement(1);
            result.addElement(2);
            result.addElement(5);
            result.addElement(10);
            result.addElement(25);
            result.addElement(50);
            result.addElement(100);
            result.addElement(125);
            result.addElement(250);
            result.addElement(500);
            return result;
        }

        private JPanel constructSetSlaveAddressPanel() {
            final Font fontToUse = fontFactory.getRelativeFont( URFontFactory.Style.BOLD );
            final JPanel slaveAddressPanel = new JPanel( new FlowLayout( FlowLayout.LEFT));

            final JLabel slaveTextLabel = new JLabel( LanguagePack.getTextResource().modbusSlaveAddress());
            slaveTextLabel.setFont( fontToUse );
            slaveAddressPanel.add( slaveTextLabel );

            // Enter stores the parsed slave address, with the current one as fallback.
            this.slaveAddressField = widgetFactory.createNumberField( new ActionListener() {

                public void actionPerformed( final ActionEvent actionEvent ) {
                    setSlaveAddress( (JTextField) actionEvent.getSource() );
                }
            } );
            this.slaveAddressField.setUnitWidth( 0 );
            this.slaveAddressField.setFont( fontToUse );
            this.slaveAddressField.setPreferredSize(new Dimension(65, 32));
            this.slaveAddressField.setHorizontalAlignment(JTextField.RIGHT);

            // Both the message and the validator use the range 0..255.
            final String outOfBoundsSlaveAddressErrorMessage = view.getTextResource(TextResource.class).valueOutOfRange(0.0, "", (double) SLAVE_ADDRESS_MAX);
            this.slaveAddressField.setErrorValidationStrategy(new ValidationStrategy[]{getRangeValidator(0.0, (double) SLAVE_ADDRESS_MAX, true, outOfBoundsSlaveAddressErrorMessage)});
            this.slaveAddressField.setMode(Mode.PositiveWholeNumbers);
            this.slaveAddressField.setFormat( DecimalFormatFactory.createHalfEvenDecimalFormat("0"));

            slaveAddressPanel.add( this.slaveAddressField );

            return slaveAddressPanel;
        }

        private void setSlaveAddress(final JTextField slaveAddressField) {

            // Text that cannot be parsed keeps the current slave address as the fallback. The
            // 0..255 range lives in the field's validator.
            final int out = parseIntFromTextField(slaveAddressField, this.modbusSignal.getSlaveAddress());
            this.modbusSignal.setSlaveAddress(out);
        }

        // NOOP
        public void added(Pin<?> pin) {
        } 
        /**
         * Only name changes matter to this row; the other PinObserver callbacks do nothing.
         */
        public void removed(Pin<?> pin) {
        } 
        public void nameChanged(Pin<?> pin, String oldName, String newName) {
            // Compared by reference, so only a change to this row's own signal updates the field.
            if (pin == modbusSignal) {
                signalNameJTextField.setText(modbusSignal.getName());
            }
        } 
        public void typeChanged(Pin<?> pin) {
        }
        
        public String toString()
        {
            return "SignalPanel: " + this.modbusSignal;
        }

        /**
         * Shows the localized name of each type. A value that is not a ModbusType, such as null,
         * shows the please-select text.
         */
        private class ModbusSignalTypeRenderer extends DefaultComboBoxRenderer {

            ModbusSignalTypeRenderer() {
            }

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

                if( value instanceof ModbusType) {
                    setText(getTextForValue((ModbusType) value));
                } else {
                    setText(text.pleaseSelect());
                }

                return this;
            }

            private String getTextForValue(final ModbusType value) {
                switch (value) {
                    case UNDEFINED: return text.pleaseSelect();
                    case DIGITAL_INPUT: return text.digitalInput();
                    case DIGITAL_OUTPUT: return text.digitalOutput();
                    case REGISTER_INPUT: return text.registerInput();
                    case REGISTER_OUTPUT: return text.registerOutput();
                }
                // Reached only for a type outside the five cases; the renderer then throws instead
                // of drawing the cell.
                throw new UnknownSignalType(value);
            }
        }
    }

    public class SignalRemoveActionListener extends AbstractActionDefinition {
        ModbusSignal modbusSignal;

        public SignalRemoveActionListener(ModbusSignal ms) {
            modbusSignal = ms;
            putValue(NAME, view.getTextResource(TextResource.class).Delete());
            putValue("Function", ActionDefinition.Function.SECONDARY);
        }

        public void actionPerformed(ActionEvent ae)
        {
            try {
                // Asks for confirmation, deletes the signal from the model on OK and rebuilds. Any
                // exception is logged rather than propagated.
                final DialogReturnValue val = this.confirmRemovalOfSignal();

                if (val == DialogReturnValue.OK) {
                    lookupService.getModbusInterface().deleteSignal(modbusSignal);
                    updateSetupTab();
                }
            } catch (Exception e) {
                Log.error( "", e );
            }
        }

        /**
         * The signal's name and its unit's IP are passed into the explanation text, so the dialog
         * names what is being deleted.
         */
        private ConfirmationMessage confirmDeleteModbusSignal(final String modbusName, final String ipAddress) {
            final TextResource textBundle = view.getTextResource(TextResource.class);

            return new ConfirmationMessage(textBundle.confirmDeleteModbusSignalTitle(),
                                           textBundle.confirmDeleteModbusSignalExplanation(modbusName, ipAddress),
                                           textBundle.confirmDeleteModbusSignalAction(),
                                           textBundle.Cancel());
        }

        private DialogReturnValue confirmRemovalOfSignal() {
            if (showPopupDialog) {
                return dialogCreator.showConfirmationDialog(confirmDeleteModbusSignal(modbusSignal.getName(),
                                                                                      modbusSignal.getModbusUnit().getIP()));
            } else {
                return DialogReturnValue.OK; // Just do it.
            }
        }
    }

    public class SignalTypeActionListener implements ActionListener {
        SignalPanel signalPanel;

        public SignalTypeActionListener(SignalPanel sig) {
            signalPanel = sig;
        }

        public void actionPerformed(ActionEvent ae)
        {
            JComboBox cb = (JComboBox) ae.getSource();
            // Example: choosing the fourth entry, index 3, which is REGISTER_INPUT, calls
            // ModbusType.byId(2).
            final int type = cb.getSelectedIndex(); // note the id + 1! to support UNDEFINED
            // The signal's type changes immediately, and the refresh below then swaps the row's
            // value widget to match.
            signalPanel.modbusSignal.setModbusType(ModbusType.byId(type - 1));

            /* Update signal panel */
            signalPanel.updateSignalPanel();
        }
    }


}
