/*
 * Renumbers the program tree whenever the tree changes or a new program is set or loaded; these
 * events arrive through the EventNotificationService registrations made in the constructor. decorateTree
 * walks the root's node enumeration, gives each node a sequential id and fills NodeLineNumberCache
 * so that a list index equals a node id. Once the pass ends, ProgramTreeDecorated listeners are
 * told the ids are ready. The cache is cleared first, so every pass rebuilds it from the whole
 * tree.
 */
package com.ur.view.program.linenumbers;

import com.ur.polyscope.program.ProgramRootNode;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.program.ProgramTreeChangeObserver;
import gui.program.SuppressedNode;

import java.util.Enumeration;

import javax.inject.Inject;

public class LineNumberDecoratorImpl extends ProgramEventListener.Template implements LineNumberDecorator, ProgramTreeChangeObserver {

    private final ProgramLookupService programLookupService;
    private final NodeLineNumberCache nodeLineNumberCache;

    @Inject
    public LineNumberDecoratorImpl(final ProgramLookupService programLookupService,
                                   final NodeLineNumberCache nodeLineNumberCache) {
        this.programLookupService = programLookupService;
        this.nodeLineNumberCache = nodeLineNumberCache;
        // Registering in the constructor means each instance starts receiving tree and program
        // events as soon as it is built.
        EventNotificationService.register(this, ProgramTreeChangeObserver.class, this);
        EventNotificationService.register(this, ProgramEventListener.class, this);
    }

    @Override
    public void handleProgramTreeEvent(ProgramTreeChangeObserver.ProgramTreeEvent event) {
        decorateTree();
    }

    public void onPostPostNewProgram(final ProgramRootNode programRootNode) {
        decorateTree();
    }

    @Override
    public void onPostNewProgram() {
        decorateTree();
    }

    @Override
    public void decorateTree() {
        gui.program.ProgramRootNode programRootNode = programLookupService.getProgramRootNode();
        if (programRootNode == null) {
            return;
        }
        // Ids start at 0 and the cache was just emptied, so cache index i always holds the node
        // given id i.
        int nodeId = 0;
        nodeLineNumberCache.clear();
        Enumeration<?> e = programRootNode.nodeEnumeration();
        while (e.hasMoreElements()) {
            final AbstractProgramNode node = (AbstractProgramNode)e.nextElement();
            node.setId(nodeId);
            nodeLineNumberCache.add(node);
            // A suppressed node's hidden subtree still occupies lines, so the id skips past all
            // its descendants and null placeholders fill those cache slots. Example: a suppressed
            // node given id 5, wrapping a node with two children where the first has one child,
            // counts 3, so the next node gets id 9 and slots 6 to 8 hold null.
            if (node instanceof SuppressedNode) {
                int noOfChildren = countChildren(node);
                nodeId += noOfChildren + 1;
                for (int i = 0; i < noOfChildren; i++) {
                    nodeLineNumberCache.add(null);
                }
            } else {
                ++nodeId;
            }
        }
        notifyTreeDecorated();
    }

    /**
     * Counts every descendant: each child adds one for itself plus its own descendants. A
     * SuppressedNode is unwrapped first, at every level.
     */
    private int countChildren(AbstractProgramNode node) {
        int count = 0;
        if (node instanceof SuppressedNode) {
            node = ((SuppressedNode)node).getSuppressedNode();
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AbstractProgramNode child = (AbstractProgramNode) node.getChildAt(i);
            count += countChildren(child) + 1;
        }
        return count;
    }

    /**
     * Sent only after the cache is filled, so listeners see ids and cache in step.
     */
    private void notifyTreeDecorated() {
        EventNotificationService.notify(ProgramTreeDecorated.class, new NotificationStrategy<ProgramTreeDecorated>() {
            @Override
            public void notify(ProgramTreeDecorated programTreeDecorated) {
                programTreeDecorated.programNodesUpdatedWithIds();
            }
        });
    }
}
