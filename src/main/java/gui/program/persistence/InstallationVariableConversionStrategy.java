/*
 * Stores an installation variable reference by name only and rebuilds it by looking the name up in
 * ProgramReferenceService. Reading accepts elements that carry either a "name" or a "variableName"
 * attribute, but not ones that also carry "prefersPersistentValue".
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.view.variables.InstallationVariableReference;

import gui.program.services.ProgramReferenceService;

import java.util.Collections;
import java.util.Map;

public class InstallationVariableConversionStrategy extends ConversionStrategyTemplate<InstallationVariableReference> {

    private final ProgramReferenceService programReferenceService;

    public InstallationVariableConversionStrategy(ProgramReferenceService programReferenceService) {
        super(InstallationVariableReference.class);
        this.programReferenceService = programReferenceService;
    }

    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        // An element with "name" or "variableName" qualifies only if "prefersPersistentValue" is
        // absent, so elements with that attribute are left for another strategy to claim.
        return (reader.getStringAttribute("name") != null || reader.getStringAttribute("variableName") != null)
                && reader.getStringAttribute("prefersPersistentValue") == null;
    }

    @Override
    public void marshal(InstallationVariableReference variable, PersistWriter writer)
    {
        // Only the name is written; everything else comes back from the service on load.
        writer.addAttribute("name", variable.getName());
    }

    @Override
    public InstallationVariableReference unmarshal(PersistReader reader)
    {
        String name = reader.getStringAttribute("name");

        if (name == null) //Fall back to the variableName attribute
            name = reader.getStringAttribute("variableName");

        // The returned object is whatever the service resolves for this name, not one built from
        // the XML.
        return programReferenceService.getInstallationVariableReference(name);
    }

    @Override
    public Map<String, Class<? extends InstallationVariableReference>> getClassAliases(boolean forMarshalling) {
        return Collections.<String, Class<? extends InstallationVariableReference>>singletonMap("InstallationVariable", InstallationVariableReference.class);
    }
}
