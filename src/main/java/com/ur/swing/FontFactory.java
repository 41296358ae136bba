/*
 * Derives every font from one plain 14-point Dialog font, applying the requested style and adding
 * the size's delta to the point size.
 */
package com.ur.swing;

import java.awt.Font;

/** The program's font factory: sizes and styles derived from one default font. */
public class FontFactory implements URFontFactory {

    private static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 14);

    @Override
    public Font getDefaultFont() {
        return DEFAULT_FONT;
    }

    @Override
    public Font getRelativeFont(Style style) {
        return getRelativeFont(style, Size.DEFAULT);
    }

    @Override
    public Font getRelativeFont(Size size) {
        return getRelativeFont(Style.DEFAULT, size);
    }

    @Override
    public Font getRelativeFont(Style style, Size size) {
        // For example, a size with a delta of 4 gives an 18-point font in the requested style.
        return DEFAULT_FONT.deriveFont(style.getAwtStyle(), (float) (DEFAULT_FONT.getSize() + size.getDelta()));
    }
}
