/*
 * Tree UI that draws an execution icon on the connector line of the program node currently
 * running, and hides that node's expand control. The current node is identified by an id, set from
 * robot label-thread messages and from changes of the tracked thread. A row qualifies only if its
 * node reports that it is executing and its id matches.
 */
package gui.polyscope.program;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageListener;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ViewImageResource;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.program.ProgramTrackingInformation;
import com.ur.view.program.execution.ProgramExecutionID;
import com.ur.view.program.execution.ProgramTrackingInfoChangedListener;

import gui.installation.services.ProgramLookupService;
import gui.program.HideableNode;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.inject.Inject;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

public class ProgramTreeExecutionIndicatorRenderer extends BasicTreeUI implements RobotMessageListener, ProgramTrackingInfoChangedListener {
    private final ProgramLookupService programLookupService;
    private final ProgramTrackingInformation programTrackingInformation;
    private Icon executingIcon = ViewImageResource.programExecutionIndicator();
    private boolean drawNodeExecutionIndicator = false;
    /**
     * Id of the node to mark; it stays 0 until a message or a thread change sets it.
     */
    private int executionId;

    @Inject
    public ProgramTreeExecutionIndicatorRenderer(ProgramLookupService programLookupService, ProgramTrackingInformation programTrackingInformation) {
        this.programLookupService = programLookupService;
        this.programTrackingInformation = programTrackingInformation;
        EventNotificationService.register(this, ProgramTrackingInfoChangedListener.class, this);
    }

    @Override
    protected void paintHorizontalPartOfLeg(Graphics g, Rectangle clipBounds, Insets insets, Rectangle bounds, TreePath path, int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {
        // The flag is set per row before the superclass draws the leg, because BasicTreeUI draws
        // the horizontal leg through paintHorizontalLine, which reads the flag.
        drawNodeExecutionIndicator = isExecutingNode(path);
        super.paintHorizontalPartOfLeg(g, clipBounds, insets, bounds, path, row, isExpanded, hasBeenExpanded, isLeaf);
    }

    @Override
    protected void paintHorizontalLine(Graphics g, JComponent c, int y, int left, int right) {
        super.paintHorizontalLine(g, c, y, left, right);

        if (drawNodeExecutionIndicator) {
            // Centres the icon vertically on the line: with an icon 16 pixels high and y = 40, the
            // icon's top edge is at 32.
            executingIcon.paintIcon(c, g, left, y - executingIcon.getIconHeight() / 2);
        }
    }

    /**
     * Non-program nodes never match. A program node must both report isExecuting() and have an id
     * equal to executionId.
     */
    private boolean isExecutingNode(TreePath path) {
        Object node = path.getLastPathComponent();
        boolean result = false;
        if (node instanceof AbstractProgramNode) {
            AbstractProgramNode programNode = (AbstractProgramNode) node;
            if (programNode.isExecuting()) {
                if (programNode.getId() == executionId) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    protected boolean shouldPaintExpandControl(TreePath path, int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {
        // Leaves, nodes kept hidden and the executing node get no expand control.
        boolean isKeptHidden = isKeptHidden(path.getLastPathComponent());
        boolean isExecuting = isExecutingNode(path);
        if (!isLeaf && !isKeptHidden && !isExecuting) {
            int depth = path.getPathCount() - 1;
            // A root row (depth 0), or a first-level row under a hidden root, gets a control only
            // when root handles are shown.
            if ((depth == 0 || (depth == 1 && !isRootVisible())) && !getShowsRootHandles()) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private boolean isKeptHidden(Object component) {
        if (component instanceof HideableNode) {
            return ((HideableNode) component).getKeepHidden();
        }
        return false;
    }

    public void handleRobotMessage(RobotMessage robotMessage) {
        if (robotMessage.type == RobotMessageType.PROGRAM_LABEL_THREADS) {
            // A result of -1 means no id was resolved, so the previously marked node stays marked.
            int id = ProgramExecutionID.getExecutingId(programLookupService, programTrackingInformation, robotMessage.getLabelinfo());
            if (id != -1) {
                executionId = id;
            }
        }
    }

    @Override
    public void trackedThreadChanged(AbstractProgramNode newTrackedThread) {
        // Takes the last executing id recorded for the new thread, looked up by the thread node's
        // toString().
        executionId = programTrackingInformation.getLastExecutingIdOnThread(newTrackedThread.toString());
    }
}
