/*
 * Resolves names to variables and features through the naming service and the feature container,
 * and writes the global-variable preamble of a generated script. Raw named entities are converted
 * the same way in three places. Plain Variables pass through unchanged, geometric features flagged
 * as variables are replaced by their program-side variable, and installation variables are
 * replaced by their reference object. The type filters, the predicate filters and the preamble all
 * work on this converted list, so class tests match those wrapper types and not the underlying
 * feature or installation variable.
 */
package com.ur.view.variables.infrastructure;

import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.scriptwriter.ScriptGenerator;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.swing.expression.Expression;
import com.ur.util.CollectionUtils;
import com.ur.util.Optional;
import com.ur.util.Predicate;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.VariablesValues;
import com.ur.view.variables.core.InstallationVariable;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.core.VariableSet;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.services.GeomFeatureVariable;
import gui.program.services.ProgramReferenceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VariableLookupServiceImpl implements VariableLookupService {

    private final NamingService variableCache;
    private final FeaturesLookup lookupService;
    private final ProgramReferenceService programReferenceService;
    private final VariablesValues variablesValues;

    @Inject
    public VariableLookupServiceImpl(NamingService variableCache, FeaturesLookup lookupService, ProgramReferenceService programReferenceService, VariablesValues variablesValues) {
        this.variableCache = variableCache;
        this.lookupService = lookupService;
        this.programReferenceService = programReferenceService;
        this.variablesValues = variablesValues;
    }

    @Override
    public Variable variableByName(String name) {
        // Returns the first entity that is a Variable and whose name equals the argument, or null
        // if none matches.
        List<NamedEntity> entitiesWithName = variableCache.getEntitiesWithName(name);
        for (NamedEntity each : entitiesWithName) {
            if (each instanceof Variable) {
                if (EqualsUtil.equals(each.getName(), name)) {
                    return (Variable) each;
                }
            }
        }
        return null;
    }

    @Override
    public SpatialFeature featureByName(String name) {
        // Linear scan over all spatial features; returns the first one with an equal name, or
        // null.
        for (SpatialFeature each : lookupService.getFeatureContainer().getAllSpatialFeatures()) {
            if (EqualsUtil.equals(each.getName(), name)) {
                return each;
            }
        }
        return null;
    }

    @Override
    public Collection<String> getFeatureNames() {
        List<String> result = new ArrayList<String>();
        // Names are taken from the geometry nodes, not from the spatial features that
        // featureByName searches, and duplicate names are kept.
        for (GeomFeature each : lookupService.getFeatureContainer().getAllGeomNodes()) {
            result.add(each.getName());
        }
        return result;
    }

    @Override
    public Collection<NamedEntity> getAllGeomFeaturesByName(final String name) {
        return CollectionUtils.filter(getAllGeomFeatureNodes(), new Predicate<NamedEntity>() {
            @Override
            public boolean test(NamedEntity t) {
                return EqualsUtil.equals(name, t.getName());
            }
        });
    }

    @Override
    public Collection<NamedEntity> getAllNamedEntities() {
        // Returns the converted list, so geometric features not marked as variables are left out.
        return getAllVariableNamedEntities();
    }

    @Override
    public Collection<NamedEntity> getVariablesByName(final String name) {
        List<NamedEntity> result = new ArrayList<NamedEntity>();
        // An entity is added once for each instanceof test it passes, so the result can hold the
        // same entity more than once, or both an entity and its replacement.
        for (NamedEntity each : variableCache.getEntitiesWithName(name)) {
            if(each instanceof Variable){
                result.add(each);
            }
            if(each instanceof GeomFeature){
                GeomFeature feature = (GeomFeature) each;
                if(feature.isVariable()){
                    // A feature variable is replaced by the object the program reference service
                    // returns for it.
                    result.add(programReferenceService.getGeomFeatureVariable(feature));
                }
            }
            if(each instanceof InstallationVariable){
                InstallationVariable installationVariable = (InstallationVariable) each;
                result.add(programReferenceService.getInstallationVariableReference(installationVariable));
            }
        }
        return result;
    }

    @Override
    public Collection<NamedEntity> getVariablesByNameAndType( final String name, final Class<? extends Variable> variableClass) {
        return CollectionUtils.filter(getVariablesByName(name), new Predicate<NamedEntity>() {
            @Override
            public boolean test(NamedEntity t) {
                // This is exact class equality, so subclasses of variableClass do not match; the
                // same holds in getVariablesByType.
                return t.getClass().equals(variableClass);
            }
        });
    }

    @Override
    public Collection<NamedEntity> getVariablesByType( final Class<? extends Variable> variableClass) {
        return CollectionUtils.filter(getAllNamedEntities(), new Predicate<NamedEntity>() {
            @Override
            public boolean test(NamedEntity t) {
                return t.getClass().equals(variableClass);
            }
        });
    }

    @Override
    public Collection<NamedEntity> getVariablesByPredicate( final Predicate<Variable> predicate) {
        return CollectionUtils.filter(getAllNamedEntities(), new Predicate<NamedEntity>() {
            @Override
            public boolean test(NamedEntity t) {
                // Entities that are not Variables are rejected before the predicate sees them.
                if(t instanceof Variable && predicate.test((Variable) t)){
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public Collection<NamedEntity> getInstallationVariablesByName(String name) {
        // Installation variables appear in the converted lists as InstallationVariableReference,
        // so that is the class matched here.
        return getVariablesByNameAndType(name, InstallationVariableReference.class);
    }

    @Override
    public Optional<Variable> getVariableFromNamedEntity(NamedEntity namedEntity) {
        // Follows the same conversion as getAllVariableNamedEntities, but returns on the first
        // applicable case instead of collecting every match.
        if(namedEntity instanceof Variable){
            return Optional.of((Variable) namedEntity);
        }
        if(namedEntity instanceof GeomFeature){
            GeomFeature feature = (GeomFeature) namedEntity;
            // A feature not marked as a variable falls through to the remaining checks and ends
            // empty unless it is also an InstallationVariable.
            if(feature.isVariable()){
                return Optional.of((Variable) programReferenceService.getGeomFeatureVariable(feature));
            }
        }
        if(namedEntity instanceof InstallationVariable){
            InstallationVariable installationVariable = (InstallationVariable) namedEntity;
            return Optional.of((Variable) programReferenceService.getInstallationVariableReference(installationVariable));
        }
        return Optional.empty();
    }

    private Collection<NamedEntity> getAllGeomFeatureNodes() {
        // Copies the container's geometry nodes into a new list typed as NamedEntity, which is the
        // type the filter needs.
        return new ArrayList<NamedEntity>(lookupService.getFeatureContainer().getAllGeomNodes());
    }

    @Override
    public VariableSet getAllProgramAndInstallationVariables() {
        VariableSet result = new VariableSet();
        List<NamedEntity> allVariableNamedEntities = getAllVariableNamedEntities();
        // Only these three types are kept, added in this order: program variables, then
        // installation variable references, then feature variables.
        result.addAll( CollectionUtils.filter(allVariableNamedEntities, ProgramVariable.class) );
        result.addAll( CollectionUtils.filter(allVariableNamedEntities, InstallationVariableReference.class) );
        result.addAll( CollectionUtils.filter(allVariableNamedEntities, GeomFeatureVariable.class) );
        return result;
    }

    private List<NamedEntity> getAllVariableNamedEntities() {
        List<NamedEntity> result = new ArrayList<NamedEntity>();
        for (NamedEntity each : variableCache.getAllEntities().getFilteredCollection()) {
            if(each instanceof Variable){
                result.add(each);
            }
            if(each instanceof GeomFeature){
                GeomFeature feature = (GeomFeature) each;
                if(feature.isVariable()){
                    result.add(programReferenceService.getGeomFeatureVariable(feature));
                }
            }
            if(each instanceof InstallationVariable){
                InstallationVariable installationVariable = (InstallationVariable) each;
                result.add(programReferenceService.getInstallationVariableReference(installationVariable));
            }
        }
        return result;
    }


    @Override
    public ScriptWriter generatePreambleScript(ScriptWriter writer, ScriptGenerator scriptGeneratorLookup, final Class<?> variableClass, boolean force, boolean initVariables) {
        Predicate<Variable> predicate = new Predicate<Variable>() {
            @Override
            public boolean test(Variable variable) {
                // Exact class match, so only variables of that precise class are written.
                return variable.getClass().equals(variableClass);
            }
        };
        return generatePreambleScript(writer, scriptGeneratorLookup, predicate, force, initVariables);
    }

    @Override
    public ScriptWriter generatePreambleScript(ScriptWriter writer, ScriptGenerator scriptGeneratorLookup, Predicate<Variable> predicate, boolean force, boolean initVariables) {
        // The generator's begin and end calls bracket every global variable written in the loop.
        scriptGeneratorLookup.scriptBegin(writer);
        VariableSet variables = getAllProgramAndInstallationVariables();
        for (Variable each : variables) {
            if(!predicate.test(each)){
                continue;
            }
            // A variable that prefers a persistent value uses the value stored under its script
            // name if that value is non-empty, and otherwise its expression. For example, a stored
            // value of 5 is written as 5 even when the variable has an expression. Such a variable
            // with neither a stored value nor an expression is skipped even when force is set.
            if(each.prefersPersistentValue()){
                String value = variablesValues.getValue(each.getScriptName());
                if(!StringUtils.isNullOrEmpty(value)){
                    writer.globalVariable(each.getScriptName(), value);
                } else if(hasExpression(initVariables, each)) {
                    Expression expression = getExpression(initVariables, each);
                    writer.globalVariable(each.getScriptName(), expression.getScriptCodeText());
                }
            } else if(hasExpression(initVariables, each)) {
                Expression expression = getExpression(initVariables, each);
                writer.globalVariable(each.getScriptName(), expression.getScriptCodeText());
            } else if(force){
                writer.globalVariable(each.getScriptName(), "0");
            }
        }
        scriptGeneratorLookup.scriptEnd(writer);
        return writer;
    }

    private boolean hasExpression(boolean initVariables, Variable variable) {
        // When initVariables is false, a program variable is judged by its init expression; in
        // every other case the variable's own expression is used.
        if (initVariables == false && variable instanceof ProgramVariable) {
            return ((ProgramVariable) variable).hasInitExpression();
        }
        return variable.hasExpression();
    }

    private Expression getExpression(boolean initVariables, Variable variable) {
        // Makes the same choice as hasExpression, so the expression fetched here is the one whose
        // presence was just checked.
        if (variable instanceof ProgramVariable && initVariables == false) {
            return ((ProgramVariable) variable).getInitExpression();
        }
        return variable.getExpression();
    }
}
