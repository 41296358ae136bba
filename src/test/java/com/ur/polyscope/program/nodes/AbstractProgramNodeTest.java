/*
 * Builds small program trees from plain nodes and checks the execution flow computed over them and
 * the copying of subtrees. Node takes only the children-allowed flag, and PositionLike is the leaf
 * type that the position searches look for. buildFlow sets up the flow graph on every node in
 * preorder before any flow is queried.
 */
package com.ur.polyscope.program.nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ur.lang.adt.Pair;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;

import org.junit.Test;

/** The execution flow and copying of program nodes, which script generation, stepping and paste rest on. */
public class AbstractProgramNodeTest {

    @SuppressWarnings("serial")
    private static class Node extends AbstractProgramNode {
        Node(boolean childrenAllowed) {
            super(new ProgramNodeTypeImpl(childrenAllowed, false));
        }
    }

    @SuppressWarnings("serial")
    private static class PositionLike extends Node {
        PositionLike() {
            super(false);
        }
    }

    /**
     * Walks the whole tree from root, itself included, and calls setExecutionFlowGraph on each
     * node.
     */
    private static void buildFlow(AbstractProgramNode root) {
        Enumeration<?> nodes = root.preorderEnumeration();
        while (nodes.hasMoreElements()) {
            ((AbstractProgramNode) nodes.nextElement()).setExecutionFlowGraph();
        }
    }

    @Test
    public void executionFlowEntersChildrenAndLeavesThroughTheParent() {
        Node root = new Node(true);
        Node first = new Node(false);
        Node folder = new Node(true);
        PositionLike inFolder = new PositionLike();
        PositionLike last = new PositionLike();
        root.add(first);
        root.add(folder);
        folder.add(inFolder);
        root.add(last);
        // Flow runs first, folder, inFolder, last: the folder passes control to its child, and
        // that child's successor is the node after the folder.
        buildFlow(root);

        assertEquals(Collections.singleton(folder), first.computeNextExecutionNodes());
        assertEquals(Collections.singleton(inFolder), folder.computeNextExecutionNodes());
        assertEquals(Collections.singleton(last), inFolder.computeNextExecutionNodes());
        // last ends the program, so it has no next node, and its predecessor is the folder's
        // child, not the folder.
        assertTrue(last.computeNextExecutionNodes().isEmpty());
        assertEquals(Collections.singleton(inFolder), last.getPrevExecutionProgramNodes());

        // Searching from first passes over the folder, which is not a PositionLike, finds inFolder
        // and pairs it with 2.
        Set<Pair<Integer, PositionLike>> next = first.getThisOrNextPositionNodePair(PositionLike.class);
        assertEquals(Collections.singleton(new Pair<Integer, PositionLike>(2, inFolder)), next);
        // Searching back from last finds inFolder as the preceding position node.
        assertEquals(Collections.singleton(inFolder), last.getPreviousPositionNodes(PositionLike.class));
    }

    @Test
    public void cloneCopiesTheSubtreeWithoutParentOrProgram() {
        Node root = new Node(true);
        Node folder = new Node(true);
        Node child = new Node(false);
        root.add(folder);
        folder.add(child);
        folder.setProgramRoot(root);

        // The copy is detached, with no parent and no program root; its child is a new node, and
        // the original keeps its one child.
        AbstractProgramNode copy = folder.clone();
        assertNull(copy.getParent());
        assertNull(copy.getProgramRoot());
        assertEquals(1, copy.getChildCount());
        assertNotSame(child, copy.getChildAt(0));
        assertEquals(1, folder.getChildCount());
        // cloneWithoutChildren copies only the node itself.
        assertEquals(0, AbstractProgramNode.cloneWithoutChildren(folder).getChildCount());
    }
}
