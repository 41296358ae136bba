/*
 * Builds one script function named step_forward that runs the current program node once and then
 * jumps to the next node's label, and hands it to ProgramExecutor. Construct it, call invoke once,
 * then read is() and getPosNode(). is() turns true only when the current node is a fixed position
 * node and the robot is at neither that position nor any fixed predecessor. In that case nothing
 * reaches the executor and the next node is selected instead. getPosNode stays null unless the
 * current node is a PositionNode.
 */
package com.ur.view.program.stepping;

import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.dialog.WarningMessage;
import com.ur.util.logging.Log;
import com.ur.view.program.ProgramExecutor;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.ProgramRootNode;
import gui.program.position.PositionNode;
import gui.program.services.GeomFeatureVariable;
import gui.tools.DialogCreator;

import java.util.Set;

class WriteCodeForStepForward {

    private final ProgramRootNode programRootNode;
    private final ProgramExecutor executor;
    private final AbstractProgramNode currentNodeLocal;
    private final AbstractProgramNode nextNode;
    private final TextResource textResource;
    private final VariableLookupService variableLookupService;
    private final DialogCreator dialogCreator;
    private PositionNode posNode;
    /**
     * True means the step was abandoned before any script was sent.
     */
    private boolean myResult;

    WriteCodeForStepForward(ProgramRootNode programRootNode, ProgramExecutor executor,
                            AbstractProgramNode currentNodeLocal, AbstractProgramNode nextNode,
                            VariableLookupService variableLookupService,
                            TextResource textResource, DialogCreator dialogCreator) {
        this.programRootNode = programRootNode;
        this.executor = executor;
        this.currentNodeLocal = currentNodeLocal;
        this.nextNode = nextNode;
        this.variableLookupService = variableLookupService;
        this.textResource = textResource;
        this.dialogCreator = dialogCreator;
    }

    boolean is() {
        return myResult;
    }

    PositionNode getPosNode() {
        return posNode;
    }

    WriteCodeForStepForward invoke() {
        ScriptWriter writer = new ScriptWriter();
        writer.defineFunction("step_forward");
        // Without a lookup service the script gets no geometric-feature variable preamble.
        if (variableLookupService != null) {
            variableLookupService.generatePreambleScript(writer, programRootNode, GeomFeatureVariable.class, false, true);
        }

        // Handle current node
        if (currentNodeLocal instanceof PositionNode) {
            // On abandonment invoke returns before end and acceptScript, so the partly written
            // function is discarded.
            if (isPositionNode(writer)) return this;
        } else {
            // Any node other than a position node writes its full script code.
            currentNodeLocal.generateScriptCode(writer);
        }

        // Find the next label
        findLabelForNextProgramLineAndMoveRobotThere(writer);
        writer.end();
        executor.acceptScript(writer);
        // Also reached when there is no next node: the warning is shown, yet the script for the
        // current node is still submitted.
        myResult = false;
        return this;
    }

    private boolean isPositionNode(ScriptWriter writer) {
        posNode = (PositionNode) currentNodeLocal;
        // Only FIXED nodes go through the position check; RELATIVE nodes are always written, and
        // other position types write nothing for the current node.
        if (posNode.getPositionNodeType() == PositionNodeType.FIXED) {
            if (fixedPositionNode(writer)) return true;
        } else if (posNode.getPositionNodeType() == PositionNodeType.RELATIVE) {
            posNode.generatePreambleScript(writer);
            posNode.generateScriptCodeNoBlend(writer);
        }
        return false;
    }

    private void findLabelForNextProgramLineAndMoveRobotThere(ScriptWriter writer) {
        if (nextNode == null) {
            dialogCreator.showWarningMessageDialog(new WarningMessage(textResource.cannotStep(),
                    textResource.endOfProgram()), null);
        } else {
            // When the next node is the current node no label is written.
            if (nextNode != currentNodeLocal) {
                writer.writeProgramLabel(nextNode);
            }
        }

    }

    private boolean fixedPositionNode(ScriptWriter writer) {
        boolean foundAFromNodeThatIsHere;
        // The node's own position is matched with tolerance 0.05, while predecessors below need
        // the tighter 0.01.
        foundAFromNodeThatIsHere = posNode.getJointPositionVector().epsilonEquals(RobotState.getLatestRobotState().jointPosition, 0.05);
        Set<PositionNode> fromPositionNodes = posNode.getPreviousPositionNodes(PositionNode.class);
        for (PositionNode pn : fromPositionNodes) {
            if (Log.canLog(Log.Level.TRACE)) {
                Log.trace(new StringBuilder(" Checking ").append(pn.toString()).toString());
            }
            if (pn.getPositionNodeType() == PositionNodeType.FIXED) {
                if (pn.getJointPositionVector().epsilonEquals(RobotState.getLatestRobotState().jointPosition, 0.01)) {
                    foundAFromNodeThatIsHere = true;
                }
            }
        }

        // The move is written when the robot already stands at this node or at one of its fixed
        // predecessors.
        if (foundAFromNodeThatIsHere) {
            posNode.generatePreambleScript(writer);
            posNode.generateScriptCodeNoBlend(writer);
        } else {
            if (nextNode != null) {
                // Selecting the next node happens even though the robot did not move.
                nextNode.setSelected();
            }
            myResult = true;
            return true;
        }
        return false;
    }
}
