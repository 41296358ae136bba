/*
 * Contract for a registry that gathers installation modules and passes work out to them. The work
 * covers card-panel registration, tree-node listing, persistence, clearing data and writing
 * preamble script.
 */
package com.ur.view.polyscope.module.installation;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.view.polyscope.module.UIInstallationNode;

import java.util.List;
import java.util.Set;

public interface InstallationContributionsProvider {
    public void registerModule(InstallationModule installationModule);

    public void registerCardPanels(FlipManager flipManager);

    /**
     * The implementation below returns null for a null object or for a class with no mapped panel.
     */
    public Class<? extends CardPanel> getCardTypeFrom(Object userObject);

    public List<UIInstallationNode> getUIInstallationNodes();

    public Iterable<InstallationModule> getInstallationModules();

    void marshal(PersistWriter writer);

    void unmarshal(PersistReader reader);

    void clearData();

    ScriptWriter generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup);

    /**
     * In the implementation below this is true exactly when getUndefinedInstallationContributions
     * returns a non-empty set.
     */
    boolean hasUndefinedInstallationContribution();

    Set<String> getUndefinedInstallationContributions();
}
