/*
 * Describes what a line-number display needs from the program view: how many lines are visible,
 * where a line starts on screen, and how many lines are hidden at a line.
 */
package com.ur.view.program.linenumbers;

import java.awt.Rectangle;

public interface LineNumberModel {
    int getVisibleNumLines();

    Rectangle getLineStart(int line);

    int getNumOfCollapsedLinesAtLine(int line);

    /**
     * A neutral base that reports no lines, an empty rectangle at the origin and no hidden lines,
     * so subclasses override only what they need.
     */
    class  Template implements LineNumberModel {

        @Override
        public int getVisibleNumLines() {
            return 0;
        }

        @Override
        public Rectangle getLineStart(int line) {
            return new Rectangle(0,0);
        }

        @Override
        public int getNumOfCollapsedLinesAtLine(int line) {
            return 0;
        }
    }
}
