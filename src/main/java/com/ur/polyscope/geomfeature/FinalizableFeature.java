/*
 * A contributed feature that is made real later (once the installation is set).
 */
package com.ur.polyscope.geomfeature;

import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;

public interface FinalizableFeature {

    void setFinalizeCallback(FeatureCallback callback);

    FeatureCallback getFinalizeCallback();

    ContributorInfo getContributorInfo();
}
