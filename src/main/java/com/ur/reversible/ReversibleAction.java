/*
 * What the undo/redo service tells its listeners: a change was consumed (a new one, or one made by
 * an undo or redo), or an undo or redo is about to run or has run.
 */
package com.ur.reversible;

public enum ReversibleAction {
    ConsumeNew,
    Consume,
    PreUndo,
    PostUndo,
    PreRedo,
    PostRedo
}
