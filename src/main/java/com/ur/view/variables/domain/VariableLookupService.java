/*
 * Declares lookups that return their matches as NamedEntity collections, which callers turn back
 * into variables through getVariableFromNamedEntity. It also declares two preamble-script
 * generators that write into a supplied ScriptWriter.
 */
package com.ur.view.variables.domain;

import com.ur.lang.naming.NamedEntity;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.scriptwriter.ScriptGenerator;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.util.Optional;
import com.ur.util.Predicate;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.core.VariableSet;

import java.util.Collection;

/**
 * Service which allows looking up variables and installation variables, or geometry features,
 * by various characteristics. Also provides access to build scripts with common script output
 * capabilities.
 */
public interface VariableLookupService {

    @Deprecated
    VariableSet getAllProgramAndInstallationVariables();

    @Deprecated
    Variable variableByName(String symbol);
    SpatialFeature featureByName(String symbol);
    Collection<String> getFeatureNames();

    Collection<NamedEntity> getAllGeomFeaturesByName( String symbol);

    Collection<NamedEntity> getAllNamedEntities();

    Collection<NamedEntity> getVariablesByName(String symbol);
    /**
     * Narrows the by-name search to a single Variable subtype.
     */
    Collection<NamedEntity> getVariablesByNameAndType(String symbol, Class<? extends Variable> type);
    Collection<NamedEntity> getVariablesByType(Class<? extends Variable> type);
    Collection<NamedEntity> getVariablesByPredicate(Predicate<Variable> predicate);
    Collection<NamedEntity> getInstallationVariablesByName(String symbol);
    /**
     * The Optional result obliges callers to handle an entity for which no Variable is returned.
     */
    Optional<Variable> getVariableFromNamedEntity(NamedEntity namedEntity);

    /**
     * The two overloads differ only in how variables are chosen: by a naming strategy class or
     * interface here, and by a predicate in the next one.
     */
    ScriptWriter generatePreambleScript(
           ScriptWriter scriptWriter,
           ScriptGenerator generator,
           Class<?> namingStrategyOrInterface,
           boolean global,
           boolean useDeclarationOrder);

    ScriptWriter generatePreambleScript(
            ScriptWriter scriptWriter,
            ScriptGenerator generator,
            Predicate<Variable> variablePredicate,
            boolean global,
            boolean useDeclarationOrder);
}
