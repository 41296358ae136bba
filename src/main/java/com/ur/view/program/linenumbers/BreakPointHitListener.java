/*
 * Callback that receives the label id reported when a breakpoint is hit.
 */
package com.ur.view.program.linenumbers;

public interface BreakPointHitListener {
    public void breakPointHit(int labelId);
}
