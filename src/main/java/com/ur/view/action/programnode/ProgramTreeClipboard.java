/*
 * Holds copies of program nodes for copy and paste. setAll stores clones of the given nodes, and
 * getAll clones the stored nodes again on every call. @Singleton gives all injection points one
 * shared instance. Both methods lock on the instance, so a get never sees a half-done set.
 */
package com.ur.view.action.programnode;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class ProgramTreeClipboard {

    private List<AbstractProgramNode> programNodes = Collections.synchronizedList(new ArrayList<AbstractProgramNode>());

    public synchronized List<AbstractProgramNode> getAll() {
        List<AbstractProgramNode> nodes = new ArrayList<AbstractProgramNode>();
        for (AbstractProgramNode newNode : programNodes) {
            AbstractProgramNode clone = newNode.clone();
            // A single null clone makes the whole result empty rather than a partial list.
            if (clone == null)
                return new ArrayList<AbstractProgramNode>();
            nodes.add(clone);
        }

        return nodes;
    }

    public synchronized void setAll(Collection<AbstractProgramNode> nodesToAdd) {
        programNodes.clear();
        for (AbstractProgramNode each : nodesToAdd) {
            AbstractProgramNode clone = each.clone();
            // A null clone also drops the clones already stored, so the clipboard ends empty
            // instead of holding part of the selection.
            if (clone == null) {
                programNodes.clear();
                return;
            }
            programNodes.add(clone);
        }
    }
}
