/*
 * Stores nodes in an ArrayList whose index is the line number, one instance per injector. add,
 * clear and the element read each lock the list, so a renumbering pass and lookups from other
 * threads do not interleave inside one operation. Null entries stand for lines hidden inside
 * suppressed nodes.
 */
package com.ur.view.program.linenumbers;

import com.google.inject.Singleton;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.util.logging.Log;

import java.util.ArrayList;
import java.util.List;

@Singleton
public class NodeLineNumberCacheImpl implements NodeLineNumberCache {

    private List<AbstractProgramNode> programNodeList;

    public NodeLineNumberCacheImpl() {
        programNodeList = new ArrayList<>();
    }

    @Override
    public void add(AbstractProgramNode node) {
        synchronized (programNodeList) {
            programNodeList.add(node);
        }
    }

    @Override
    public AbstractProgramNode getNodeByLineNumber(int lineNumber) {
        // Null is returned both past the end and for placeholder lines.
        AbstractProgramNode node = null;
        // The cache may not yet hold a node for this line.
        if (lineNumber >= programNodeList.size()) {
            return null;
        }
        // A negative line number makes get throw; that is logged and null returned.
        try {
            synchronized (programNodeList) {
                node = programNodeList.get(lineNumber);
            }
        } catch (Exception e) {
            Log.error(new StringBuilder("No node at line: ").append(lineNumber).toString());
        }
        return node;
    }

    @Override
    public void clear() {
        synchronized (programNodeList) {
            programNodeList.clear();
        }
    }
}
