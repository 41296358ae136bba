/*
 * After an installation is created, turns on axis display for the base view and tool view features
 * held by the installation's feature container component.
 */
package gui.geom;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.domain.PostCreateInstallation;

import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

public class InitializeFeaturesPostCreateInstallation implements PostCreateInstallation {

	@Override
	public void postCreate(Installation installation) {
		((SetupFeatureContainerNode)installation.getComponent(SetupFeatureContainerNode.class)).getBaseViewFeature().setShowAxes(true);
		((SetupFeatureContainerNode)installation.getComponent(SetupFeatureContainerNode.class)).getToolViewFeature().setShowAxes(true);
	}
}
