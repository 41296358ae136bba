/*
 * Singleton that keeps the set of program nodes that carry breakpoints and keeps the breakpoint
 * sync service in step with it. Line numbers are resolved to nodes through NodeLineNumberCache.
 * When a program starts playing with edit privilege ALLOWED, sync is (re)started with the ids of
 * breakpoint nodes still reachable in the tree. Single toggles go out through syncUpdate. Sync
 * stops on STOPPED, when the privilege is lost and when a new program is created. A breakpoint-hit
 * event records the paused line, which selects the hit image until the state leaves PAUSED.
 */
package com.ur.view.program.linenumbers;

import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.security.LockablePrivilegeLevel;
import com.ur.polyscope.security.LockableRestrictedPoint;
import com.ur.polyscope.security.Privileges;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.resources.ViewImageResource;
import com.ur.security.Privilege;
import com.ur.security.PrivilegeLevelChangeListener;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.program.PlayProgramListener;

import gui.polyscope.program.ProgramTreeChangeObserver;
import gui.program.ProgramRootNode;
import gui.tree.ProgramTreeProvider;

import java.awt.Image;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

@Singleton
public class BreakPointModelImpl implements BreakPointModel, BreakPointHitListener,
        ProgramStateListener, PlayProgramListener, ProgramTreeChangeObserver, PrivilegeLevelChangeListener<LockablePrivilegeLevel> {

    private final NodeLineNumberCache nodeLineNumberCache;
    /**
     * Holds nodes rather than line numbers; every line-number call resolves through the cache
     * first.
     */
    private Set<AbstractProgramNode> breakPointNodesList;
    private final ProgramTreeProvider programTreeProvider;
    private BreakpointSynchronizationService breakpointSyncService;
    private final ProgramStateHolder programStateHolder;
    /**
     * Set by playing and reused by levelChanged to restart sync; it is null until the first play.
     */
    private String programName;
    private Privilege<LockablePrivilegeLevel> editProgramPrivilege;
    /**
     * -1 means not paused on a breakpoint; -1 is also the "no line" value that the line-number
     * methods reject.
     */
    private int pausedOnLine = -1;

    @Inject
    public BreakPointModelImpl(ProgramTreeProvider treeProvider,
                               BreakpointSynchronizationService brkpointSyncService,
                               ProgramStateHolder stateHolder,
                               Privileges privileges,
            NodeLineNumberCache nodeLineNumberCache) {
        this.nodeLineNumberCache = nodeLineNumberCache;
        this.breakPointNodesList = new HashSet<>();
        this.programTreeProvider = treeProvider;
        this.breakpointSyncService = brkpointSyncService;
        this.programStateHolder = stateHolder;
        this.editProgramPrivilege = privileges.getPrivilege(LockableRestrictedPoint.EDIT_PROGRAM);
        // Privilege changes arrive through levelChanged.
        this.editProgramPrivilege.addLevelChangeListener(this);

        EventNotificationService.register(this, BreakPointHitListener.class, this);
        EventNotificationService.register(this, ProgramStateListener.class, this);
        EventNotificationService.register(this, PlayProgramListener.class, this);
        EventNotificationService.register(this, ProgramTreeChangeObserver.class, this);
        // On a new program, any running sync is stopped before the set is emptied, so no stale
        // node ids are left behind.
        EventNotificationService.register(this, ProgramEventListener.class, new ProgramEventListener.Template() {
            @Override
            public void onPostNewProgram() {
                if (BreakPointModelImpl.this.breakpointSyncService.isSyncActive()) {
                    BreakPointModelImpl.this.breakpointSyncService.stopSync();
                }
                BreakPointModelImpl.this.clearAllBreakPoints();
            }
        });
    }

    private void clearAllBreakPoints()
    {
        this.breakPointNodesList.clear();
    }

    private JTree getTree() {
        return this.programTreeProvider.getTree();
    }

    public boolean hasBreakpoint(int lineNumber) {
        if (lineNumber == -1) {
            return false;
        }
        AbstractProgramNode node = getNodeById(lineNumber);
        // A line the cache cannot resolve counts as having no breakpoint.
        return (node != null) ? this.breakPointNodesList.contains(node) : false;
    }

    private AbstractProgramNode getNodeById(int lineNumber) {
        return nodeLineNumberCache.getNodeByLineNumber(lineNumber);
    }

    public void setBreakpoint(int lineNumber, boolean value) {
        if (lineNumber == -1) {
            return;
        }

        AbstractProgramNode node = getNodeById(lineNumber);
        if (node == null) {
            return;
        }

        if (value) {
            this.breakPointNodesList.add(node);
        } else {
            this.breakPointNodesList.remove(node);
        }
        // The repaint lets the tree renderer show or hide the red border. syncUpdate then sends
        // the node id, not the line number, whether or not a sync is active.
        getTree().repaint();
        // Both add and remove are sent even if the set did not change, for example when the same
        // node is set twice.
        this.breakpointSyncService.syncUpdate(node.getId(), value);
    }

    public boolean canSetBreakPoint(int lineNumber) {
        if (lineNumber == -1) {
            return false;
        }
        AbstractProgramNode node = getNodeById(lineNumber);
        // Only nodes that report canPauseOnNode can take a breakpoint.
        if ((node != null) &&
                (node.canPauseOnNode())) {
            return true;
        }
        return false;
    }

    /**
     * Ids of breakpoint nodes that pass isNodeInProgramTree, in the HashSet's iteration order;
     * this is the list that startSync receives.
     */
    public List<Integer> getBreakpointData() {
        List<Integer> breakpointLabels = new ArrayList<>(this.breakPointNodesList.size());

        for(AbstractProgramNode programNode : this.breakPointNodesList) {
            if (isNodeInProgramTree(programNode)) {
                Log.debug("breakpoint set at " + programNode.getId());
                breakpointLabels.add(programNode.getId());
            }
        }
        return breakpointLabels;
    }

    private boolean isNodeInProgramTree(AbstractProgramNode programNode) {
        TreeNode[] nodePathArray = programNode.getPath();
        // A node whose path starts at a different root than the tree model, such as a node no
        // longer attached to the shown program, is excluded.
        if (!this.getTree().getModel().getRoot().equals(nodePathArray[0])) {
            return false;
        }

        TreePath path = new TreePath(nodePathArray);
        boolean isNodeHidden = false;
        // A visible path always counts. Otherwise the node is dropped only if some node on its
        // path, itself included, is not tree-expandable; a node under collapsed but expandable
        // parents still counts.
        if (!this.getTree().isVisible(path)) {

            for(TreeNode parentNode : nodePathArray) {
                // Assumes every element of the path is an AbstractProgramNode.
                AbstractProgramNode node = (AbstractProgramNode) parentNode;
                if (!node.isTreeExpandable()) {
                    Log.debug("Found a non expandable parent "+ node.toString());
                    isNodeHidden = true;
                    break;
                }
            }
        }
        return !isNodeHidden;
    }

    public Image getBreakPointImage(int lineNumber)
    {
        if (pausedOnLine == lineNumber)
        {
            return ((ImageIcon)ViewImageResource.breakpointHit()).getImage();
        }
        return ((ImageIcon)ViewImageResource.breakpoint()).getImage();
    }

    public void preparingPlay(ProgramRootNode program) {
    }

    public void playing(ProgramRootNode program, ScriptWriter scriptWriter) {
        this.programName = program.getScriptName();
        // Without edit privilege, playing starts no sync. With it, an active sync is stopped
        // first, so the new start carries the current breakpoint list.
        if (this.editProgramPrivilege.getLevel() == LockablePrivilegeLevel.ALLOWED) {
            if (this.breakpointSyncService.isSyncActive()) {
                this.breakpointSyncService.stopSync();
            }
            this.breakpointSyncService.startSync(this.programName, getBreakpointData());
        }
    }

    public void programStateChanged(ProgramState from, ProgramState to) {
        // Only STOPPED ends sync; pausing or resuming keeps it running.
        if (to == ProgramState.STOPPED) {
            this.breakpointSyncService.stopSync();
        }
        // Any state other than PAUSED clears the hit marker, so resuming drops the hit image.
        if(to != ProgramState.PAUSED)
        {
            pausedOnLine  = -1;
        }
    }

    public void handleProgramTreeEvent(ProgramTreeChangeObserver.ProgramTreeEvent event) {
        // A removed node loses its breakpoint only when it is flagged to unregister program
        // references on delete.
        if ((event.type == ProgramTreeChangeObserver.Type.NODE_REMOVED) &&
                (event.node.isUnregisterProgramReferencesOnDelete())) {
            this.breakPointNodesList.remove(event.node);
        }
    }

    public void levelChanged(LockablePrivilegeLevel oldPrivilegeLevel, LockablePrivilegeLevel newPrivilegeLevel) {
        Log.debug("Edit Program Privilege changed from " + oldPrivilegeLevel + " to " + newPrivilegeLevel);
        // Any level other than ALLOWED stops sync. ALLOWED restarts it only while the program
        // state is active, using the name from the last playing call.
        if (newPrivilegeLevel != LockablePrivilegeLevel.ALLOWED) {
            this.breakpointSyncService.stopSync();
        } else if (this.programStateHolder.getProgramState().isActive()) {
            this.breakpointSyncService.startSync(this.programName, getBreakpointData());
        }
    }

    public void breakPointHit(int labelId)
    {
        // Only the field is updated; the hit image shows the next time the breakpoint image is
        // requested.
        pausedOnLine = labelId;
    }
}
