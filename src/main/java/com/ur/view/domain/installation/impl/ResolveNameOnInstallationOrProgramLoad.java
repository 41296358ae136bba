/*
 * Resolves variable name clashes between a program and the installation. This runs after an
 * installation is set and, through a static entry point, after a program is loaded. Both paths end
 * in NameClashResolverService.resolveNameClash; they differ only in which program and which
 * VariableNameConflictAction they pass. The static method reaches the service through the instance
 * stored by the constructor.
 */
package com.ur.view.domain.installation.impl;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.domain.PostSetInstallation;

import gui.installation.VariableNameConflictAction;
import gui.installation.naming.NameClashResolverService;
import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ResolveNameOnInstallationOrProgramLoad implements PostSetInstallation {

    // Last constructed instance, used by the static postLoadProgram
    private static ResolveNameOnInstallationOrProgramLoad instance;

    private NameClashResolverService nameClashResolverService;

    @Inject
    public ResolveNameOnInstallationOrProgramLoad(NameClashResolverService nameClashResolverService){
        this.nameClashResolverService = nameClashResolverService;
        // The static field starts as null, so postLoadProgram requires that injection has
        // constructed this class before it is called.
        instance = this;
    }


    public static void postLoadProgram(ProgramRootNode program, boolean withUserVariableNameClashResolution) {
        // For example, passing true yields REQUEST_USER_INPUT, and passing false yields
        // USE_INSTALLATION_VARIABLES.
        VariableNameConflictAction variableNameConflictAction = withUserVariableNameClashResolution ? VariableNameConflictAction.REQUEST_USER_INPUT : VariableNameConflictAction.USE_INSTALLATION_VARIABLES;
        instance.resolveNameClashingAndReferencesOfInstallationVariables(program, variableNameConflictAction);
    }

    @Override
    public void postLoad(Installation newInstallation) {
        // After an installation change the program is the one DashBoard currently holds, and the
        // user is always asked to resolve clashes.
        resolveNameClashingAndReferencesOfInstallationVariables(DashBoard.getProgram(), VariableNameConflictAction.REQUEST_USER_INPUT);
    }

    public void resolveNameClashingAndReferencesOfInstallationVariables(ProgramRootNode program, VariableNameConflictAction variableNameConflictAction){
        nameClashResolverService.resolveNameClash(program, variableNameConflictAction);
    }

}
