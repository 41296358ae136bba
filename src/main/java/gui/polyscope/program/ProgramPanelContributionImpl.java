/*
 * The tabs beside the program tree: Command (the selected node's card, shown on double click),
 * Graphics, Structure and Variables.
 */
package gui.polyscope.program;

import com.ur.i18n.TextResource;
import com.ur.swing.CardPanel;
import com.ur.view.variables.VariableValuesTab;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

public class ProgramPanelContributionImpl implements ProgramPanel.ProgramPanelContribution {

    /**
     * LinkedHashMap keeps insertion order, so getOrderedMap yields the tabs in the order the
     * constructor puts them, each panel mapped to its localized title; putting the same panel
     * twice would keep its first place but take the later title.
     */
    private final Map<CardPanel, String> tabs = new LinkedHashMap<CardPanel, String>();

    @Inject
    public ProgramPanelContributionImpl(CommandTab commandTab, GraphicsTab graphicsTab, StructureTab structureTab,
                                        VariableValuesTab variableValuesTab, TextResource textResource) {
        tabs.put(commandTab, textResource.tabCommand());
        tabs.put(graphicsTab, textResource.tabGraphics());
        tabs.put(structureTab, textResource.tabStructure());
        tabs.put(variableValuesTab, textResource.tabVariables());
    }

    @Override
    public Map<CardPanel, String> getOrderedMap() {
        // Returns the field itself rather than a copy, so a caller that changes the map changes
        // the tabs every later caller sees.
        return tabs;
    }
}
