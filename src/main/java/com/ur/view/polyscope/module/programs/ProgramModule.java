/*
 * Contract for a module that contributes program node types. It exposes its node factories in a
 * map keyed by string, and it persists the nodes those factories create.
 */
package com.ur.view.polyscope.module.programs;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.ProgramNodeType;

import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;

import java.util.Map;

public interface ProgramModule {
    /**
     * Describes one contributable node type and builds its nodes, either fresh or from a typed
     * model. It also reports deprecated, third-party and non-user-insertable status.
     */
    public interface ContributableProgramNodeFactory extends ProgramNodeType {
        public String getTitle();

        boolean isDeprecated();

        ContributableProgramNode createNode(TypedProgramNodeModel model);

        ContributableProgramNode createNode();

        public boolean isThirdParty();

        public boolean isNonUserInsertable();
    }

    Map<String, ContributableProgramNodeFactory> getContributions();

    void marshal(ContributableProgramNode contributableProgramNode, PersistWriter writer);

    ContributableProgramNode unmarshal(PersistReader reader);
}
