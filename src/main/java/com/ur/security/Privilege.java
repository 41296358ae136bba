/*
 * A privilege of the user at some level; listeners hear each change of level.
 */
package com.ur.security;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a level in a volatile field. Listeners are called synchronously on the setter's thread
 * after the new level is stored, so a listener's getLevel sees the new level.
 */
public class Privilege<L> {

    private final List<PrivilegeLevelChangeListener<L>> listeners = new CopyOnWriteArrayList<PrivilegeLevelChangeListener<L>>();
    private volatile L level;

    public Privilege(L level) {
        this.level = level;
    }

    public L getLevel() {
        return level;
    }

    public void setLevel(L newLevel) {
        L oldLevel = level;
        level = newLevel;
        // Compares by identity, so equal but distinct level objects still count as a change.
        if (oldLevel != newLevel) {
            for (PrivilegeLevelChangeListener<L> each : listeners) {
                each.levelChanged(oldLevel, newLevel);
            }
        }
    }

    public void addLevelChangeListener(PrivilegeLevelChangeListener<L> listener) {
        listeners.add(listener);
    }
}
