/*
 * Base for card panels that show one program node of a fixed type. enter() rejects null or wrongly
 * typed data, passes the data to the card panel, then has the subclass refresh through
 * updateCard(); getNode() reads it back as the typed node.
 */
package com.ur.view.program;

import com.ur.lang.Defense;
import com.ur.polyscope.program.commandview.UpdateCard;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;

public abstract class CommandPanel<T> extends CardPanel implements UpdateCard {

    private final Class<T> nodeType;
    /**
     * Stays null when the one-argument constructor is used.
     */
    private ViewContext viewContext;
    protected CommandPanel(Class<T> nodeType) {
        this.nodeType = nodeType;
    }

    protected CommandPanel(Class<T> nodeType, ViewContext viewContext) {
        this.nodeType = nodeType;
        this.viewContext = viewContext;
    }

    public void enter(Object data) {
        Defense.notNull(data, getClass().getName() + " entered with: null");
        Defense.isInstanceOf(data, nodeType, "Invalid type, expected " + nodeType + ", but was " + data.getClass());
        super.enter(data);
        updateCard();
    }

    @SuppressWarnings("unchecked")
    public T getNode() {
        // The unchecked cast relies on enter() having checked the data against nodeType.
        return (T) getDataObject();
    }

    public void updateCard(Object data) {
        updateCard();
    }

    protected ViewContext getViewContext() {
        return viewContext;
    }

    protected abstract void updateCard();
}
