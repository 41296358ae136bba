/*
 * Groups buttons so that only one is selected, and keys each button by an enum constant so that
 * callers can select or look up a button by its constant.
 */
package com.ur.swing;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/** A button group whose buttons each stand for a constant of an enum. */
public class EnumButtonGroup<E extends Enum<E>> extends ButtonGroup {

    private final Map<E, AbstractButton> buttons;

    public EnumButtonGroup(Class<E> enumType) {
        buttons = new EnumMap<E, AbstractButton>(enumType);
    }

    public void add(E value, AbstractButton button) {
        // A second button for the same constant replaces the map entry, but the first stays in the
        // group.
        buttons.put(value, button);
        add(button);
    }

    public AbstractButton get(E value) {
        return buttons.get(value);
    }

    public boolean hasReference(E value) {
        return buttons.containsKey(value);
    }

    public void select(E value) {
        AbstractButton button = buttons.get(value);
        // A constant with no button leaves the selection as it is.
        if (button != null) {
            setSelected(button.getModel(), true);
        }
    }
}
