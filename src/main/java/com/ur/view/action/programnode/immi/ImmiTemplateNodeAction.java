/*
 * Builds a whole machine-tending cycle as one subtree, so a single menu choice inserts a working
 * skeleton. createType takes the root from the base class and hangs a start move under it. That
 * move holds a startup check, a wait waypoint and a forever loop. The loop waits for an item,
 * takes it, moves the ejector forward, sets, pauses on a timer, moves the ejector back, waits and
 * frees the mould. It then drops the part as bad or good depending on the reject input, sets again
 * and returns to wait. Waypoint names come from TextResource, and the reject pin depends on the
 * installed machine type.
 */
package com.ur.view.action.programnode.immi;

import com.ur.injection.Builder;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.immi.internal.TextResource;
import com.ur.polyscope.immi.node.ImmiTemplateNode;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.extensible.Extension;
import com.ur.view.action.programnode.AbstractMenuExtensionAddNodeAction;
import com.ur.view.constants.immi.ImmiType;
import com.ur.view.domain.program.expression.ExpressionIONode;

import gui.program.EntityFactory;
import gui.program.IfNode;
import gui.program.LoopNode;
import gui.program.MoveNode;
import gui.program.WaitNode;
import gui.program.position.MeasuredWaypointNode;
import gui.program.position.WaypointNode;
import gui.program.services.ProgramReferenceService;

import javax.inject.Inject;

@Extension("AddNodeStructure")
public class ImmiTemplateNodeAction extends AbstractMenuExtensionAddNodeAction {

    /**
     * Evaluates to "startupCheckNode.ImmiTemplateNodeAction" and is passed to the base as the
     * internal name.
     */
    public static final String EUROMAP_TEMPLATE_NODE = "startupCheckNode." + ImmiTemplateNodeAction.class.getSimpleName();
    private final EntityFactory entityFactory;
    private final Builder builder;
    private final ProgramReferenceService programReferenceService;
    private final InstallationComponentLookup installationComponentLookup;

    @Inject
    public ImmiTemplateNodeAction(EditProgramService modelService, Builder builder,
                                  EntityFactory entityFactory, ProgramReferenceService programReferenceService,
                                  InstallationComponentLookup installationComponentLookup) {
        super(modelService,
                builder,
                builder.get(TextResource.class).template(), EUROMAP_TEMPLATE_NODE,
                "immi", ImmiTemplateNode.class);

        this.entityFactory = entityFactory;
        this.builder = builder;

        this.programReferenceService = programReferenceService;
        this.installationComponentLookup = installationComponentLookup;

        assignHelpIds();
    }

    private void assignHelpIds() {
        this.putValue("HelpId", getHelpId());
    }

    protected String getHelpId() {
        return "gui:immi_program";
    }

    /**
     * Chooses the reject input pin name from the Immi component's type. E12 and E67 share one pin
     * name, and SPI_AN_116 and SPI_AN_146 share another. Any other type leaves the switch and
     * throws UnsupportedOperationException, and a null type throws NullPointerException at the
     * switch, so createType fails in both cases.
     */
    private String getIORejectName() {
        ImmiType immiType = installationComponentLookup.getComponent(Immi.class).getImmiType();
        switch (immiType) {
            case E12:
            case E67:
                return "EUROMAP67_INPUT_REJECT";
            case SPI_AN_116:
            case SPI_AN_146:
                return "SPI_AN-146_INPUT_REJECT_PART";
        }
        throw new UnsupportedOperationException("Should not reach here is IMMI is not selected");
    }

    @IgnoreProgramChanges
    private WaypointNode doCreateWaypointNode(final String name) {

        // The display text is first turned into variable-name form and then made unique among
        // WaypointNode names. This matters because the three wait waypoints all start from the
        // same templateWaypointWait text.
        String templateName = entityFactory.getNamingService().toVariableName(name);
        templateName = entityFactory.getNamingService().makeUniqueName(WaypointNode.class, templateName);
        // The waypoint comes from the builder as a MeasuredWaypointNode, not from
        // EntityFactory.createWaypointNode as in AddWaypointNodeAction.
        WaypointNode waypoint = builder.get(MeasuredWaypointNode.class);
        waypoint.setName(templateName);

        return waypoint;
    }

    private WaypointNode createWaypointNode(String defaultName) {
        return doCreateWaypointNode(defaultName);
    }

    private MoveNode createStartMoveNode() {
        return entityFactory.createMoveNode(createWaypointNode(builder.get(TextResource.class).templateWaypointStart()));
    }

    /**
     * Same as createWaypointNode: both delegate to doCreateWaypointNode with the given name.
     */
    private WaypointNode createWaypoint(String name) {
        return doCreateWaypointNode(name);
    }

    @Override
    public AbstractProgramNode createType() {

        TextResource textResource = builder.get(TextResource.class);

        // The root is the node the base class creates, and every node built below ends up attached
        // under it.
        AbstractProgramNode result = super.createType();

        MoveNode move = createStartMoveNode();
        result.add(move);

        move.add(entityFactory.createStartupCheckNode());

        WaypointNode waitWaypoint = createWaypoint(textResource.templateWaypointWait());
        move.add(waitWaypoint);

        LoopNode forever = builder.get(LoopNode.class);
        // The loop variable is set through the no-notification setter while the loop is still
        // detached, before it is given its type and added to the move.
        forever.setVariableWithoutChangeNotification(entityFactory.createLoopVariable());

        forever.setType(LoopNode.Type.FOREVER);
        move.add(forever);

        forever.add(entityFactory.createWaitForItemNode());

        WaypointNode take = createWaypoint(textResource.templateWaypointTake());
        forever.add(take);

        forever.add(entityFactory.createEjectorForwardNode());

        forever.add(entityFactory.createSetNode());

        WaitNode wait = entityFactory.createWaitNode();
        wait.setType(WaitNode.Type.TIMER_WAIT);
        // A timer wait of 0.3 between the set after ejector forward and ejector back.
        wait.setWaitTime(0.3);
        forever.add(wait);

        forever.add(entityFactory.createEjectorBackNode());

        WaypointNode wait2 = createWaypoint(textResource.templateWaypointWait());
        forever.add(wait2);

        forever.add(entityFactory.createFreeToMouldNode());

        // The reject pin reference is looked up by the name from getIORejectName and wrapped in a
        // branch node to form the if condition.
        ExpressionIONode ioNode = new ExpressionIONode(programReferenceService.getPinReference(getIORejectName()));
        ExpressionBranchNode iFcondition = new ExpressionBranchNode();
        iFcondition.add(ioNode);
        IfNode ifNode = builder.get(IfNode.class);
        ifNode.setExpression(iFcondition);

        WaypointNode drop = createWaypoint(textResource.templateWaypointDropBad());
        ifNode.add(drop);

        forever.add(ifNode);

        // The else part is its own IfNode of type ELSE, added to the loop as the next sibling
        // after the if rather than as a child of it.
        IfNode ifNodeElse = builder.get(IfNode.class);
        ifNodeElse.setType(IfNode.Type.ELSE);

        WaypointNode drop2 = createWaypoint(textResource.templateWaypointDropGood());
        ifNodeElse.add(drop2);

        forever.add(ifNodeElse);

        // A second set node follows the good/bad branch, before the final wait waypoint closes the
        // loop body.
        forever.add(entityFactory.createSetNode());

        WaypointNode wait3 = createWaypoint(textResource.templateWaypointWait());
        forever.add(wait3);

        return result;
    }
}
