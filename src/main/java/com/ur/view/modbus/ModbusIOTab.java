/*
 * Shows the Modbus signals in two scrollable columns, inputs on the left and outputs on the right,
 * each grouped under a header per unit IP and narrowed by a type selector and a unit selector. The
 * constructor takes the injected dependencies, and initComponents, which the injector calls after
 * construction, builds the header and list panels. Each enter re-reads the Modbus interface,
 * refills the unit choices, rebuilds both lists and subscribes to info messages, while exit
 * unsubscribes. Any action from either selector rebuilds both lists, and each info message
 * refreshes the views recorded in the name-keyed map during the latest rebuild.
 */
package com.ur.view.modbus;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.swing.CardPanel;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.util.Predicate;
import com.ur.view.constants.modbus.ModbusType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

@Singleton
public class ModbusIOTab extends CardPanel
        implements ModbusInfoMessageListener, ActionListener {
    /**
     * Assigned as Swing component names in setNames.
     */
    public static final String SHOW_MODBUS_TAB = "showModbus.ModbusIOTab";
    public static final String MODBUS_TYPE_SELECTOR =
            "com.ur.view.modbus.ModbusIOTab.modbusTypeSelector";
    public static final String MODBUS_UNIT_SELECTOR =
            "com.ur.view.modbus.ModbusIOTab.modbusUnitSelector";
    public static final String MODBUS_UNIT_SELECTOR_PANEL =
            "com.ur.view.modbus.ModbusIOTab.modbusUnitSelectorPanel";
    public static final String INPUT_PANEL =
            "com.ur.view.modbus.ModbusIOTab.inputPanel";
    public static final String OUTPUT_PANEL =
            "com.ur.view.modbus.ModbusIOTab.outputPanel";

    /**
     * Holds the ModbusTypeFilter constants themselves; the cell renderer turns each one into
     * localized text.
     */
    private JComboBox modbusTypeSelector = new JComboBox(ModbusTypeFilter.values());
    /**
     * Index 0 is always the localized "all" entry, followed by one IP per unit, and ListFilter
     * treats index 0 as "every unit".
     */
    private JComboBox modbusUnitSelector = new JComboBox();
    /**
     * Hidden unless the interface has at least two units.
     */
    private JPanel modbusUnitSelectorPanel = new JPanel();
    private JPanel inputListBoxPanel = new JPanel();
    private JPanel outputsListBoxPanel = new JPanel();

    protected final ProgramModeHolder programModeService;
    protected final ModbusInstallation lookup;
    protected final ViewContext view;
    protected final TextResource textResource;
    protected final ModbusIOTabLayout layout;

    /**
     * Not final because enter replaces it with the installation's current interface.
     */
    private ModbusInterface modbusInterface;
    /**
     * Maps a signal name to its view and is refilled on every rebuild; with duplicate names a
     * later put overwrites, so only the last such view receives message updates.
     */
    protected final HashMap<String, AbstractModbusSignalIOControlView> map = new HashMap<>();

    @Inject
    public ModbusIOTab(ViewContext view,
            ModbusInstallation lookup, ProgramModeHolder programModeService, ModbusIOTabLayout layout) {
        this.view = view;
        this.lookup = lookup;
        this.programModeService = programModeService;
        // Read here as well as in enter so that initComponents can fill the unit selector before
        // the first enter.
        this.modbusInterface = lookup.getModbusInterface();
        this.layout = layout;

        this.textResource = view.getTextResource(TextResource.class);
    }

    @Inject
    public ModbusIOTab initComponents() {
        setLayout(new BorderLayout());
        modbusTypeSelector.setRenderer(new ModbusTypeFilterCellRenderer(this.textResource));
        add(buildHeaderPanel(), BorderLayout.NORTH);
        add(buildIOListPanels(), BorderLayout.CENTER);
        setNames();
        view.getHelpIdAssigner().assignHelpId(this, "gui:modbus_io");
        return this;
    }

    private void setNames() {
        setName(SHOW_MODBUS_TAB);
        modbusTypeSelector.setName(MODBUS_TYPE_SELECTOR);
        modbusUnitSelector.setName(MODBUS_UNIT_SELECTOR);
        modbusUnitSelectorPanel.setName(MODBUS_UNIT_SELECTOR_PANEL);
        inputListBoxPanel.setName(INPUT_PANEL);
        outputsListBoxPanel.setName(OUTPUT_PANEL);
    }

    private JPanel buildHeaderPanel() {
        JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        headerPanel.setBorder(
                BorderFactory.createEmptyBorder(10, 10, 0, 10));

        // The selection is set before the listener is registered, so it does not trigger a list
        // rebuild.
        modbusTypeSelector.setSelectedItem(ModbusTypeFilter.ALL);
        modbusTypeSelector.addActionListener(this);
        modbusTypeSelector.setPreferredSize(new Dimension(200, 28));
        headerPanel.add(new JLabel(this.textResource.ModbusType() + ": "));
        headerPanel.add(modbusTypeSelector);

        // Registered before populateModbusUnitSelector runs, so the selection changes made while
        // filling the box can already trigger list rebuilds.
        modbusUnitSelector.addActionListener(this);
        modbusUnitSelector.setPreferredSize(new Dimension(200, 28));
        populateModbusUnitSelector();
        modbusUnitSelectorPanel.add(new JLabel(this.textResource.ModbusUnit() + ": "));
        modbusUnitSelectorPanel.add(modbusUnitSelector);
        headerPanel.add(modbusUnitSelectorPanel);
        return headerPanel;
    }

    private JPanel buildIOListPanels() {
        JPanel panel = new JPanel();
        // One row and two equal columns with a 10 px gap: inputs on the left, outputs on the
        // right.
        panel.setLayout(new GridLayout(1, 2, 10, 0));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        inputListBoxPanel.setLayout(
                new BoxLayout(inputListBoxPanel, BoxLayout.PAGE_AXIS));
        inputListBoxPanel.setBackground(Color.WHITE);
        // The scroll pane's look is left to the injected layout, which may add a title or borders.
        JScrollPane inputsScrollPane = layout.createScrollPane(this.textResource.Inputs(), buildListPanel(
                inputListBoxPanel));
        panel.add(inputsScrollPane);

        outputsListBoxPanel.setLayout(
                new BoxLayout(outputsListBoxPanel, BoxLayout.PAGE_AXIS));
        outputsListBoxPanel.setBackground(Color.WHITE);
        JScrollPane outputsScrollPane = layout.createScrollPane(this.textResource.Outputs(), buildListPanel(
                outputsListBoxPanel));
        panel.add(outputsScrollPane);

        return panel;
    }

    private static JPanel buildListPanel(JPanel listBoxPanel) {
        JPanel listPanel = new JPanel();
        listPanel.setLayout(new BorderLayout());
        // Placed at NORTH so that the rows stack at the top at their preferred heights instead of
        // stretching to the viewport height.
        listPanel.add(listBoxPanel, BorderLayout.NORTH);
        listPanel.setBackground(Color.WHITE);
        new URFingerDragScrollMouseListener(listPanel);
        return listPanel;
    }

    private void populateModbusUnitSelector() {
        // Keeps the previous choice so that a refill does not reset the filter; on the first call
        // the box is empty, so the "all" entry is used.
        Object oldSelection =
                modbusUnitSelector.getSelectedItem() == null ? this.textResource.iofilterAll()
                        : modbusUnitSelector.getSelectedItem();
        modbusUnitSelector.removeAllItems();
        modbusUnitSelector.insertItemAt(this.textResource.iofilterAll(), 0);
        // Selects "all" so that the box has a valid selection while the IPs are added.
        modbusUnitSelector.setSelectedIndex(0);
        for (ModbusUnit modbusUnit : modbusInterface) {
            modbusUnitSelector.addItem(modbusUnit.getIP());
        }
        // On a non-editable JComboBox, selecting an item that is not in the list leaves the
        // selection as it was, so a unit that has been removed falls back to "all" at index 0.
        modbusUnitSelector.setSelectedItem(oldSelection);
        // The count includes the "all" entry; for example, with one unit the count is 2 and the
        // panel stays hidden, and with two units it is 3 and the panel is shown.
        modbusUnitSelectorPanel.setVisible(modbusUnitSelector.getItemCount() > 2);
    }

    @Override
    public void handleModbusInfoMessage(ModbusInfoMessage modbusInfoMessage) {
        // Walks every signal of the interface, not only the shown ones, so signals the filters
        // removed have no map entry and are skipped.
        for (ModbusSignal signal : modbusInterface.getModbusSignals()) {
	        AbstractModbusSignalIOControlView panel = map.get(signal.getName());
            if (panel != null) {
                panel.updatePanel();
	        }
        }
    }

    @Override
    public void enter(Object object) {
        super.enter(object);
        // Re-read before the selector and lists are filled, so that both are built from the same
        // interface.
        modbusInterface = lookup.getModbusInterface();
        populateModbusUnitSelector();
        populateIOListBox();
        // Subscribes only after the map has been filled, so the first message finds views to
        // update.
        ModbusInfoMessage.subscribe(this);
    }

    @Override
    public Object exit() {
        // Unsubscribes first, so no update reaches the views after the tab has been left.
        ModbusInfoMessage.unsubscribe(this);
        return super.exit();
    }

    private void populateIOListBox() {
        // Cleared so that views from the previous rebuild, no longer on screen, stop receiving
        // updates.
        map.clear();
        Collection<ModbusSignal> modbusSignals = modbusInterface.getModbusSignals();
        Map<String, Map<ModbusType, List<ModbusSignal>>> inputSignals;

        // Input signals
        inputSignals = groupSignals(modbusSignals, new ListFilter(true));
        addSignalsToPanel(inputListBoxPanel, inputSignals);

        // Output signals
        Map<String, Map<ModbusType, List<ModbusSignal>>> outputSignals;

        outputSignals = groupSignals(modbusSignals, new ListFilter(false));
        addSignalsToPanel(outputsListBoxPanel, outputSignals);
    }

    /*
     * Groups the signals accepted by the predicate by IP address and then
     * by Modbus type, and adds each signal to the matching list.
     */
    private static Map<String, Map<ModbusType, List<ModbusSignal>>> groupSignals(
            Collection<ModbusSignal> signals, Predicate<ModbusSignal> predicate) {
        // The outer HashMap makes the order of unit headers follow hashing, not signal order,
        // while the EnumMap orders types by their enum declaration and each list keeps the order
        // in which signals were iterated.
        Map<String, Map<ModbusType, List<ModbusSignal>>> signalGroups = new HashMap<>();

        for (ModbusSignal signal : signals) {
            if (!predicate.test(signal)) {
                continue;
            }

            String signalIP = signal.getModbusUnit().getIP();
            ModbusType signalType = signal.getModbusType();
            if (!signalGroups.containsKey(signalIP)) {
                signalGroups.put(signalIP, new EnumMap<>(ModbusType.class));
            }

            if (!signalGroups.get(signalIP).containsKey(signalType)) {
                signalGroups.get(signalIP).put(signalType, new ArrayList<>());
            }

            signalGroups.get(signalIP).get(signalType).add(signal);
        }

        return signalGroups;
    }

    /*
     * Clears the container and adds, for each Modbus unit, a header followed
     * by a view for each of its signals
     */
    private void addSignalsToPanel(JPanel container, Map<String,
            Map<ModbusType, List<ModbusSignal>>> signals) {
        // Removes the old rows so that a rebuild replaces the list instead of appending to it.
        container.removeAll();
        for (Map.Entry<String, Map<ModbusType, List<ModbusSignal>>> modbusUnitEntry
                : signals.entrySet()) {
            // Each unit gets a header such as "<ModbusUnit text>: <IP>" before its signal rows.
            container.add(buildModbusUnitHeader(this.textResource.ModbusUnit() + ": " + modbusUnitEntry.getKey()));

            for (Map.Entry<ModbusType, List<ModbusSignal>> signalType
                    : modbusUnitEntry.getValue().entrySet()) {
                for (ModbusSignal signal : signalType.getValue()) {
                    AbstractModbusSignalIOControlView panel = createModbusSignalView(signal);
                    map.put(signal.getName(), panel);
                    container.add(panel);
                }
            }
        }
        // Needed because children changed on a container that may already be visible; without
        // these calls the old layout could stay on screen.
        container.revalidate();
        container.repaint();
    }

    private JPanel buildModbusUnitHeader(String title) {
        JPanel modbusUnitHeader = new JPanel();
        modbusUnitHeader.setLayout(new FlowLayout(FlowLayout.LEFT));
        // Uses the look-and-feel list selection color so that unit headers stand out from the
        // white signal rows.
        modbusUnitHeader.setBackground(UIManager.getColor("List.selectionBackground"));
        JLabel modbusUnitText = new JLabel(title);
        modbusUnitText.setFont(view.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD));
        modbusUnitHeader.add(modbusUnitText);
        return modbusUnitHeader;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both selectors share this handler, so any change in the type or unit choice rebuilds
        // both columns.
        populateIOListBox();
    }

    private AbstractModbusSignalIOControlView createModbusSignalView(ModbusSignal signal) {
        AbstractModbusSignalIOControlView result;

        // Digital input and output share one view class, and register input and register output
        // both use RegisterOutputModbusSignalIOControlView.
        switch (signal.getModbusType()) {
        case DIGITAL_INPUT:
        case DIGITAL_OUTPUT:
            result = new DigitalModbusSignalIOControlView(signal,
                    this.programModeService).initComponents();
            break;
        case REGISTER_INPUT:
        case REGISTER_OUTPUT:
            result = new RegisterOutputModbusSignalIOControlView(signal,
                    this.programModeService, this.view).initComponents();
            break;
        default:
            // Other types get an invisible placeholder view
            result = new EmptyModbusSignalIOControlView(signal, this.programModeService).initComponents();
            break;
        }

        // The layout gets the final word on each view, and its return value is what is stored in
        // the map and added to the panel.
        return layout.adjustModbusSignalView(result);
    }

    /**
     * Placeholder with zero preferred size that stays hidden, so it takes no room in the list, yet
     * it is still stored in the map like any other view.
     */
    public static class EmptyModbusSignalIOControlView extends AbstractModbusSignalIOControlView {

        EmptyModbusSignalIOControlView(ModbusSignal signal, ProgramModeHolder service) {
            super(signal, service);
        }

        @Override
        public AbstractModbusSignalIOControlView initComponents() {
            removeAll();
            setPreferredSize(new Dimension(0, 0));
            setVisible(false);
            return this;
        }

        @Override
        void setWidthOfSignalValueField(int width) {
        }
    }

    /**
     * An inner class so that each test reads the tab's two selectors directly.
     */
    private class ListFilter implements Predicate<ModbusSignal> {
        private boolean isInputFilter;

        ListFilter(boolean isInput) {
            this.isInputFilter = isInput;
        }

        public boolean test(ModbusSignal signal) {
            // A signal passes only when its direction matches this filter and both the type and
            // unit selections accept it.
            if (signal.isInput() == isInputFilter
                    && getModbusTypeFilter().test(signal)
                    && isModbusUnitSelected(signal)) {
                return true;
            }
            return false;
        }

        private ModbusTypeFilter getModbusTypeFilter() {
            // Falls back to ALL when the selection is not a ModbusTypeFilter, for example when it
            // is null.
            return modbusTypeSelector.getSelectedItem() instanceof ModbusTypeFilter
                  ? (ModbusTypeFilter) modbusTypeSelector.getSelectedItem() : ModbusTypeFilter.ALL;
        }

        private boolean isModbusUnitSelected(ModbusSignal signal) {
            // Special case - select all Modbus units
            if (modbusUnitSelector.getSelectedIndex() == 0) {
                return true;
            }

            // When the index is above 0, the selected item is one of the IP strings added in
            // populateModbusUnitSelector.
            return signal.getModbusUnit().getIP().equals(modbusUnitSelector.getSelectedItem());
        }
    }

    /**
     * ALL accepts every signal, DIGITAL only digital input and output, and REGISTER only register
     * input and output; for example, a REGISTER_INPUT signal passes ALL and REGISTER but fails
     * DIGITAL.
     */
    public enum ModbusTypeFilter implements Predicate<ModbusSignal> {
        ALL, DIGITAL, REGISTER;

        public boolean test(ModbusSignal signal) {

            switch (this) {
            case DIGITAL:
                if (signal.getModbusType() != ModbusType.DIGITAL_INPUT &&
                        signal.getModbusType() != ModbusType.DIGITAL_OUTPUT) {
                    return false;
                }
                break;
            case REGISTER:
                if (signal.getModbusType() != ModbusType.REGISTER_INPUT &&
                        signal.getModbusType() != ModbusType.REGISTER_OUTPUT) {
                    return false;
                }
                break;
            default:
                break;
            }

            return true;
        }
    }

    private static class ModbusTypeFilterCellRenderer extends DefaultComboBoxRenderer {

        private TextResource textResource;

        ModbusTypeFilterCellRenderer(TextResource textResource){
            this.textResource = textResource;
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus) {

            super.getListCellRendererComponent(
                    list, value, index, isSelected, cellHasFocus);

            // The cast holds because the type selector is filled only with ModbusTypeFilter
            // values.
            setText(this.textResource.ModbusTypeFilter((ModbusTypeFilter) value));
            return this;
        }
    }
}
