/*
 * Base panel for variable table cell renderers, giving each cell a left outline, padding, default
 * background and font, plus a shared rule for row colours.
 */
package com.ur.view.gui.tables;

import com.ur.swing.g5.G5LookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public abstract class AbstractVariablesTableRenderer extends JPanel implements TableCellRenderer {

  protected static final Color tableOutline = G5LookAndFeel.DISABLED_BACKGROUND;
  protected static final Color tableHeader = G5LookAndFeel.BETWEEN_CARD_COLOR;
  private static final Color backgroundColor = G5LookAndFeel.DEFAULT_BACKGROUND;
  private static final Color tableHighlight = new Color(240, 240, 240);
  private static final Color tableSelected = G5LookAndFeel.UNIVERSAL_ROBOTS_BLUE;

  protected static final Font headerFont = new Font("DejaVu", Font.BOLD, 16);
  protected static final Font cellFont = new Font("DejaVu", Font.PLAIN, 16);

  protected AbstractVariablesTableRenderer() {
    // One-pixel line on the left only; the inner empty border pads 5 top, 6 left, 5 bottom and 5
    // right.
    Border matteBorder = BorderFactory.createMatteBorder(0, 1, 0, 0, tableOutline);
    setBorder(new CompoundBorder(matteBorder, new EmptyBorder(5, 6, 5, 5)));
    setBackground(backgroundColor);
    setFont(cellFont);
    setLayout(new BorderLayout());
  }

  public Color determineColourOfCell(JTable table, int row) {
    Color color;
    if (table.isRowSelected(row)) {
      color = tableSelected;
    } else {
      // Selection wins over striping; otherwise even rows use the default background and odd rows
      // light grey, so unselected row 3 gets the 240,240,240 highlight.
      color = (row % 2 == 0) ? backgroundColor : tableHighlight;
    }
    return color;
  }
}
