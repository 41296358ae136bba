/*
 * Keeps the singleton registry of installation modules and passes each call to them in
 * registration order. registerModule adds the module both to a list and to a map keyed by name,
 * which persistence uses. registerCardPanels must run after modules are registered. During that
 * call each module reports its user-object-to-panel mappings back through getUserTypeToCardPanel,
 * and getCardTypeFrom later reads them. Marshal writes one child node per module name, and
 * unmarshal routes child nodes back to modules by that name.
 */
package com.ur.view.polyscope.module.installation;

import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.module.UIInstallationNode;
import com.ur.view.polyscope.module.UserToCardPanelProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public class InstallationsContributionsProviderImpl implements InstallationContributionsProvider, UserToCardPanelProvider {
	/**
	 * Filled only through getUserTypeToCardPanel and keyed by exact runtime class, so a subclass
	 * of a mapped type finds no panel.
	 */
	private final Map<Class<?>, Class<? extends CardPanel>> userObjectToCardPanel = new HashMap<Class<?>, Class<? extends CardPanel>>();
	private final List<InstallationModule> modules = new ArrayList<InstallationModule>();
	/**
	 * Holds the same modules, keyed by getModuleName. HashMap order means marshal writes module
	 * nodes in no fixed order, and unmarshal copes with that by matching names.
	 */
	private final Map<String, ConversionStrategy<?>> persistables = new HashMap<String, ConversionStrategy<?>>();

	@Override
	public void registerModule(InstallationModule installationModule) {
		if (installationModule == null) {
			return;
		}

		modules.add(installationModule);
		// A later module with the same name replaces the earlier one here, but both stay in
		// modules and so both still get UI and script calls.
		persistables.put(installationModule.getModuleName(), installationModule);
	}

	@Override
	public void registerCardPanels(FlipManager flipManager) {
		for (InstallationModule each:modules) {
			each.registerCardPanel(flipManager);
			// Passing this lets the module call back into getUserTypeToCardPanel to add its
			// mappings.
			each.registerUserTypeToCardPanel(this);
		}
	}

	@Override
	public Class<? extends CardPanel> getCardTypeFrom(Object userObject) {
		if (userObject == null) {
			Log.debug("UserObject in InstallationTab was null");
			return null;
		}

		return userObjectToCardPanel.get(userObject.getClass());
	}

	@Override
	public List<UIInstallationNode> getUIInstallationNodes() {
		List<UIInstallationNode> result = new ArrayList<>();
		for (InstallationModule module : modules) {
			// A fresh list is built on every call, so adding to or removing from it leaves the
			// modules' own lists alone. Node order follows module registration order.
			result.addAll(module.getUIInstallationNodes());
		}

		return result;
	}

	@Override
	public Iterable<InstallationModule> getInstallationModules() {
		// Returns the internal list itself, so callers see modules registered later.
		return modules;
	}

	@Override
	public void getUserTypeToCardPanel(Class<?> userObjectType, Class<? extends CardPanel> cardPanelType) {
		// Stores the mapping. A second call for the same user type overwrites the earlier panel
		// class.
		userObjectToCardPanel.put(userObjectType, cardPanelType);
	}

	@Override
	public void marshal(PersistWriter writer) {
		for (String each:persistables.keySet()) {
			writer.startNode(each);
			// Each module is handed null as the object to marshal, so it writes its own held
			// state.
			persistables.get(each).marshal(null, writer);
			writer.endNode();
		}
	}

	@Override
	public void unmarshal(PersistReader reader) {
		Set<String> persistablesEncountered = new HashSet<>();
		// Visits every child node. Unknown names are skipped, but moveToParentNode still runs so
		// the reader stays in step for the next sibling.
		while (reader.hasMoreNodes()) {
			reader.moveToChildNode();

			String nodeName = reader.getNodeName();
			ConversionStrategy<?> conversionStrategy = persistables.get(nodeName);
			if (conversionStrategy != null) {
				persistablesEncountered.add(nodeName);
				conversionStrategy.unmarshal(reader);
			}

			reader.moveToParentNode();
		}

		// Modules absent from the stored data are unmarshalled with no reader
		for (String each:persistables.keySet()) {
			if (persistablesEncountered.contains(each)) {
				continue;
			}

			// Example: stored data holds nodes A and B while modules A, B and C are registered, so
			// only C gets unmarshal(null). Every module must therefore accept a null reader.
			persistables.get(each).unmarshal(null);
		}
	}

	@Override
	public void clearData() {
		for (InstallationModule each:modules) {
			each.clearData();
		}
	}

	@Override
	public ScriptWriter generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup) {
		// All modules append to the same writer in registration order, and the writer is returned
		// for chaining.
		for (InstallationModule each:modules) {
			each.generatePreambleScript(writer, scriptGeneratorLookup);
		}
		
		return writer;
	}

	@Override
	public Set<String> getUndefinedInstallationContributions() {
		LinkedHashSet<String> missed = new LinkedHashSet<>(); // keep insertion order
		List<UIInstallationNode> nodes = getUIInstallationNodes();
		for (UIInstallationNode node : nodes) {
			// A node counts as undefined when it reports a warning. Its toString text becomes the
			// entry, so two nodes with equal text collapse into one.
			if (node.hasWarning())
				missed.add(node.toString());
		}
		
		return missed;
	}

	@Override
	public boolean hasUndefinedInstallationContribution() {
		// Rebuilds the full node list on each call.
		return !getUndefinedInstallationContributions().isEmpty();
	}
}
