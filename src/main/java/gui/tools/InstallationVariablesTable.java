/*
 * Shows installation variables as a read-only, two-column table of name and value, sorted by name,
 * with alternating row colors and single-row selection. EnableURDragScroll replaces the default
 * mouse motion handling with finger-drag scrolling. After that, a single click reports the
 * selected row's name and value to a SelectionListener, and a double click asks it to edit them.
 * updateRow writes a new value into every row whose name matches.
 */
package gui.tools;

import com.ur.swing.TableUtils;
import com.ur.swing.URFingerDragScrollMouseListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

public class InstallationVariablesTable extends JTable {
	
    /**
     * Built once when the class loads, so the headers use the language active at that moment, and
     * the text resource must be ready before the class is first used.
     */
    private static final String [] TABLE_HEADER_NAMES = new String [] {
	    LanguagePack.getTextResource().Variable(), LanguagePack.getTextResource().Value()
    };
    
    public static final String TABLE_NAME = "VariablesTable.table";
	
	/**
	 * Receives the name and value of a row: selected on a single click, requestEdit on two or more
	 * clicks.
	 */
	public interface SelectionListener {
		void selected(String title, String message);
		void requestEdit(String title, String message);
	}

	public InstallationVariablesTable() {
		super(new DefaultTableModel(new Object[][] {},
				TABLE_HEADER_NAMES) {

			// No cell can be edited in place; values change only through the model, for example
			// via updateRow.
			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return false;
			}

			@Override
			public Class<?> getColumnClass(int columnIndex) {
				return String.class;
			}

		});
		setName(TABLE_NAME);
		configureTable();
	}

	/**
	 * Selected rows keep the selection color; all other rows get the alternating color TableUtils
	 * gives for their view row index.
	 */
	@Override
	public Component prepareRenderer(TableCellRenderer tcr,
			int row, int column) {
		Component c = super.prepareRenderer(tcr, row, column);
		if(!isRowSelected(row))
			c.setBackground(TableUtils.getRowColor(row));
		return c;
	}

	private void configureTable() {
		// Configure general settings
		setRowSorter(new TableRowSorter<>(getModel()));
		// On an unsorted column this sets ascending order, so rows are listed by variable name
		// from the start.
		getRowSorter().toggleSortOrder(0);
		setShowHorizontalLines(false);
		setShowVerticalLines(false);
		setIntercellSpacing(new Dimension(0, 0));
		getTableHeader().setReorderingAllowed(false);
		getColumnModel().getColumn(0).setResizable(false);
		getColumnModel().getColumn(1).setResizable(false);
		getColumnModel().getColumn(1).setPreferredWidth(200);
		setRowHeight(22);
		Dimension dims = getTableHeader().getPreferredSize();
		dims.height = 24;			
		getTableHeader().setPreferredSize(dims);
		
		// Single row selection, with no lead column selection
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getColumnModel().setSelectionModel(new DefaultListSelectionModel() {

                @Override
                public int getLeadSelectionIndex() {
                    return -1;
                }
            });

		setPreferredScrollableViewportSize(getPreferredSize());
		setFillsViewportHeight(true);
		
	}
	
	/**
	 * Removes every mouse motion listener currently on this table, including Swing's
	 * drag-to-select handling, and then builds the drag-scroll listener for the given table.
	 * Autoscroll is turned off so that dragging past the edge does not scroll on its own. The
	 * listener reads the row from this table's selection but the values from table's model, so
	 * table is expected to be this table.
	 */
	public void EnableURDragScroll(JTable table, SelectionListener owner) {
		for(MouseMotionListener l : getMouseMotionListeners())
			removeMouseMotionListener(l);

		new VariablesTableMouseListener(table, owner);
        setAutoscrolls(false);

	}
	
	private class VariablesTableMouseListener extends URFingerDragScrollMouseListener {
		
		private final SelectionListener owner;
		private final JTable table;

		public VariablesTableMouseListener(JTable table, SelectionListener ownerOfTable) {
			super(table);
			this.table = table;
			this.owner = ownerOfTable;
		}
		
		@Override
		public void mouseClicked(MouseEvent e) {
			int row = 0;
			switch(e.getClickCount()) {
				case 0:
					break;
				case 1:
                    // A click acts only when a row is selected; a click that leaves the selection
                    // empty does nothing.
                    if (!InstallationVariablesTable.this.selectionModel.isSelectionEmpty()) {
                        row = getClickedRow();
                        owner.selected(getNameForRow(row), getValueForRow(row));
                    }
                    break;
				// Click counts of two or more are all treated as an edit request.
				default:
                    if (!InstallationVariablesTable.this.selectionModel.isSelectionEmpty()) {
                        row = getClickedRow();
                        owner.requestEdit(getNameForRow(row), getValueForRow(row));
                    }
                    break;
			}
		}
		
		private String getValueForRow(int row) {
			return (String) table.getModel().getValueAt(row, 1);
		}
		
		private String getNameForRow(int row){
			return (String) table.getModel().getValueAt(row, 0);
		}

		/**
		 * Uses the selected row, not the pointer position. The view index is mapped to the model
		 * index because the sorter may reorder rows. With single selection, the minimum index is
		 * the one selected row.
		 */
		private int getClickedRow() {
			int row = InstallationVariablesTable.this.getSelectionModel().getMinSelectionIndex();
			row = InstallationVariablesTable.this.convertRowIndexToModel(row);
			return row;
		}
	}

	/**
	 * Matches by name in column 0 and overwrites column 1. Every matching row is updated, and an
	 * unknown name changes nothing. The scan runs over the model, so sorting does not affect which
	 * rows match.
	 */
	public void updateRow(String title, String message) {
		// Find row associated with modified variable
		for (int i = 0; i < getModel().getRowCount(); i++){
    		String name = (String) getModel().getValueAt(i, 0);
    		if (name.equals(title)){
    			getModel().setValueAt(message, i, 1);
    		}
		}
	}

}
