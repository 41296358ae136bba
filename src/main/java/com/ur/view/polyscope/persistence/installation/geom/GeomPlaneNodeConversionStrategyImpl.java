package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.geomfeature.urcaps.FeatureContributorInfoPersister;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;

import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import javax.inject.Inject;

/**
 * Gives plane features the same rules as lines. The stored variable flag is written from
 * persistedIsVariable, every loaded plane is made variable, and each point is read through the
 * pose conversion and restored to its own persisted variable state.
 */
public class GeomPlaneNodeConversionStrategyImpl extends GeomPlaneNodeConversionStrategy {
    
    private FeatureContributorInfoPersister featureContributorInfoPersister;

    @Inject
    public GeomPlaneNodeConversionStrategyImpl(GeomFeatureFactory entityFactory, final FeatureContributorInfoPersister featureContributorInfoPersister) {
        super(entityFactory);
        this.featureContributorInfoPersister = featureContributorInfoPersister;
    }

    @Override
    GeomPoseNodeConversionStrategy getGeomPoseNodeConversionStrategy() {
        // Creates a new pose strategy on each call. marshal calls it once per written point, so
        // three or six times per plane.
        return new GeomPoseNodeConversionStrategyImpl(entityFactory, featureContributorInfoPersister);
    }

    @Override
    boolean getFeatureIsVariableForWriting(GeomFeature feature)
    {
        return feature.persistedIsVariable();
    }
    
    @Override
    boolean getFeatureIsVariableForReading(boolean persistedIsVariable) {
        // Ignores the stored flag, which readGeomFeature keeps separately as the persisted value.
        return true;
    }

    // always true for "gui.polyscope.setup.treenodes.geom.GeomPlaneNode"
    @Override
    boolean getFeatureIsVariableForReadingLegacy(boolean persistedIsVariable) {
        return true;
    }

    @Override
    GeomPoseNode readGeomPoseNode(PersistReader reader) {
        GeomPoseNode poseNode = (GeomPoseNode) reader.readValueFromChildNode(GeomPoseNode.class);
        poseNode.setIsVariable(poseNode.persistedIsVariable(), false);
        return poseNode;
    }

}
