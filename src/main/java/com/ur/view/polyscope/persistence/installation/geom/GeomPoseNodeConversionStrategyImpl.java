/*
 * Concrete pose strategy that fixes the variable-flag policy: writing uses the feature's persisted
 * flag, while reading, current or legacy, always makes the feature variable whatever value was
 * stored.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.geomfeature.urcaps.FeatureContributorInfoPersister;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;

import gui.geom.GeomFeatureFactory;

import javax.inject.Inject;

public class GeomPoseNodeConversionStrategyImpl extends GeomPoseNodeConversionStrategy {
    @Inject
    public GeomPoseNodeConversionStrategyImpl(final GeomFeatureFactory entityFactory,
                                              final FeatureContributorInfoPersister featureContributorInfoPersister) {
        super(entityFactory, featureContributorInfoPersister);
    }

    @Override
    boolean getFeatureIsVariableForWriting(final GeomFeature input) {
        return input.persistedIsVariable();
    }

    @Override
    boolean getFeatureIsVariableForReading(boolean persistedIsVariable) {
        // The stored value is ignored here, though setFeatureProperties still records it
        // separately through setPersistedIsVariable.
        return true;
    }

    @Override
    boolean getFeatureIsVariableForReadingLegacy(boolean persistedIsVariable) {
        return true;
    }
}
