/*
 * Converts an InstallationVariables set to and from XML nodes through the persistence writer and
 * reader. Marshal stamps the current time on the enclosing node, then writes each variable as a
 * "variable" child node with name, value and favourite attributes, plus description only when it
 * is non-empty. Unmarshal walks the child nodes, replaces any value that fails expression
 * validation with an empty string expression, adds each variable to a new set, and clears its
 * modified state. Both alias maps bind the name "InstallationVariables" to the class.
 */
package com.ur.view.polyscope.persistence.installation.variables;

import com.ur.i18n.TextResource;
import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.variables.core.InstallationVariable;
import com.ur.view.variables.domain.InstallationVariables;

import java.time.Instant;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class
        InstallationVariablesConversionStrategy
        implements ConversionStrategy<InstallationVariables> {

    /**
     * Element and attribute names used in the XML; the writing and reading code must use the same
     * names for a saved file to load again.
     */
    public static final String INSTALLATION_VARIABLE = "InstallationVariables";
    public static final String NAME = "name";
    public static final String VARIABLE = "variable";
    public static final String VALUE = "value";
    public static final String DESCRIPTION = "description";
    public static final String IS_FAVOURITE = "favourite";
    public static final String TIMESTAMP = "timestamp";
    public final TextResource textResource;

    public InstallationVariablesConversionStrategy (final TextResource textResource) {
        this.textResource = textResource;
    }

    @Override
    public Class<InstallationVariables> getSupportedType() {
        return InstallationVariables.class;
    }

    @Override
    public boolean canUnmarshalFrom(final PersistReader persistReader) {

        return true;
    }

    @Override
    public void marshal(
            final InstallationVariables installationVariables,
            final PersistWriter writer) {

        // The timestamp is written as an attribute of the enclosing node before any child node is
        // started; unmarshal never reads it back.
        addTimeStamp(writer);

        Collection<InstallationVariable> installationVariablesList = installationVariables.getInstallationVariables();
        for (InstallationVariable variable : installationVariablesList) {

            writer.startNode(VARIABLE);
            writer.addAttribute(NAME, variable.getName());
            writer.addAttribute(VALUE, variable.getValue());
            writer.addAttribute(IS_FAVOURITE, variable.isFavourite());
            // StringUtils.isEmpty is true for both null and "", so in either case the description
            // attribute is left out.
            if (!StringUtils.isEmpty(variable.getDescription())) {
                writer.addAttribute(DESCRIPTION, variable.getDescription());
            }
            writer.endNode();
        }
    }

    @Override
    public InstallationVariables unmarshal(final PersistReader reader) {
        final InstallationVariables installationVariables = new InstallationVariables(textResource);
        final ValidationStrategy expressionResolution = ValidationFactory.getExpressionValueValidator();

        if (reader.hasMoreNodes()) {

            while ( reader.hasMoreNodes() ) {

                reader.moveToChildNode();

                // All attributes are read up front; the description may be missing for variables
                // saved without one.
                String name = reader.getStringAttribute(NAME);
                String value = reader.getStringAttribute(VALUE);
                String description = reader.getStringAttribute(DESCRIPTION);
                boolean isFavourite = reader.getBooleanAttribute(IS_FAVOURITE);

                // A value that does not pass the expression validator is not rejected; it becomes
                // "\"\"", an empty string expression, so the variable still loads.
                if (!expressionResolution.isValid(value)) {
                    value = "\"\"";
                }

                InstallationVariable variable = installationVariables.addInstallationVariable(name, value);
                variable.setDescription(description);
                variable.setIsFavourite(isFavourite);

                reader.moveToParentNode();
            }
        }

        // Adding the variables while loading changes the set, so the modified state is cleared
        // here and a freshly loaded set starts unmodified.
        installationVariables.clearModifiedState();

        return installationVariables;
    }

    /**
     * Both alias methods ignore forMarshalling and return a single entry, so it makes no
     * difference that one builds a LinkedHashMap and the other a HashMap.
     */
    public Map<String, Class<? extends InstallationVariables>> getClassAliases(
            final boolean forMarshalling) {

        LinkedHashMap<String, Class<? extends InstallationVariables>> aliasMap = new LinkedHashMap<>();
        aliasMap.put(INSTALLATION_VARIABLE, InstallationVariables.class);

        return aliasMap;
    }

    @Override
    public Map<java.lang.String, Class<? extends InstallationVariables>> getTypeAliases(
            final boolean forMarshalling) {
        HashMap<java.lang.String, Class<? extends InstallationVariables>> aliasMap =
                new HashMap<java.lang.String, Class<? extends InstallationVariables>>();
        aliasMap.put( INSTALLATION_VARIABLE, InstallationVariables.class);

        return aliasMap;
    }

    /**
     * Date.toString writes the moment in the default time zone, in the form "EEE MMM dd HH:mm:ss
     * zzz yyyy".
     */
    private void addTimeStamp(final PersistWriter writer) {

        java.util.Date dateFromInstant = java.util.Date.from(Instant.now());
        writer.addAttribute(TIMESTAMP, dateFromInstant.toString());
    }
}
