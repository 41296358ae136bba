/*
 * Extends Metal, and once Metal has filled its defaults table, overrides the fonts of a fixed list
 * of component types with the font factory's default font. It also overrides the panel background,
 * the inactive text field background and the about pane size. The colours are public constants for
 * other components to paint with; CardBorder takes its header and outline colours from here.
 */
package com.ur.swing.g5;

import com.ur.swing.URFontFactory;

import java.awt.Color;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/** The look and feel of the screens: Metal with the program's colours and fonts. */
public class G5LookAndFeel extends MetalLookAndFeel {

    public static final Color UNIVERSAL_ROBOTS_BLUE = new Color(0, 156, 222);
    public static final Color UNIVERSAL_ROBOTS_DARK_BLUE = new Color(0, 82, 136);
    public static final Color DEFAULT_BACKGROUND = new Color(238, 238, 238);
    public static final Color BETWEEN_CARD_COLOR = new Color(204, 204, 204);
    public static final Color SELECTED_HEADER_BACKGROUND = new Color(218, 232, 245);
    public static final Color DISABLED_BACKGROUND = new Color(224, 224, 224);
    public static final Color INCOMPLETE_BACKGROUND_COLOR = new Color(255, 255, 160);
    public static final Color UNDEFINED_WARNING_COLOR = new Color(255, 200, 0);

    /**
     * Read only while the defaults table is built, so it must be set by the time the look and feel
     * is installed.
     */
    private final URFontFactory fontFactory;

    public G5LookAndFeel(URFontFactory fontFactory) {
        this.fontFactory = fontFactory;
    }

    @Override
    public String getName() {
        return "G5";
    }

    @Override
    public String getID() {
        return "G5";
    }

    @Override
    protected void initComponentDefaults(UIDefaults table) {
        // Metal's defaults go in first so that the puts below replace its values rather than being
        // replaced by them.
        super.initComponentDefaults(table);
        // Wrapping the font as a UIResource marks it as a default, so Swing swaps it out on a
        // look-and-feel change while fonts set directly on a component stay.
        FontUIResource font = new FontUIResource(fontFactory.getDefaultFont());
        for (String each : new String[] {"Button", "CheckBox", "ComboBox", "Label", "List", "RadioButton", "TabbedPane",
                "TextField", "TextArea", "ToggleButton", "Tree", "Table", "TableHeader", "Menu", "MenuItem", "ToolTip"}) {
            // Forms keys such as "Button.font", and every listed type gets the same font instance.
            table.put(each + ".font", font);
        }
        table.put("Panel.background", new ColorUIResource(DEFAULT_BACKGROUND));
        table.put("TextField.inactiveBackground", new ColorUIResource(DISABLED_BACKGROUND));
        table.put("AboutPane.dimensions", new DimensionUIResource(420, 300));
    }
}
