/*
 * Applies a rename request to a variable. The candidate is made valid and, if needed, unique, any
 * linked geometry features are renamed to match, and ProgramVariableObserver subscribers are told
 * when a program variable is renamed. Installation variables and undefined geometry-feature
 * variables are left untouched.
 */
package com.ur.view.variables.externalapi;

import com.ur.injection.HasKey;
import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.lang.naming.NamingStrategy;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.variables.core.InstallationVariable;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.geom.GeomFeatureNamingStrategy;
import gui.program.ProgramVariableObserver;
import gui.program.TimerScriptGeneration;
import gui.program.services.GeomFeatureVariable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@HasKey("VariableType")
public class VariableNamingStrategy extends NamingStrategy {
    private final VariableLookupService variableLookupService;
    private final NamingService namingService;
    private final GeomFeatureNamingStrategy featureNamingStrategy;

    @Inject
    public VariableNamingStrategy(VariableLookupService variableLookupService, NamingService namingService, GeomFeatureNamingStrategy featureNamingStrategy) {
        super(Variable.class);
        this.variableLookupService = variableLookupService;
        this.namingService = namingService;
        this.featureNamingStrategy = featureNamingStrategy;
    }

    @Override
    public void setName(NamedEntity entity, String nameCandidate) {
        nameCandidate = convertToValidName(nameCandidate);

        // A candidate that converts to null or to only whitespace is ignored.
        if (StringUtils.isNullOrOnlyWhitespace(nameCandidate)) {
            return;
        }

        // An unchanged name is kept unless the naming service reports it as reserved; in that case
        // the rename continues so the uniqueness step can replace it.
        if (EqualsUtil.equals(entity.getName(), nameCandidate) && (namingService.isReservedName(nameCandidate) == false))
        {
            return;
        }

        if (entity instanceof InstallationVariable) {
            return;
        }

        // Only non-installation entities reach this point, and the cast requires them to be
        // variables.
        final Variable variable = (Variable) entity;
        boolean isGeomFeatureReference = variable instanceof GeomFeatureVariable;

        if (isGeomFeatureReference && variable.isUndefined()) {
            return;
        }

        // Whether the name is used is checked against the entity's concrete class, while a
        // replacement name is made unique across Variable.class.
        final String newName = namingService.isNameUsed(entity.getClass(), nameCandidate) ?
                namingService.makeUniqueName(Variable.class, nameCandidate) :
                nameCandidate;
        // The old name is captured before renaming, so the feature lookup and the observer event
        // still see the previous name.
        final String oldName = variable.getName();

        if (isGeomFeatureReference) {
             // Features that share the variable's old name are given the same new name, keeping
             // the reference and its feature in step.
             for (NamedEntity each : variableLookupService.getAllGeomFeaturesByName(oldName)) {
                 if (each instanceof GeomFeature) {
                     featureNamingStrategy.setName(each, newName);
                 }
             }
        }

        variable.setName(newName);

        if (variable instanceof ProgramVariable) {
            EventNotificationService.notify(ProgramVariableObserver.class,
                    new NotificationStrategy<ProgramVariableObserver>() {
                        @Override
                        public void notify(ProgramVariableObserver listener) {
                            listener.nameChanged((ProgramVariable) variable, oldName, newName);
                        }
            });
        }

    }

    @Override
    public List<String> getAdditionalReservedNames(final String nameCandidate) {
        final List<String> additionalReservedNames = new ArrayList<String>();
        // Also reserves the timer-counting variable name that TimerScriptGeneration derives from
        // the candidate.
        additionalReservedNames.add(TimerScriptGeneration.getTimerIsCountingVariableName(nameCandidate));
        return additionalReservedNames;
    }
}
