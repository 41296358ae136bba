package com.ur.swing;

import java.awt.Font;

/** Gives the fonts of the screens, relative to the default font of the look and feel. */
public interface URFontFactory {

    enum Style {
        DEFAULT(Font.PLAIN), BOLD(Font.BOLD);

        private final int awtStyle;

        Style(int awtStyle) {
            this.awtStyle = awtStyle;
        }

        public int getAwtStyle() {
            return awtStyle;
        }
    }

    enum Size {
        TINY(-4), DEFAULT(0), MEDIUM(2), LARGE(4), HUGE(8), MAIN_HEADING_SIZE(10);

        private final int delta;

        Size(int delta) {
            this.delta = delta;
        }

        public int getDelta() {
            return delta;
        }
    }

    Font getDefaultFont();

    Font getRelativeFont(Style style);

    Font getRelativeFont(Size size);

    Font getRelativeFont(Style style, Size size);
}
