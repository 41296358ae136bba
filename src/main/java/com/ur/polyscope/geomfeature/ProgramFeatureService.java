/*
 * Holds the features that the current program defines.
 */
package com.ur.polyscope.geomfeature;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class ProgramFeatureService {
    /**
     * getProgramFeatures hands out a copy, so callers cannot change this list through it; removing
     * drops only the first equal entry and does nothing for a feature not held.
     */
    private final List<ProgramFeature> programFeatures = new ArrayList<>();

    public List<ProgramFeature> getProgramFeatures() {
        return new ArrayList<>(programFeatures);
    }

    public void removeProgramFeature(ProgramFeature feature) {
        programFeatures.remove(feature);
    }

    public void clearProgramFeatures() {
        programFeatures.clear();
    }
}
