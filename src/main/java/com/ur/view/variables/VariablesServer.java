/*
 * Holds the latest values of program variables, keyed by script name, and pushes them to display
 * listeners. Setup messages define the ordered list of global variable names and seed values from
 * the installation variables. Update messages then deliver values by position in that list. They
 * are accepted only when their timestamp equals the one taken from the verifying setup message.
 * Each message handler posts its work to the Swing event thread, and model refreshes from updates
 * go through MinimumDelayBetweenRunsExecutor. Installation loads and new programs clear the state
 * through weakly held listeners.
 */
package com.ur.view.variables;

import com.google.common.collect.Maps;
import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamedEntity;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.scriptconverter.ScriptConverter;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.SwingUtil;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.gui.threading.MinimumDelayBetweenRunsExecutor;
import com.ur.view.variables.core.InstallationVariable;
import com.ur.view.variables.domain.InstallationVariables;
import com.ur.view.variables.domain.VariableLookupService;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Common implementation for all messages that are handled.
 * This will register any callbacks and convey that to the supplied GUI model.
 *
 * This server implementation does one very interesting thing. Since it has a callback
 * on changes to Installation, and the INSTALLATION is accessible here, it also changes the
 * value of the installation variable whenever updates take place.
 *
 * This also acts as a facade for the logic that is needed to display variables in the gui.
 *
 */
@Singleton
public class VariablesServer implements VariablesStateCallback, VariablesValues  {

    /**
     * This is the delay passed to the throttled executor when an update message changes at least
     * one value.
     */
    private static final long STATE_UPDATE_INTERVAL_MS = 250;
    /**
     * This sentinel is restored on clear, so updates are rejected until a verifying setup message
     * supplies a real timestamp, unless an update happens to be stamped 1.
     */
    private static final long DEFAULT_VERIFICATION_TIMESTAMP = 1;

    private final InstallationComponentLookup lookupService;

    private final MinimumDelayBetweenRunsExecutor updateModelRunnable;

    /**
     * Script names in the order the controller sends values: element s+i receives value i of an
     * update whose start_index is s. The list is replaced by a start-index-0 setup and extended by
     * continuation setups.
     */
    private List<String> globalVariableNames = new ArrayList<>();

    /**
     * Maps script name to value, sorted by name. It is written only inside invokeLater tasks,
     * while getValue reads it without switching threads.
     */
    final Map<String, String> variablesMap = new TreeMap<>();

    private final VariableLookupService variableLookupService;

    /**
     * The timestamp of the last accepted start-index-0 setup message; setup continuations and
     * value updates must carry exactly this value.
     */
    private long programVerificationTimestamp = DEFAULT_VERIFICATION_TIMESTAMP;

    /**
     * This flag makes the deprecation error log only once per server.
     */
    private boolean hasRecievedVariableUpdateMessage = false;

    @Inject
    public VariablesServer(InstallationComponentLookup lookupService, EventManager manager, VariableLookupService vls) {
        this.lookupService = lookupService;
        this.variableLookupService = vls;
        // Both listeners hold this server through a WeakReference, so they do not by themselves
        // keep it reachable.
        VariablesServerListener listener = new VariablesServerListener(this);
        VariablesServerInstallationListener installationListener = new VariablesServerInstallationListener(this);
        manager.addWeakListener(this, InstallationStateListener.class, installationListener);
        manager.addWeakListener(this, ProgramEventListener.class, listener);
        // Runs scheduled through this executor post updateModels to the event thread, so those
        // refreshes notify listeners there.
        updateModelRunnable = new MinimumDelayBetweenRunsExecutor(()-> SwingUtilities.invokeLater(this::updateModels));
    }

    @Override
    public String getValue(String name) {
        return variablesMap.get(name);
    }

    public Map<String, String> getVariables() {
        return getVariablesWithRealNames();
    }

    /**
     * Replaces script-name keys with display names. Each named entity's name is converted to
     * script code, and a variablesMap key that matches it is reported under the entity's name;
     * unmatched keys are kept as they are. The map is read inside invokeAndWait, so the caller
     * blocks until the event thread has built the copy.
     */
    private Map<String, String> getVariablesWithRealNames() {
        final Map<String, String> variablesMapCopy = Maps.newHashMap();
        SwingUtil.invokeAndWait(() -> {
            Map<String, String> varMap = createScriptNameToNameMap(variableLookupService.getAllNamedEntities());
            for (Map.Entry<String, String> entry : variablesMap.entrySet()) {
                String varName = varMap.get(entry.getKey());
                if (varName == null) {
                    varName = entry.getKey();
                }
                variablesMapCopy.put(varName, entry.getValue());
            }
        });
        return variablesMapCopy;
    }

    /**
     * Drops all values but keeps the name list and the verification timestamp, so later updates
     * still apply by position.
     */
    public void clear() {
        SwingUtilities.invokeLater(() -> {
            variablesMap.clear();
            updateModels();
        });
    }

