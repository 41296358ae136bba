/*
 * Singleton that turns program tree insert and remove events into contribution events for
 * ProgramContributionTreeChangeListener. For each incoming event it visits the affected node and
 * all its descendants. It fires one event through the injected EventManager for every
 * ContributableProgramNode that has an extended contribution. The node's clone flag travels only
 * with insertions.
 */
package gui.polyscope.contribution;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.urcaps.extensions.ProgramContributionTreeChangeListener;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;
import com.ur.util.event.EventManager;
import com.ur.util.event.NotificationStrategy;

import gui.polyscope.program.ProgramTreeChangeObserver;
import gui.program.ContributableProgramNode;

import java.util.Enumeration;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramContributionTreeChangeNotifier
        implements ProgramTreeChangeObserver {
    private EventManager eventManager;

    /**
     * Registers this observer with the same manager that is later used to fire the contribution
     * events.
     */
    @Inject
    public ProgramContributionTreeChangeNotifier(EventManager eventManager) {
        this.eventManager = eventManager;
        eventManager.addStrongListener(ProgramTreeChangeObserver.class, this);
    }


    @Override
    public void handleProgramTreeEvent(ProgramTreeChangeObserver.ProgramTreeEvent programTreeEvent) {
        this.handleAllContributableProgramNodes(programTreeEvent.node, programTreeEvent);
    }

    /**
     * Pre-order depth-first recursion: a node is handled before its children, which are taken in
     * child order. For example, an inserted node A with children B (plain) and C (contributable,
     * with an extension) yields an event for A if it qualifies, then for anything under B, then
     * for C.
     */
    private void handleAllContributableProgramNodes(AbstractProgramNode abstractProgramNode, ProgramTreeChangeObserver.ProgramTreeEvent programTreeEvent) {
        if (abstractProgramNode instanceof ContributableProgramNode) {
            this.handleContributableProgramNode((ContributableProgramNode)abstractProgramNode, programTreeEvent);
        }
        // Leaf nodes stop here without asking for a child enumeration.
        if (abstractProgramNode.getChildCount() == 0) {
            return;
        }
        Enumeration<?> enumeration = abstractProgramNode.children();
        while (enumeration.hasMoreElements()) {
            Object object = enumeration.nextElement();
            // Children that are not AbstractProgramNode are skipped along with their whole
            // subtrees.
            if (!(object instanceof AbstractProgramNode)) continue;
            this.handleAllContributableProgramNodes((AbstractProgramNode)object, programTreeEvent);
        }
    }

    private void handleContributableProgramNode(ContributableProgramNode contributableProgramNode, ProgramTreeChangeObserver.ProgramTreeEvent programTreeEvent) {
        Contribution contribution = contributableProgramNode.getContribution();
        // A contribution without an extension produces no event.
        if (!contribution.getExtendedContribution().isPresent()) {
            return;
        }
        ProgramContributionTreeChangeListener.ProgramContributionTreeEvent programContributionTreeEvent = this.createContributionEvent(programTreeEvent.type, (ExtendedContribution)contribution.getExtendedContribution().get(), contributableProgramNode.isAClone());
        // The anonymous strategy captures the event, so every listener receives the same instance.
        this.eventManager.fireEvent(ProgramContributionTreeChangeListener.class, new NotificationStrategy<ProgramContributionTreeChangeListener>(){

            @Override
            public void notify(ProgramContributionTreeChangeListener programContributionTreeChangeListener) {
                programContributionTreeChangeListener.handleProgramContributionTreeEvent(programContributionTreeEvent);
            }
        });
    }

    /**
     * Maps NODE_INSERTED to CONTRIBUTION_INSERTED with the cloned flag, and NODE_REMOVED to
     * CONTRIBUTION_REMOVED built without that flag; any other type returns null.
     */
    private ProgramContributionTreeChangeListener.ProgramContributionTreeEvent createContributionEvent(ProgramTreeChangeObserver.Type eventType, ExtendedContribution extendedContribution, boolean cloned) {
        switch (eventType) {
            case NODE_INSERTED: {
                return new ProgramContributionTreeChangeListener.ProgramContributionTreeEvent(ProgramContributionTreeChangeListener.EventType.CONTRIBUTION_INSERTED, extendedContribution, cloned);
            }
            case NODE_REMOVED: {
                return new ProgramContributionTreeChangeListener.ProgramContributionTreeEvent(ProgramContributionTreeChangeListener.EventType.CONTRIBUTION_REMOVED, extendedContribution);
            }
        }
        return null;
    }
}
