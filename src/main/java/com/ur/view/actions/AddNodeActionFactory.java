/*
 * Declares factory methods that each return a Swing Action for adding one kind of program node.
 * Its comments group the methods into program, command and utility nodes. The interface fixes only
 * the return type, and each implementation decides what every Action does when it is performed.
 */
package com.ur.view.actions;

import com.ur.view.polyscope.module.programs.ProgramModule;

import javax.swing.Action;

/**
 * Used for creating actions for creating program nodes.
 *
 */
public interface AddNodeActionFactory {

    //start of program nodes
    
    Action createAddLoopNodeAction();
    
    Action createAddSubProgramNodeAction();
    
    Action createAddAssignmentNodeAction();
    
    Action createAddIfNodeAction();
    
    Action createAddScriptNodeAction();
    
    Action createAddEventNodeAction();
    
    Action createAddThreadNodeAction();
    
    Action createAddSwitchNodeAction();
    
    Action createAddPalletNodeAction();
    
    
    //start of command nodes...
    
    Action createAddSeekNodeAction();
    
    Action createAddForceNodeAction();
    
    Action createAddMoveNodeAction();
    
    Action createAddWaypointNodeAction();
    
    Action createAddCircleMoveNodeAction();
    
    Action createAddWaitNodeAction();
    
    Action createAddSetNodeAction();
    
    Action createAddPopupNodeAction();

    Action createAddHaltNodeAction();

    
    //start of utility nodes...
    
    
    Action createAddCommentNodeAction();
    
    Action createAddFolderNodeAction();
    
    Action createAddTimerNodeAction();

    Action createAddMoveDirectionNodeAction();
    
    
    /**
     * Unlike the fixed node kinds above, this method takes the node factory as an argument, so one
     * method serves any number of node kinds supplied as
     * ProgramModule.ContributableProgramNodeFactory instances.
     */
    Action createAddContributedProgramNodeFactoryAction(ProgramModule.ContributableProgramNodeFactory factory);
}
