/*
 * Widens the popup of a combo box to the width its entries need, so that long entries (such as
 * the Euromap 67 signal names) are shown whole while the combo box itself keeps its size.
 */
package gui.tools;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

public class BoundsPopupMenuListener implements PopupMenuListener {

    /** Adds the listener to the combo box when enabled, and takes it away when not. */
    public static void enableOnComboBox(JComboBox comboBox, boolean enabled) {
        for (PopupMenuListener each : comboBox.getPopupMenuListeners()) {
            if (each instanceof BoundsPopupMenuListener) {
                comboBox.removePopupMenuListener(each);
            }
        }
        if (enabled) {
            comboBox.addPopupMenuListener(new BoundsPopupMenuListener());
        }
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
        final JComboBox comboBox = (JComboBox) event.getSource();
        SwingUtilities.invokeLater(() -> widen(comboBox));
    }

    private static void widen(JComboBox comboBox) {
        Object child = comboBox.getAccessibleContext().getAccessibleChild(0);
        if (!(child instanceof BasicComboPopup)) {
            return;
        }
        BasicComboPopup popup = (BasicComboPopup) child;
        JList list = popup.getList();
        JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, list);
        if (scrollPane == null) {
            return;
        }
        int width = list.getPreferredSize().width + scrollPane.getVerticalScrollBar().getPreferredSize().width + 4;
        if (width > comboBox.getWidth()) {
            Dimension size = scrollPane.getPreferredSize();
            scrollPane.setPreferredSize(new Dimension(width, size.height));
            scrollPane.setMaximumSize(new Dimension(width, size.height));
            popup.pack();
        }
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent event) {
    }
}
