/*
 * Declares factory methods that each return a Swing Action for editing a program's nodes or tree
 * view: reordering, undo and redo, clipboard, delete and suppress.
 */
package com.ur.view.actions;

import javax.swing.Action;

/**
 * Interface for creating edit actions that work on a program.
 *
 */
public interface EditProgramActionFactory {

    Action createMoveNodeUpAction();
    Action createMoveNodeDownAction();
    Action createUndoProgramAction();
    Action createRedoProgramAction();
    Action createCopyProgramNodeAction();
    Action createCutProgramNodeAction();
    Action createPasteProgramNodeAction();
    Action createDeleteProgramNodeAction();
    Action createSuppressProgramNodeAction();
    
    Action createExpandTreeViewAction();
}
