/*
 * Tracks the current robot installation for the application by forwarding reads and replacements
 * to the injected RobotInstallationSite, which holds the actual instance, and by building new
 * defaults through RobotInstallationCreator. Component lookups go through get, which turns a
 * missing installation or a missing component into an empty Optional. Loading from disk goes
 * through RobotInstallationPersistence. A failed reload falls back to the site's default
 * installation. Preamble script output combines the installation's own generator, the installation
 * variables, geometric feature variables and the contributed installations, in that order.
 */
package gui.installation.services;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationNode;
import com.ur.polyscope.installation.InstallationScriptGenerator;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.util.Optional;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.module.installation.InstallationContributionsProvider;
import com.ur.view.polyscope.persistence.installation.InstallationMetaData;
import com.ur.view.polyscope.persistence.installation.RobotInstallationPersistence;
import com.ur.view.variables.domain.InstallationVariables;
import com.ur.view.variables.domain.VariableLookupService;

import gui.installation.RobotInstallationLookupService;
import gui.program.services.GeomFeatureVariable;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RobotInstallationLookupServiceImpl extends InstallationNode implements RobotInstallationLookupService {

    private final RobotInstallationSite robotInstallationSite;
    private final InstallationContributionsProvider installationsProvider;
    private final RobotInstallationCreator creator;
    private final VariableLookupService variableLookupService;
    private final TextResource textResource;

    @Inject
    public RobotInstallationLookupServiceImpl(RobotInstallationSite robotInstallationSite, InstallationContributionsProvider installationsProvider,
                                              RobotInstallationCreator creator, VariableLookupService variableLookupService, TextResource textResource) {
        this.robotInstallationSite = robotInstallationSite;
        this.installationsProvider = installationsProvider;
        this.creator = creator;
        this.variableLookupService = variableLookupService;
        this.textResource = textResource;
    }

    @Override
    public Installation getInstallation() {
        return robotInstallationSite.getInstallation();
    }

    @Deprecated
    @Override
    public void setInstallation(Installation loadedInstallation) {
        // When the site reports that the installation was not accepted, the currently persisted
        // installation is reloaded from its file instead.
        if (!robotInstallationSite.setInstallation(loadedInstallation)) {
            loadPreviousInstallation();
        }
    }

    @Override
    public void loadPreviousInstallation() {
        File installationFile = null;
        try {
            // A missing installation or metadata throws here too, so installationFile is still
            // null in the catch block and String.valueOf renders it as "null" in the message; the
            // loaded result is not kept by this method.
            installationFile = getInstallation().getMetaData(PersistanceMetaData.class).file();
            RobotInstallationPersistence.load(installationFile);
        } catch (Exception e) {
            final String err = textResource.notAnInstallation(String.valueOf(installationFile));
            Log.error(err, e);

            // Instead of propagating the error, the site's default installation is loaded as the
            // last fallback.
            robotInstallationSite.loadDefaultInstallation();
        }
    }

    @Override
    public boolean isInstallationWithInternalVersion() {
        Installation installation = robotInstallationSite.getInstallation();
        InstallationMetaData installationMetaData = installation.getMetaData(InstallationMetaData.class);
        // All three checks are needed; for example, a created version of 0 with a last saved
        // version of 5 gives false, as does an installation without this metadata.
        if ( installationMetaData != null && installationMetaData.getCreatedInInstallationVersion() > 0 && installationMetaData.getLastSavedInInstallationVersion() > 0 ) {
            return true;
        }
        return false;
    }

    @Override
    public void createDefaultInstallation(String defaultName) {
        // Same as the two-argument overload, but with an empty component set.
        Installation defaultInstallation = creator.createDefaultWith(defaultName, new HashSet<InstallationComponent>());
        robotInstallationSite.setInstallation(defaultInstallation);
    }

    @Override
    public void createDefaultInstallation(String defaultName, Set<InstallationComponent> installationComponents) {
        Installation robotInstallation = creator.createDefaultWith(defaultName, installationComponents);
        robotInstallationSite.setInstallation(robotInstallation);
    }

    @Override
    public boolean hasInstallation() {
        if (getInstallation() == null){
            return false;
        }
        return true;
    }

    @Override
    public <T extends InstallationComponent> T getComponent(Class<T> componentType) {
        // Callers get null rather than an empty Optional when the component is absent, so they
        // must check for null themselves.
        Optional<T> mayHaveComponent = get(componentType);
        if (mayHaveComponent.isPresent()) {
            return mayHaveComponent.get();
        }
        Log.warning("Could not find component: " + componentType);
        return null;
    }

    public void setComponent(InstallationComponent component) {
        // Unlike get, there is no null check on the installation here, so this fails if none is
        // set.
        getInstallation().setComponent(component);
    }

    @Override
    public <T extends InstallationComponent> Optional<T> get(Class<T> component) {
        // getInstallation is called again below, so a missing installation and a missing component
        // both map to an empty Optional.
        if (getInstallation() == null) {
            return Optional.empty();
        }
        T value = getInstallation().getComponent(component);
        if (value == null) {
            return Optional.empty();
        }
        return Optional.of(value);
    }

    @Override
    public InstallationContributionsProvider getInstallationContributionsProvider() {
        return installationsProvider;
    }

    @Override
    public void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup) {
        // Uses the script generator inherited from InstallationNode, not the one of the current
        // installation.
        getScriptGenerator().generateScriptCodeWithRangeEncapsulation(writer, scriptGeneratorLookup);
    }

    @Override
    public void clearErrors(Installation oldInstallation) {
        InstallationScriptGenerator.clearRuntimeExceptionRegister(oldInstallation);
    }

    public String getTypeName() {
        return getInstallation().getTypeName();
    }

    public ScriptWriter generatePreambleScript(ScriptWriter writer) {
        // Output order is the installation itself, then the installation variables component, then
        // geometric feature variables, then contributed installations, all sharing one
        // ScriptGeneratorLookup from this node's generator.
        getInstallation().getScriptGenerator().generateScriptCodeWithRangeEncapsulation(writer, getScriptGenerator().getScriptGeneratorLookup());
        getComponent(InstallationVariables.class).getScriptGenerator().generateScriptCodeWithRangeEncapsulation(writer, getScriptGenerator().getScriptGeneratorLookup());

        // Geometric feature variables are only written when a variable lookup service was
        // injected.
        if (variableLookupService != null) {
            variableLookupService.generatePreambleScript(writer, getScriptGenerator(), GeomFeatureVariable.class, false, true);
        }

        installationsProvider.generatePreambleScript(writer, getScriptGenerator().getScriptGeneratorLookup());
        return writer;
    }

    @Override
    public Installation load(File path, String name){
        // The file name is built as name plus ".installation", so load(Directories.programs(),
        // "default") reads default.installation in the programs directory.
        File installationFile = new File(path, name + ".installation");
        try {

            return RobotInstallationPersistence.load(installationFile);
        } catch (IOException e) {
            // The null return is the failure signal that loadDefaultInstallation checks.
            Log.error("Failed to load installation: " + installationFile, e);
            return null;
        }
    }

}
