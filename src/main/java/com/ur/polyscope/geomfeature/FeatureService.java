/*
 * The installation's features for contributions (URCaps): find, reference, create and remove features.
 */
package com.ur.polyscope.geomfeature;

import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;
import com.ur.polyscope.valueobjects.value.ToolPosition;

import java.util.Collection;

/**
 * The references are returned as raw SpatialFeatureReference types, so a caller casts what
 * dereferenceInUnderwayInstallation gives back to the feature type it expects.
 */
public interface FeatureService {

    SpatialFeatureReference getFeatureVariable(SpatialFeature spatialFeature);

    SpatialFeatureReference getFeatureReference(SpatialFeature spatialFeature);

    Collection<SpatialFeature> getAllSpatialFeatures();

    ToolSpatialFeature getToolSpatialFeature();

    SpatialFeatureReference getFeatureByName(String name);

    SpatialFeature getDelayedFeatureByContributionInfo(ContributorInfo contributorInfo);

    /**
     * The ContributorInfo passed here is of the kind FeatureContributorInfoPersister writes and
     * reads with a feature in installation files.
     */
    SpatialFeature createFeature(String name, ToolPosition pose, ContributorInfo info);

    boolean isFeatureRemoveAndUpdateAllowed();

    /**
     * Sets the flag that isFeatureRemoveAndUpdateAllowed reports.
     */
    void setFeatureRemoveAndUpdateAllowed(boolean allowed);

    void deregisterFeature(SpatialFeature feature);

    void removeDelayedFeature(SpatialFeature delayedFeature);

    boolean isContributed(SpatialFeature spatialFeature);
}
