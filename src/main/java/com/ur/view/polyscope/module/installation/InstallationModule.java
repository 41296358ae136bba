/*
 * Contract for one pluggable installation module. It names itself, registers its card panels and
 * its user-object-to-panel mappings, exposes its tree nodes, clears its data, writes preamble
 * script, and persists itself through the ConversionStrategy it extends.
 */
package com.ur.view.polyscope.module.installation;

import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.FlipManager;
import com.ur.view.polyscope.module.UIInstallationNode;
import com.ur.view.polyscope.module.UserToCardPanelProvider;

import java.util.List;

public interface InstallationModule extends ConversionStrategy<Object> {
    /**
     * The provider implementation uses this name as the map key and XML node name for the module's
     * stored data.
     */
    public String getModuleName();

    public void registerCardPanel(FlipManager flipManager);
    public void registerUserTypeToCardPanel(UserToCardPanelProvider userToCardPanelProvider);
    public List<UIInstallationNode> getUIInstallationNodes();

    public void removeUIInstallationNode(UIInstallationNode uiInstallationNode);

    public void clearData();

    void generatePreambleScript(ScriptWriter scriptWriter, ScriptGeneratorLookup scriptGeneratorLookup);
}
