/*
 * Answers feature lookups by delegating to the setup feature container and the program reference
 * service. It creates contributed pose features either at once or, while delayed creation is
 * active, as placeholders. Placeholders collect in a list between startDelayCreation and
 * stopDelayCreation; on stop, each one becomes a real pose node, its finalize callback receives
 * that node, and the installation is marked dirty. A failed delay discards the placeholders. Real
 * features get a unique name from the naming service and are then inserted into the container,
 * whose insert result decides what the caller receives.
 */
package gui.program.services.geom;

import com.ur.lang.naming.NamingService;
import com.ur.polyscope.geomfeature.BaseSpatialFeature;
import com.ur.polyscope.geomfeature.FeatureCallback;
import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.geomfeature.FinalizableFeature;
import com.ur.polyscope.geomfeature.PoseSpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.polyscope.geomfeature.ToolSpatialFeature;
import com.ur.polyscope.installation.InstallationModifier;
import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;

import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.program.services.DelayedCreation;
import gui.program.services.ProgramReferenceService;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class FeatureServiceImpl extends DelayedCreation implements FeatureService{
	private ProgramReferenceService programReferenceService;
	private SetupFeatureContainerNodeProvider containerNodeProvider;
	private Provider<NamingService> namingServiceProvider;
	private GeomFeatureFactory geomFeatureFactory;
    private final InstallationModifier installationModifier;

	/**
	 * Placeholders created during the current delay, in creation order; cleared when a delay
	 * starts, after they are processed, and when a delay fails.
	 */
	private final ArrayList<DelayedFeature> delayedFeatures = new ArrayList<DelayedFeature>();
	private boolean isFeatureRemoveAndUpdateAllowed;

	@Inject
	public FeatureServiceImpl(final ProgramReferenceService programReferenceService, SetupFeatureContainerNodeProvider containerNodeProvider,
					Provider<NamingService> namingServiceProvider, GeomFeatureFactory geomFeatureFactory, InstallationModifier installationModifier) {
		this.programReferenceService = programReferenceService;
		this.containerNodeProvider = containerNodeProvider;
		this.namingServiceProvider = namingServiceProvider;
		this.geomFeatureFactory = geomFeatureFactory;
        this.installationModifier = installationModifier;
	}

	@Override
	public SpatialFeatureReference getFeatureVariable(SpatialFeature spatialFeature) {
		// The cast means a feature that is not a GeomFeature fails with ClassCastException.
		return programReferenceService.getGeomFeatureVariable((GeomFeature) spatialFeature);
	}

	@Override
	public SpatialFeatureReference getFeatureReference(SpatialFeature spatialFeature) {
		return programReferenceService.getGeomFeatureReference((GeomFeature) spatialFeature);
	}

    @Override
    public Collection<SpatialFeature> getAllSpatialFeatures() {
        // The container's nodes are copied into a new list, so a caller changing the result does
        // not change the container's collection.
        return new ArrayList<SpatialFeature>(getSetupFeatureContainerNode().getAllGeomNodes());
    }

    private SetupFeatureContainerNode getSetupFeatureContainerNode() {
		return containerNodeProvider.getContainer();
	}

    public BaseSpatialFeature getBaseSpatialFeature() {
		return getSetupFeatureContainerNode().getBaseViewFeature();
	}

	@Override
	public ToolSpatialFeature getToolSpatialFeature() {
		return getSetupFeatureContainerNode().getToolViewFeature();
	}

	@Override
	public SpatialFeatureReference getFeatureByName(String name) {
		GeomFeature feature = getSetupFeatureContainerNode().getFeatureByName(name);
        // When the container has no feature of that name, this returns null rather than resolving
        // a reference.
        return feature != null ? getFeatureReference(feature) : null;
	}

	public SpatialFeatureReference getFeatureByContributionInfo(ContributorInfo contributorInfo) {
		// Every feature is scanned in turn, but only contributed pose nodes are compared; a match
		// needs both owner id and id to be equal, and the first such feature wins.
		for (SpatialFeature sf : getAllSpatialFeatures()) {
			if (sf instanceof GeomPoseNodeContributed) {
				ContributorInfo info = ((GeomPoseNodeContributed) sf).getContributorInfo();
				if (info.getOwnerId().equals(contributorInfo.getOwnerId()) && info.getId().equals(contributorInfo.getId())) {
					return getFeatureReference(sf);
				}
			}
		}
		return null;
	}

	@Override
	public SpatialFeature getDelayedFeatureByContributionInfo(ContributorInfo contributorInfo)
	{
		// Only placeholders from the current delay are searched, matched on owner id and id as
		// above; after stopDelayCreation or a failed delay the list is empty and this returns
		// null.
		for (DelayedFeature delayedFeature: delayedFeatures) {
			ContributorInfo info = delayedFeature.getContributorInfo();
			if (info.getOwnerId().equals(contributorInfo.getOwnerId()) && info.getId().equals(contributorInfo.getId())) {
				return delayedFeature;
			}
		}
		return null;
	}

	@Override
	public SpatialFeature createFeature(String name, ToolPosition pose, ContributorInfo info) {
		// Outside a delay the real node is created at once and may be null if the container
		// rejects it; inside a delay a placeholder is returned, and its real node arrives later
		// through the finalize callback.
		if(!isDelayed()) {
			return addRealFeature(name, pose, info);
		}

		DelayedFeature delayedFeature = new DelayedFeature(name, pose, info);
		delayedFeatures.add(delayedFeature);
		return delayedFeature;
	}

	@Override
	public boolean isFeatureRemoveAndUpdateAllowed() {
		return isFeatureRemoveAndUpdateAllowed;
	}

	@Override
	public void setFeatureRemoveAndUpdateAllowed(boolean allowed) {
		isFeatureRemoveAndUpdateAllowed = allowed;
	}

	@Override
	public void deregisterFeature(SpatialFeature feature) {
		// Only contributed pose nodes are handled, first deregistered from the naming service and
		// then removed from the container; any other feature is ignored.
		if(feature instanceof GeomPoseNodeContributed){
			final GeomPoseNodeContributed contributePoseNode = (GeomPoseNodeContributed)feature;
			namingServiceProvider.get().deregisterNamedEntity(contributePoseNode);
            getSetupFeatureContainerNode().removeGeomFeature(contributePoseNode);
		}
	}

    @Override
    public void removeDelayedFeature(SpatialFeature delayedFeature) {
        // The installation is marked dirty even when the feature was not in the list.
        delayedFeatures.remove(delayedFeature);
        installationModifier.makeDirty();
    }

    @Override
	protected void startDelayCreation() {
		delayedFeatures.clear();
	}

    @Override
	protected void stopDelayCreation() {
		processDelayedFeatures();
	}

    @Override
	protected void delayCreationFailed() {
		delayedFeatures.clear();
	}

    private void processDelayedFeatures() {
		// Placeholders are handled in order, each one's real node is passed to its finalize
		// callback, and the installation is marked dirty per feature; the list is cleared only
		// after the loop.
		for (DelayedFeature delayedFeature : delayedFeatures) {
			GeomPoseNode geomPoseNode = addRealFeature(delayedFeature.getName(), delayedFeature.getSpatialPose(), delayedFeature.getContributorInfo());
			delayedFeature.getFinalizeCallback().onFinalize(geomPoseNode);
            installationModifier.makeDirty();
		}

		delayedFeatures.clear();
	}

	private GeomPoseNode addRealFeature(String name, ToolPosition pose, ContributorInfo info) {
		// The requested name is made unique among pose nodes before the node is built, so the
		// created feature's name can differ from the one the caller asked for.
		String uniqueName = namingServiceProvider.get().makeUniqueName(GeomPoseNode.class, name);
		GeomPoseNode geomPoseNode = geomFeatureFactory.createPoseNode(uniqueName, pose, null, info);
		geomPoseNode.setShowAxes(true);

		boolean pointInserted = getSetupFeatureContainerNode().insertGeomNode(geomPoseNode);

        // When the container refuses the insert, the caller receives null rather than the node
        // that was not added.
        return pointInserted ? geomPoseNode : null;
    }

	@Override
	public boolean isContributed(SpatialFeature spatialFeature) {
		return spatialFeature instanceof GeomPoseNodeContributed;
	}

	/**
	 * Placeholder returned during delayed creation: it reports itself as a defined, variable,
	 * joggable, first-level feature, holds the requested name, pose and contributor info, and lets
	 * the pose be changed until processing reads it.
	 */
	private static class DelayedFeature implements PoseSpatialFeature, FinalizableFeature {
		private final String name;
		private ToolPosition pose;
		private final ContributorInfo info;
		private FeatureCallback callback;

		public DelayedFeature(String name, ToolPosition pose, ContributorInfo info) {
			this.name = name;
			this.pose = pose;
			this.info = info;
		}

		@Override
		public void setFinalizeCallback(FeatureCallback callback) {
			this.callback = callback;
		}

		@Override
		public FeatureCallback getFinalizeCallback() {
			return callback;
		}

		@Override
		public boolean isVariable() {
			return true;
		}

		@Override
		public boolean isJoggableEnabled() {
			return true;
		}

        @Override
		public String getName() {
			return name;
		}

		@Override
		public boolean isDefined() {
			return true;
		}

		@Override
		public ToolPosition getSpatialPose() {
			return pose;
		}

		@Override
		public boolean isFirstLevelFeature() {
			return true;
		}

		@Override
		public ContributorInfo getContributorInfo() {
			return info;
		}


		@Override
		public void setSpatialPose(ToolPosition pose) {
			this.pose = pose;
		}
    }

}
