/*
 * Renders combo-box list cells according to the type of each value. Pins, geometric features and
 * variables take their text and icon from dedicated rendering strategies. Waypoint nodes and other
 * non-null values show their toString. The two heading types get a bold header style, and the
 * string "--" becomes a separator line. One label instance is reused for every cell, so each call
 * clears the previous cell's state before filling it. Headings and separators return early, which
 * skips the width override and the selection colours applied to ordinary rows.
 */
package gui.tools.dialogs;

import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.renderers.contributed.ContributedHeading;
import com.ur.view.variables.core.Variable;

import gui.program.position.WaypointNode;
import gui.swing.renderers.FeatureRenderingStrategy;
import gui.swing.renderers.PinRenderingStrategy;
import gui.swing.renderers.VariableRenderingStrategy;
import gui.tools.ExpressionFunctionComboBoxContent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class ComboBoxRenderingStrategy extends DefaultComboBoxRenderer {
    /**
     * Preferred row width in pixels, applied only when doubleWidth is set; the row keeps its own
     * preferred height.
     */
    private static final int DOUBLE_WIDTH = 450;
    /**
     * Header colours and font size are read once from the UIManager look-and-feel defaults when
     * the class loads. UIManager.getInt yields 0 if the key is missing.
     */
    private static final Color HEADER_FOREGROUND = UIManager.getColor("DropDownHeaderForeground");
    private static final Color HEADER_BACKGROUND = UIManager.getColor("DropDownHeaderBackground");
    private static final int HEADER_FONT_SIZE = UIManager.getInt("DropDownHeaderFontSize");

    /**
     * A single separator component is returned for every "--" entry instead of this label.
     */
    private final JSeparator separator;

    private final PinRenderingStrategy pinRenderingStrategy;
    private final FeatureRenderingStrategy featureRenderingStrategy;
    private final VariableRenderingStrategy variableRenderingStrategy;
    private final boolean doubleWidth;

    public ComboBoxRenderingStrategy() {
        this(false);
    }

    /**
     * setOpaque(true) lets the per-cell background colours actually paint. The empty 1-pixel
     * border pads each row.
     */
    public ComboBoxRenderingStrategy(boolean doubleWidth, FeatureRenderingStrategy featureRenderingStrategy) {
        this.doubleWidth = doubleWidth;
        setOpaque(true);
        setBorder(new EmptyBorder(1, 1, 1, 1));
        separator = new JSeparator(SwingConstants.HORIZONTAL);
        pinRenderingStrategy = new PinRenderingStrategy();
        this.featureRenderingStrategy = featureRenderingStrategy;
        variableRenderingStrategy = new VariableRenderingStrategy();
    }

    public ComboBoxRenderingStrategy(boolean doubleWidth) {
        this(doubleWidth, new FeatureRenderingStrategy());
    }


    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // This label is shared across cells, so without clearing here a plain string row drawn
        // after a pin would keep the pin's icon.
        setIcon(null);
        setText("");
        // Checks run in order and the first matching type wins; a null value matches none of them
        // and leaves an empty row.
        if (value instanceof Pin || value instanceof PinReference) {
            setText(pinRenderingStrategy.getText(value));
            setIcon(pinRenderingStrategy.getIcon(value));
        } else if (value instanceof WaypointNode) {
            setText(value.toString());
        } else if (value instanceof GeomFeature) {
            setText(featureRenderingStrategy.getText(value));
            setIcon(featureRenderingStrategy.getIcon(value));
        } else if (value instanceof Variable) {
            setText(variableRenderingStrategy.getText(value));
            setIcon(variableRenderingStrategy.getIcon(value));
        } else if (value instanceof ExpressionFunctionComboBoxContent.UrCapHeading) {
            ExpressionFunctionComboBoxContent.UrCapHeading urCapHeading = (ExpressionFunctionComboBoxContent.UrCapHeading) value;
            renderUrCapTitle(list, urCapHeading);
            return this;
        } else if (value instanceof ContributedHeading) {
            ContributedHeading heading = (ContributedHeading) value;
            renderHeadingTitle(list, heading);
            return this;
        } else if (value instanceof String && "--".equals(value)) {
            return separator;
        } else if (value != null) {
            setText(value.toString());
        }
        // The width is overridden after the text is set, so only the height comes from the label's
        // computed preferred size.
        if (doubleWidth) {
            setPreferredSize(new Dimension(DOUBLE_WIDTH, this.getPreferredSize().height));
        }

        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        // The font is reset on every ordinary row because the header methods change the font on
        // this shared label. Without the reset, a row drawn after a heading would inherit the bold
        // header font.
        setFont(list.getFont());
        return this;
    }

    private void renderUrCapTitle(JList list, ExpressionFunctionComboBoxContent.UrCapHeading urCapHeading) {
        setFont(new Font(list.getFont().getFontName(), Font.BOLD, HEADER_FONT_SIZE));
        // For example, title "Tools" and vendor "Acme" display as "Tools - Acme".
        setText(urCapHeading.getTitle() + " - " + urCapHeading.getVendor());
        setBackground(HEADER_BACKGROUND);
        setForeground(HEADER_FOREGROUND);
    }

    private void renderHeadingTitle(JList list, ContributedHeading contributedHeading) {
        setFont(new Font(list.getFont().getFontName(), Font.BOLD, HEADER_FONT_SIZE));
        setText(contributedHeading.getDisplayName());
        setBackground(HEADER_BACKGROUND);
        setForeground(HEADER_FOREGROUND);
    }
}