    /**
     * This also resets the timestamp, so updates are dropped until a new start-index-0 setup
     * message arrives.
     */
    public void clearBeforeNewProgramOrInstallation() {
        SwingUtilities.invokeLater(() -> {
            variablesMap.clear();
            updateModels();
            programVerificationTimestamp = DEFAULT_VERIFICATION_TIMESTAMP;
        });

    }

    @Override
    public void handleGlobalVariablesUpdateMessage(final GlobalVariablesUpdateMessage updateMessage) {
        SwingUtilities.invokeLater(() -> {
            if(!containsVerificationTimestamp(updateMessage)){
                return; //If the update message timestamp do not match, the update is dropped
            }
            if (updateMessage.start_index > globalVariableNames.size()) {
                return; //Updates for names that are not known yet are dropped
            }

            // A start_index equal to the list size yields an empty sublist, so nothing changes.
            // Example: with names [a,b,c,d], start_index 2 and values [x,y,z], c becomes x and d
            // becomes y, and z has no name and is ignored.
            List<String> globalVariablesToUpdate = globalVariableNames.subList(updateMessage.start_index, globalVariableNames.size());
            List<String> newValues = updateMessage.values;
            Iterator<String> iterator = globalVariablesToUpdate.iterator();
            InstallationVariables installationVariables = lookupService.getComponent(InstallationVariables.class);
            boolean atleastOneVariableChanged = false;
            for (int index = 0; iterator.hasNext() && index < newValues.size(); index++) {
                String variableName = iterator.next();
                String oldValue = variablesMap.get(variableName);
                String newValue = newValues.get(index);
                // Null and unchanged values are skipped, so listeners are refreshed only on a real
                // change. The matching installation variable, if one exists, receives the new
                // value too.
                if (newValue != null && !newValue.equals(oldValue)) {
                    atleastOneVariableChanged = true;
                    InstallationVariable v = installationVariables.getInstallationVariableByName(variableName);
                    if (v != null) {
                        v.setValue(newValue);
                    }
                    variablesMap.put(variableName, newValues.get(index));
                }
            }
            if (atleastOneVariableChanged) {
                // The refresh goes through the executor with STATE_UPDATE_INTERVAL_MS instead of
                // running updateModels once per message.
                updateModelRunnable.run(STATE_UPDATE_INTERVAL_MS, true);
            }
        });
    }

    @Override
    public void handleGlobalVariablesSetupMessage(final GlobalVariablesSetupMessage setupMessage) {
        SwingUtilities.invokeLater(() -> {
            try {
                List<String> newNames = setupMessage.variableNames;
                // The validity check has side effects: it resets or extends globalVariableNames
                // and may clear variablesMap, so it must run before the seeding loop.
                if (setupMessageIsValid(setupMessage, newNames)) {
                    InstallationVariables installationVariables = lookupService.getComponent(InstallationVariables.class);
                    List<NamedEntity> vars = new ArrayList<>(installationVariables.getInstallationVariables());
                    // Each name is looked up first by its script name, then through the display
                    // name whose script form matches it. Names found by neither lookup get no
                    // value.
                    Map<String, String> scriptNameToName = createScriptNameToNameMap(vars);
                    for (String scriptName : newNames) {
                        String realVarName = scriptNameToName.get(scriptName);
                        InstallationVariable v = installationVariables.getInstallationVariableByName(scriptName);
                        if (v != null) {
                            String value = v.getValue();
                            // Values are stored under the script name, the same key that
                            // positional update messages use.
                            variablesMap.put(scriptName, value);
                        } else if (realVarName != null) {
                            v = installationVariables.getInstallationVariableByName(realVarName);
                            if (v != null) {
                                String value = v.getValue();
                                variablesMap.put(scriptName, value);
                            }
                        }
                    }
                }
            } catch(ConcurrentModificationException e) {
                Log.warning("Concurrent modification when modifying list of vars");

            }
        });
    }

    @Override
    public void handleVariableUpdateMessage(final VariableUpdateMessage message) {
        SwingUtilities.invokeLater(() -> {
            if (!hasRecievedVariableUpdateMessage) {
                Log.error("VariablesServer: VariableUpdateMessages are deprecated");
                hasRecievedVariableUpdateMessage = true;
            }
            // Only keys outside the global name list are stored, because global variables are
            // owned by the positional update path. No model refresh is scheduled here.
            if (!globalVariableNames.contains(message.key)) {
                variablesMap.put(message.key, message.value);
            }
        });
    }

    /**
     * Keys are each entity name converted by ScriptConverter with false as the second argument.
     * When two entities convert to the same script form, the one iterated last wins.
     */
    private static  Map<String, String> createScriptNameToNameMap(Collection<NamedEntity> allNamed) {
        Map<String, String> varMap = new HashMap<>(allNamed.size());
        for (NamedEntity named : allNamed) {
            String varName = named.getName();
            String scriptName = ScriptConverter.toScriptCode(varName, false);
            varMap.put(scriptName, varName);
        }
        return varMap;
    }

