/*
 * Keeps the installation's named variables in an insertion-ordered map. Each add, remove and clear
 * is announced to InstallationVariablesListener subscribers, and adds and removals are also
 * reported to InstallationStateListener as installation changes. Modification tracking compares
 * the map's current hashCode with a baseline that loading and clearModifiedState reset. A
 * property-change listener registered in the constructor re-keys the map when a variable's name
 * property changes, so dispose must be called to unregister it. Stored variables feed a
 * NameRegistry and are written as global variables into a script preamble.
 */
package com.ur.view.variables.domain;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.IgnorePersistence;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationNode;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.scriptconverter.ScriptConverter;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.event.EventNotificationService;
import com.ur.view.variables.core.InstallationVariable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;

public class InstallationVariables extends InstallationNode
        implements InstallationComponent, IgnorePersistence
{
    /**
     * LinkedHashMap preserves insertion order, which sets the order of getInstallationVariables
     * and of the preamble; putting an existing name replaces the value but keeps its original
     * position.
     */
    private final Map<String, InstallationVariable> nameToInstallationVariable = new LinkedHashMap<>();
    /**
     * Baseline for isModified; it starts as the hash of the empty map.
     */
    private int unchangedHash = nameToInstallationVariable.hashCode();
    private final ValidationStrategy expressionResolution = ValidationFactory.getExpressionValueValidator();
    private TextResource textResource;

    @Inject
    public InstallationVariables(final TextResource textResource)
    {
        this.textResource = textResource;
        // The listener is registered with this instance as its key, which is the key dispose uses
        // to unregister it.
        EventNotificationService.register(this, PropertyChangeListener.class, new InstallationNameChange());
    }

    @Override
    public Class<?> getType()
    {
        return InstallationVariables.class;
    }

    @Override
    public void dispose()
    {
        EventNotificationService.unregister(this, PropertyChangeListener.class);
    }

    @Override
    public boolean isModified() {
        // Any add, remove, rename or clear that changes the map's hash counts as a modification
        // until clearModifiedState or a load resets the baseline.
        if (unchangedHash != nameToInstallationVariable.hashCode()) {
            return true;
        }
        return false;
    }

    @Override
    public void clearModifiedState() {
        unchangedHash = nameToInstallationVariable.hashCode();
    }

    public void clearInstallationVariables()
    {
        nameToInstallationVariable.clear();
        // Clearing sends CLEARED with a null variable and, unlike add and remove, no
        // installation-modified event; the baseline is left as it was.
        fireInstallationVariableChangedEvent(null, InstallationVariablesListener.Action.CLEARED);
    }

    public Collection<InstallationVariable> getInstallationVariables()
    {
        // Returns a copy, so callers may iterate while variables are added or removed.
        return new ArrayList<>(nameToInstallationVariable.values());
    }

    public void registerEntities(final NameRegistry nameRegistry) {
        getInstallationVariables().forEach(nameRegistry::register);
    }

    public InstallationVariable getInstallationVariableByName(String name)
    {
        return nameToInstallationVariable.get(name);
    }

    public InstallationVariable addInstallationVariable(String name, String value)
    {
        InstallationVariable result = new InstallationVariable(name, value);
        // The entry is keyed by the variable's own getName() rather than the argument, and an
        // existing entry with that name is replaced without a REMOVED event.
        nameToInstallationVariable.put(result.getName(), result);
        fireInstallationVariableChangedEvent(result, InstallationVariablesListener.Action.ADDED);
        fireInstallationChangeEvent();
        return result;
    }

    public InstallationVariable addInstallationVariable(String name, String value, String description, boolean isFavorite)
    {
        InstallationVariable installationVariable = new InstallationVariable(name, value, description, isFavorite);
        nameToInstallationVariable.put(installationVariable.getName(), installationVariable);
        fireInstallationVariableChangedEvent(installationVariable, InstallationVariablesListener.Action.ADDED);
        fireInstallationChangeEvent();
        return installationVariable;
    }

    private void fireInstallationChangeEvent() {
        EventNotificationService.notify(InstallationStateListener.class,
                listener -> listener.installationModified());
    }

    public InstallationVariable removeInstallationVariable(String name)
    {
        // An unknown name returns null and fires no events.
        final InstallationVariable found = nameToInstallationVariable.remove(name);
        if (found != null)
        {
            fireInstallationVariableChangedEvent(found, InstallationVariablesListener.Action.REMOVED);
            fireInstallationChangeEvent();
        }
        return found;
    }

    private void fireInstallationVariableChangedEvent(
            final InstallationVariable source, final InstallationVariablesListener.Action action)
    {
        EventNotificationService.notify(InstallationVariablesListener.class,
                listener -> listener.variableChange(source, action));
    }

    public void loadInstallationVariablesFrom(Properties props)
    {
        clearInstallationVariables();
        Enumeration<?> e = props.propertyNames();
        while (e.hasMoreElements())
        {
            // propertyNames also yields names that exist only in the Properties defaults, and
            // getProperty consults those defaults too.
            String name = (String) e.nextElement();
            String value = props.getProperty(name);
            // A value that the expression validator rejects is replaced by a pair of double
            // quotes, so the variable still loads.
            if (!expressionResolution.isValid(value)) {
                value = "\"\"";
            }
            addInstallationVariable(name, value);
        }
        // Each add above fired installation-modified events; resetting the baseline here makes the
        // freshly loaded set count as unmodified.
        unchangedHash = nameToInstallationVariable.hashCode();
    }

    @Override
    public String getTypeName() {
        return textResource.installationTabVariables();
    }

    public interface InstallationVariablesListener
    {
        enum Action
        {
            ADDED, REMOVED, CLEARED;
        }

        void variableChange(InstallationVariable variable, Action action);
    }

    /**
     * Receives each installation variable so its name can be registered.
     */
    public interface NameRegistry {
        void register(InstallationVariable installationVariable);
    }

    public ScriptWriter generatePreambleScript(final ScriptWriter writer) {
        // Variables are written in insertion order, and each name is converted by
        // ScriptConverter.toScriptCode before it is declared as a global with its stored value.
        for (final InstallationVariable each : getInstallationVariables()) {
            final String name = each.getName();
            final String scriptName = ScriptConverter.toScriptCode(name, false);
            writer.globalVariable(scriptName, each.getValue());
        }
        return writer;
    }

    @Override
    public String toString(){
        return nameToInstallationVariable.values().toString();
    }

    private class InstallationNameChange implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getSource() instanceof InstallationVariable && "name".equalsIgnoreCase(evt.getPropertyName())) {
                // Removing the old key and putting the new one moves the renamed variable to the
                // end of the insertion order.
                nameToInstallationVariable.remove(evt.getOldValue());
                nameToInstallationVariable.put((String)evt.getNewValue(),(InstallationVariable) evt.getSource());
            }
        }
    }
}
