/*
 * Puts a VariablesTable in a scroll pane and sets it up for a three- or four-column layout:
 * renderers, which column is unsortable, the initial sort and a 29-pixel row height.
 * addColumnCollapseButton adds a corner button that hides and restores the last column. The first
 * press records every column width into columnSizes. Collapsing gives the hidden column's width to
 * its left neighbour, and expanding appends the column again and restores the recorded widths.
 * Each toggle runs later on the event thread, then resets the row height and swaps the icon.
 */
package com.ur.view.gui.tables;

import com.ur.resources.ButtonImageResource;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.g5.G5LookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXButton;

public final class VariablesTablePanel extends JPanel {

    private static final Icon collapseIcon = ButtonImageResource.CollapseTable();
    private static final Icon expandIcon = ButtonImageResource.ExpandTable();

    private final VariablesTable variablesTable;

    private TableColumn descriptionColumn;
    private JXButton columnControlButton;
    /**
     * Column widths are recorded on the first press with all columns showing, and are never
     * refreshed afterwards.
     */
    private int[] columnSizes;
    private boolean collapsed;
    private boolean firstPress = true;
    private JScrollPane scrollPane;

    private VariablesTablePanel(VariablesTable variablesTable, int numberOfColumns) {
        this.variablesTable = variablesTable;

        setLayout(new BorderLayout());
        configureTable(numberOfColumns);
        add(configureScrollPane(), BorderLayout.CENTER);
    }

    public static VariablesTablePanel createTableWithThreeColumns(VariablesTable variablesTable){
        return new VariablesTablePanel(variablesTable, 3);
    }

    public static VariablesTablePanel createTableWithFourColumns(VariablesTable variablesTable){
        return new VariablesTablePanel(variablesTable, 4);
    }

    private void configureTable(int numberOfColumns){
        // The instance is not stored, so any effect it has comes from what its constructor does
        // with the table.
        new URFingerDragScrollMouseListener(variablesTable);
        variablesTable.getTableHeader().setDefaultRenderer(new VariablesTableHeaderRenderer(numberOfColumns));
        variablesTable.setRendererOnColumn(0,new VariablesTableCellRenderer());
        variablesTable.setRendererOnColumn(1,new VariablesTableCellRenderer());
        if(numberOfColumns == 3){
            // With three columns, the wrapped description in column 2 cannot be sorted, and rows
            // start sorted ascending by name in column 0.
            variablesTable.setSortOnColumn(2, false);
            variablesTable.setRendererOnColumn(2,new WrapTextColumnRenderer());
            variablesTable.initSort(0);
        }else if (numberOfColumns == 4){
            // With four columns, the text column moves to index 3 and the initial ascending sort
            // is on column 1, matching the header renderer's rule of no arrow on column 0.
            variablesTable.setSortOnColumn(3, false);
            variablesTable.setRendererOnColumn(2,new VariablesTableCellRenderer());
            variablesTable.setRendererOnColumn(3, new WrapTextColumnRenderer());
            variablesTable.initSort(1);
        }
        variablesTable.setFillsViewportHeight(false);
        // The wrap renderer may later change individual row heights; this is only the starting
        // height.
        variablesTable.setRowHeight(29);
    }

    private JScrollPane configureScrollPane(){
        scrollPane = new JScrollPane(variablesTable);
        scrollPane.getViewport().setBackground(G5LookAndFeel.DEFAULT_BACKGROUND);
        scrollPane.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
        scrollPane.getVerticalScrollBar().setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.LIGHT_GRAY));
        return scrollPane;
    }

    public void addMouseListenerToScrollPane(MouseListener listener){
        scrollPane.addMouseListener(listener);
    }

    public void addColumnCollapseButton() {
        collapsed = false;
        // Whatever column is last when this runs is taken as the description column, so the
        // table's columns must exist before the call.
        descriptionColumn = variablesTable.getColumn(variablesTable.getColumnCount() - 1);
        initControlButton();
        columnControlButton.addActionListener(e -> columnControlClicked());
        // The button replaces JXTable's column control and becomes visible in the scroll pane
        // corner.
        variablesTable.setColumnControl(columnControlButton);
        variablesTable.setColumnControlVisible(true);
    }

    void columnControlClicked() {
        if(firstPress) {
            // This must run before the first collapse, because setCollapsedSizes and
            // setExpandedColumnSizes read columnSizes.
            collectColumnSizes();
            firstPress = false;
        }

        // Deferring the change lets the button's action event finish before the table's columns
        // are changed.
        SwingUtilities.invokeLater(() -> {
            if (collapsed) {
                expandColumns();
            } else {
                collapseColumns();
            }
            // Resetting every row to 29 pixels drops heights that were set for the old column
            // width; the wrap renderer then adjusts them again at the new width.
            variablesTable.setRowHeight(29);
            updateCollapseIcon();
        });
    }

    private void collectColumnSizes() {
        int columnCount = variablesTable.getColumnCount();
        columnSizes = new int[columnCount];
        for (int i = 0; i < columnCount; i++) {
            columnSizes[i] = variablesTable.getColumn(i).getWidth();
        }
    }

    private void expandColumns() {
        // addColumn appends the column at the view's end, so the last view index is where it
        // lands.
        variablesTable.addColumn(descriptionColumn);
        int columnIndex = variablesTable.getColumnCount() - 1;
        variablesTable.setSortOnColumn(columnIndex, false);
        variablesTable.setRendererOnColumn(columnIndex, new WrapTextColumnRenderer());
        // Restoring the recorded widths also resets the maximum width of the column that was
        // widened on collapse.
        setExpandedColumnSizes();

        variablesTable.repaint();
        variablesTable.revalidate();

        collapsed = false;
    }

    private void collapseColumns() {
        // Widths are set while the column is still showing, so lastColumn and secondToLastColumn
        // still count it.
        setCollapsedSizes();
        variablesTable.removeColumn(descriptionColumn);
        variablesTable.repaint();
        variablesTable.revalidate();

        collapsed = true;
    }

    private void setExpandedColumnSizes() {
        for (int i = 0; i < columnSizes.length; i++) {
            variablesTable.setColumnWidth(i, columnSizes[i]);
        }
    }

    private void setCollapsedSizes() {
        int lastColumn = variablesTable.getColumnCount() - 1;
        int secondToLastColumn = lastColumn - 1;
        variablesTable.setColumnWidth(lastColumn, 0);
        // For example, with recorded widths 150, 200 and 300, column 2 gets width 0 and column 1
        // gets 500 before column 2 is removed.
        variablesTable.setColumnWidth(secondToLastColumn, columnSizes[secondToLastColumn] + columnSizes[lastColumn]);
    }

    private void updateCollapseIcon() {
        if (collapsed) {
            columnControlButton.setIcon(expandIcon);
            // When collapsed, the button shows the expand icon with a full border; when expanded,
            // it shows the collapse icon with no left edge.
            columnControlButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.LIGHT_GRAY));
        } else {
            columnControlButton.setIcon(collapseIcon);
            columnControlButton.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, Color.LIGHT_GRAY));
        }
    }

    private void initControlButton() {
        columnControlButton = new JXButton();
        // collapsed is false at this point, so the button starts with the collapse icon.
        updateCollapseIcon();
        columnControlButton.setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
        columnControlButton.setFocusable(false);
        columnControlButton.setFocusPainted(false);
    }

}
