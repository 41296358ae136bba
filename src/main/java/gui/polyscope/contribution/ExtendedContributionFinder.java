/*
 * Walks a program tree breadth-first and passes each extended contribution it finds to a subclass
 * hook.
 */
package gui.polyscope.contribution;

import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;

import gui.program.ContributableProgramNode;
import gui.program.ProgramRootNode;

import java.util.Enumeration;

abstract class ExtendedContributionFinder {
    /**
     * All the work happens in the constructor, so handle runs before any subclass constructor body
     * and subclass fields are still unset during each call. Nodes that are not
     * ContributableProgramNode, or whose contribution has no extended contribution, are skipped.
     */
    ExtendedContributionFinder(ProgramRootNode programRootNode) {
        Enumeration<?> enumeration = programRootNode.breadthFirstEnumeration();
        while (enumeration.hasMoreElements()) {
            Object object = enumeration.nextElement();
            if (!(object instanceof ContributableProgramNode)) continue;
            ContributableProgramNode contributableProgramNode = (ContributableProgramNode)object;
            Contribution contribution = contributableProgramNode.getContribution();
            if (!contribution.getExtendedContribution().isPresent()) continue;
            this.handle((ExtendedContribution)contribution.getExtendedContribution().get());
        }
    }

    abstract void handle(ExtendedContribution extendedContribution);
}
