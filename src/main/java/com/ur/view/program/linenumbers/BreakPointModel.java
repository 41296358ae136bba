/*
 * Breakpoint operations addressed by line number. The nested Template is a fallback
 * implementation: it reports no breakpoints, refuses to set any and ignores set calls.
 */
package com.ur.view.program.linenumbers;

import java.awt.Image;
import java.awt.image.BufferedImage;

public interface BreakPointModel {
    public boolean hasBreakpoint(int lineNumber);

    public void setBreakpoint(int lineNumber, boolean value);

    public boolean canSetBreakPoint(int lineNumber);

    public Image getBreakPointImage(int lineNumber);

    public static class Template implements BreakPointModel {
            public boolean hasBreakpoint(int lineNumber) {
                return false;
            }

            public void setBreakpoint(int lineNumber, boolean value) {
            }

            public boolean canSetBreakPoint(int lineNumber) {
                return false;
            }

            public Image getBreakPointImage(int lineNumber) {
                // A new 20x20 image is made on each call; TYPE_INT_RGB pixels start at zero, so it
                // is black.
                return new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
            }
    }
}
