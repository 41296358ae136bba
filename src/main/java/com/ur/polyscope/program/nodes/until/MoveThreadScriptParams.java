package com.ur.polyscope.program.nodes.until;

// The move thread of a Direction node that an Until condition stops: its handle and run condition.
public class MoveThreadScriptParams {
    public final String threadHandle;
    public final String moveThreadCondition;

    public MoveThreadScriptParams(String threadHandle, String moveThreadCondition) {
        this.threadHandle = threadHandle;
        this.moveThreadCondition = moveThreadCondition;
    }
}