    private boolean setupMessageIsValid(GlobalVariablesSetupMessage setupMessage, List<String> newNames) {
        // A start index of 0 begins a new list. It must lead with the hidden verification
        // variable, and its timestamp becomes the value that all later messages must match.
        if(setupMessage.startIndex == 0){
            if(!containsVerificationVariable(setupMessage)){
                Log.info("VariableServer: handleGlobalVariablesSetupMessage: setupMessage is discarded, missing verification.");
                return false;
            }
            programVerificationTimestamp = setupMessage.getTimestamp();
            // The message's own list object becomes the name list, so continuation messages append
            // into it.
            globalVariableNames = newNames;
            variablesMap.clear();
        }else if(setupMessage.startIndex == globalVariableNames.size()){
            if(!containsVerificationTimestamp(setupMessage)){
                Log.info("VariableServer: handleGlobalVariablesSetupMessage: setupMessage is discarded, missing timestamp.");
                return false;
            }
            globalVariableNames.addAll(newNames);
        }else{
            Log.error("GlobalVariablesSetupMessage package missing in procedure");
            return false;
        }
        return true;
    }

    private boolean containsVerificationVariable(GlobalVariablesSetupMessage setupMessage) {
        if(!setupMessage.variableNames.isEmpty() && "_hidden_verificationVariable".equals(setupMessage.variableNames.get(0))){
            return true;
        }
        return false;
    }

    private boolean containsVerificationTimestamp(ProgramMessage message){
        // The timestamps must be exactly equal; there is no ordering or tolerance.
        if(programVerificationTimestamp == message.getTimestamp() ){
            return true;
        }
        return false;
    }

    /**
     * Builds the display-name map once, blocking through getVariablesWithRealNames, and sends that
     * same map instance to both listener types. VariablesDisplayListener also receives every named
     * entity. One of the display-event receivers hands the map to a background thread.
     */
    public void updateModels(){
        final Map<String, String> variablesWithRealNames = getVariablesWithRealNames();

        EventNotificationService.notify(
                VariablesDisplayEventListener.class,
                eventListener -> eventListener.variablesDisplayChanged(variablesWithRealNames));

        EventNotificationService.notify(
                VariablesDisplayListener.class,
                eventListener -> eventListener.variablesChanged(variableLookupService.getAllNamedEntities(), variablesWithRealNames));
    }

    public long getProgramVerificationTimestamp(){
        return programVerificationTimestamp;
    }

    /**
     * This clear action works on the current EDT.
     */
    public static class ClearAction extends AbstractActionDefinition {

        private final VariablesServer variablesServer;

        @Inject
        public ClearAction(VariablesServer variablesServer, TextResource text) {
            this.variablesServer = variablesServer;
            putValue("Function", ActionDefinition.Function.SECONDARY);
            putValue("Name", text.Clear());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // This clears only the values; unlike the installation-load and new-program paths, it
            // keeps the verification timestamp.
            variablesServer.clear();
        }
    }

    /**
     * A two-column snapshot of a map. setVariables replaces the whole array and fires a full data
     * change, and the rows follow the map's iteration order.
     */
    public static class DefaultVariablesTableModel extends AbstractTableModel {
        private final String[] headers;

        private String[][] values = new String[0][];

        public DefaultVariablesTableModel(TextResource textResource) {
            headers = new String[]{textResource.Variable(), textResource.Value()};
        }

        @Override
        public int getRowCount() {
            return values.length;
        }

        @Override
        public int getColumnCount() {
            return headers.length;
        }

        @Override
        public String getColumnName(int columnIndex) {
            return headers[columnIndex];
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return String.class;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            return values[rowIndex][columnIndex];
        }

        public void setVariables(Map<String, String> map) {
            values = mapToArray(map);
            fireTableDataChanged();
        }

        private String[][] mapToArray(Map<String, String> map) {
            String[][] twoDarray = new String[map.size()][2];
            // Row alignment depends on keySet and values iterating in the same order, which holds
            // for the standard JDK maps as long as the map is not changed in between.
            String[] keys = map.keySet().toArray(new String[0]);
            String[] strValues = map.values().toArray(new String[0]);
            for (int row = 0; row < twoDarray.length; row++) {
                twoDarray[row][0] = keys[row];
                twoDarray[row][1] = strValues[row];
            }
            return twoDarray;
        }
    }

    /**
     * Receives the display-name map from updateModels; VariableServiceBinder registers a receiver
     * that forwards it to VariablesRawStateConsumer.
     */
    public interface VariablesDisplayEventListener extends EventListener {

        void variablesDisplayChanged(Map<String, String> variables);
    }

}
