/*
 * Static helpers that fill a Swing DefaultListModel from an array.
 */
package gui.tools.dialogs;

import javax.swing.DefaultListModel;

public class ListUtils {

    /**
     * Clears the model, then appends the elements in array order; a null array throws
     * NullPointerException after the model has already been emptied.
     */
    public static void replaceElements(DefaultListModel listModel, Object[] elements) {
        removeAll(listModel);
        addAll(listModel, elements);
    }

    public static void removeAll(DefaultListModel listModel) {
        listModel.removeAllElements();
    }
    public static void addAll(DefaultListModel listModel, Object[] elements) {
        for (Object each : elements) {
            listModel.addElement(each);
        }
    }
}
