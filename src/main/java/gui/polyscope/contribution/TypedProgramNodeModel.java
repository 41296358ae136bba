/*
 * Wraps a TypedOptionsSection as a typed key-value store that tells an attached program node and a
 * weakly held callback about changes. Reads go straight to the wrapped section. Each typed setter
 * first removes the key's current value and reports it to the callback, then stores the new value,
 * then tells the target node its text changed. setObject skips the removal when an equal value is
 * already stored, and it reports the new value to the callback as added. The target and callback
 * are optional; without them the model acts as a plain dictionary, and clone carries neither over.
 */
package gui.polyscope.contribution;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PrimitiveDictionary;
import com.ur.polyscope.persistence.TypedDictionary;
import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramNodeRemoveProperty;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TypedProgramNodeModel implements Cloneable, TypedDictionary {

    /**
     * Backing store for every read and write. The one-argument constructor keeps the given section
     * itself, so whoever passed it in shares its contents with this model.
     */
    private final TypedOptionsSection dictionary;
    /**
     * Node whose textHasChanged is called after each write or removal; while it is null, no node
     * is told.
     */
    private AbstractProgramNode target;

    /**
     * Starts at the empty callback so notifications have a receiver before setCallback is called.
     * Being weak, it does not keep the callback alive; once the callback is collected, events are
     * silently dropped.
     */
    private WeakReference<Callback> callbackReference = new WeakReference<>(TypedDictionary.EMPTY_CALLBACK);

    public TypedProgramNodeModel() {
        this.dictionary = new TypedOptionsSection();
    }

    public TypedProgramNodeModel(TypedOptionsSection dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public TypedProgramNodeModel clone() {
        // The clone wraps a copy of the section but keeps no target and starts with the default
        // callback, so changes to the clone reach neither the original's node nor its callback.
        return new TypedProgramNodeModel(this.dictionary.copy());
    }

    public AbstractProgramNode getTarget() {
        return target;
    }

    public void setTarget(AbstractProgramNode target) {
        this.target = target;
    }

    public void setCallback(Callback callback) {
        // Replaces any earlier callback. The caller must keep its own strong reference, or the
        // callback may be collected and later events lost.
        this.callbackReference = new WeakReference<>(callback);
    }

    @Override
    public Boolean getBoolean(String key) {
        // One-argument getters pass null as the default, so a missing key yields null.
        return getBoolean(key, null);
    }

    @Override
    public Boolean getBoolean(String key, Boolean defaultValue) {
        return dictionary.getBoolean(key, defaultValue);
    }

    @Override
    public Integer getInteger(String key) {
        return getInteger(key, null);
    }

    @Override
    public Integer getInteger(String key, Integer defaultValue) {
        return dictionary.getInteger(key, defaultValue);
    }

    @Override
    public Long getLong(String key) {
        return getLong(key, null);
    }

    @Override
    public Long getLong(String key, Long defaultValue) {
        return dictionary.getLong(key, defaultValue);
    }

    @Override
    public Float getFloat(String key) {
        return getFloat(key, null);
    }

    @Override
    public Float getFloat(String key, Float defaultValue) {
        return dictionary.getFloat(key, defaultValue);
    }

    @Override
    public Double getDouble(String key) {
        return getDouble(key, null);
    }

    @Override
    public Double getDouble(String key, Double defaultValue) {
        return dictionary.getDouble(key, defaultValue);
    }

    @Override
    public String getString(String key) {
        // Unlike the other one-argument getters, this one does not fall back to null.
        return getString(key, "");
    }

    @Override
    public String getString(String key, String defaultValue) {
        return dictionary.getString(key, defaultValue);
    }

    @Override
    public boolean[] getBooleanArray(String key) {
        return dictionary.getBooleanArray(key, null);
    }

    @Override
    public boolean[] getBooleanArray(String key, boolean[] defaultValue) {
        return dictionary.getBooleanArray(key, defaultValue);
    }

    @Override
    public int[] getIntArray(String key) {
        return dictionary.getIntArray(key, null);
    }

    @Override
    public int[] getIntArray(String key, int[] defaultValue) {
        return dictionary.getIntArray(key, defaultValue);
    }

    @Override
    public long[] getLongArray(String key) {
        return dictionary.getLongArray(key, null);
    }

    @Override
    public long[] getLongArray(String key, long[] defaultValue) {
        return dictionary.getLongArray(key, defaultValue);
    }

    @Override
    public float[] getFloatArray(String key) {
        return dictionary.getFloatArray(key, null);
    }

    @Override
    public float[] getFloatArray(String key, float[] defaultValue) {
        return dictionary.getFloatArray(key, defaultValue);
    }

    @Override
    public double[] getDoubleArray(String key) {
        return dictionary.getDoubleArray(key, null);
    }

    @Override
    public double[] getDoubleArray(String key, double[] defaultValue) {
        return dictionary.getDoubleArray(key, defaultValue);
    }

    @Override
    public String[] getStringArray(String key) {
        return dictionary.getStringArray(key, null);
    }

    @Override
    public String[] getStringArray(String key, String[] defaultValue) {
        return dictionary.getStringArray(key, defaultValue);
    }

    @Override
    @ProgramNodeChange(UIThreadOnly = true)
    public void setBoolean(String key, Boolean value) {
        // Removing first lets the callback see the old value, and a null value therefore acts as a
        // removal. For example, setBoolean("x", null) while x holds true reports ("x", true) as
        // removed, leaves x unset and still notifies the target.
        removeAndNotify(key);
        if (value != null) {
            dictionary.setBoolean(key, value);
        }
        notityTargetTextChanged();
    }

    @Override
    @ProgramNodeChange(UIThreadOnly = true)
    public void setInteger(String key, Integer value) {
        removeAndNotify(key);
        if (value != null) {
            dictionary.setInteger(key, value);
        }
        notityTargetTextChanged();
    }

    @Override
    @ProgramNodeChange(UIThreadOnly = true)
    public void setLong(String key, Long value) {
        removeAndNotify(key);
        if (value != null) {
            dictionary.setLong(key, value);
        }
        notityTargetTextChanged();
    }

    @Override
    @ProgramNodeChange(UIThreadOnly = true)
    public void setFloat(String key, Float value) {
        removeAndNotify(key);
        if (value != null) {
            dictionary.setFloat(key, value);
        }
        notityTargetTextChanged();
    }

    @Override
    @ProgramNodeChange(UIThreadOnly = true)
    public void setDouble(String key, Double value) {
        removeAndNotify(key);
        if (value != null) {
            dictionary.setDouble(key, value);
        }
        notityTargetTextChanged();
    }

    @Override
    @ProgramNodeChange(UIThreadOnly = true)
    public void setString(String key, String value) {
        // There is no null guard here, unlike the boxed setters; a null value is handed to the
        // section as is.
        removeAndNotify(key);
        dictionary.setString(key, value);
        notityTargetTextChanged();
    }

    @Override
    @ProgramNodeChange(UIThreadOnly = true)
    public void setBooleanArray(String key, boolean[] value) {
        // Array setters follow the same remove, store and notify order as setString, with no null
        // guard.
        removeAndNotify(key);
        dictionary.setBooleanArray(key, value);
        notityTargetTextChanged();
    }

    @Override
    @ProgramNodeChange(UIThreadOnly = true)
    public void setIntArray(String key, int[] value) {
        removeAndNotify(key);
        dictionary.setIntArray(key, value);
        notityTargetTextChanged();
    }

    @Override
    @ProgramNodeChange(UIThreadOnly = true)
    public void setLongArray(String key, long[] value) {
        removeAndNotify(key);
        dictionary.setLongArray(key, value);
        notityTargetTextChanged();
    }

    @Override
    @ProgramNodeChange(UIThreadOnly = true)
    public void setFloatArray(String key, float[] value) {
        removeAndNotify(key);
        dictionary.setFloatArray(key, value);
        notityTargetTextChanged();
    }

    @Override
    @ProgramNodeChange(UIThreadOnly = true)
    public void setDoubleArray(String key, double[] value) {
        removeAndNotify(key);
        dictionary.setDoubleArray(key, value);
        notityTargetTextChanged();
    }

    @Override
    @ProgramNodeChange(UIThreadOnly = true)
    public void setStringArray(String key, String[] value) {
        removeAndNotify(key);
        dictionary.setStringArray(key, value);
        notityTargetTextChanged();
    }


    @Override
    public Iterator<Map.Entry<String, String>> getPrimitivesIterator() {
        return dictionary.getPrimitivesIterator();
    }

    @Override
    public Iterator<Map.Entry<String, Object>> getTypedIterator() {
        return dictionary.getTypedIterator();
    }

    @Override
    public void loadFromStringRepresentation(String s) {
        dictionary.loadFromStringRepresentation(s);
    }

    @Override
    public Set<String> getKeys()
     {
        return dictionary.getKeys();
     }

    @Override
    public boolean isSet(final String key){
        return dictionary.isSet(key);
    }

    public boolean remove(String key) {

        // Picks one of the two annotated removal methods by whether getObject finds a value for
        // the key. Both end in removeKey, so the only difference is the removed value type their
        // annotation declares.
        if(dictionary.getObject(key) == null ) {
            return removeString(key);
        } else {
            return removeObject(key);
        }
    }

    /**
     * Declares String as the removed value type; otherwise identical to removeObject.
     */
    @ProgramNodeRemoveProperty(UIThreadOnly = true, removedValueType = String.class)
    public boolean removeString(String key) {
        return removeKey(key);
    }

    private boolean removeKey(final String key) {
        // The target is notified even when nothing was removed. The result is whatever the
        // section's remove reports.
        final boolean removed = removeAndNotify(key);
        notityTargetTextChanged();
        return removed;
    }

    @ProgramNodeRemoveProperty(UIThreadOnly = true, removedValueType = Object.class)
    public boolean removeObject(String key) {
        return removeKey(key);
    }

    private boolean removeAndNotify(String key) {
        // The old value is read before removal so the callback receives it. The callback fires
        // even if the key was absent, with whatever getObject returned for it.
        Object value = dictionary.getObject(key);
        final boolean couldRemove = dictionary.remove(key);
        notifyValueRemoved(key, value);
        return couldRemove;
    }

    private void notifyValueRemoved(String key, Object value) {

        // get returns null once the weakly held callback has been collected.
        final Callback callback = callbackReference.get();
        if (callback != null ) {
            callback.onValueRemoved(key, value);
        }
    }

    private void notityTargetTextChanged() {
        if (target != null)
            target.textHasChanged();
    }

    public boolean equivalent(PrimitiveDictionary other) {
        // Only another TypedProgramNodeModel can match; any other PrimitiveDictionary gives false.
        // The two sections are compared, and target and callback are ignored.
        boolean same = other instanceof TypedProgramNodeModel;
        if (same) {
            TypedProgramNodeModel options = (TypedProgramNodeModel) other;
            same = dictionary.equivalent(options.dictionary);
        }
        return same;
    }

    @Override
    public <T> T get(final String key, final T defaultValue, final Class<T> clazz) {
        return dictionary.get(key, defaultValue, clazz);
    }

    @Override
    @Deprecated
    public Object getObject(final String key) {
        return dictionary.getObject(key);
    }

    @Override
    @ProgramNodeChange(UIThreadOnly = true)
    public void setObject(final String key, final Object value) {
        // If an equal value is already stored, the removal is skipped and no remove event fires.
        // Storing, the add event and the target notice still follow. For example, with "a" holding
        // 5, setObject("a", 5) reports only an add of 5.
        if (!isInModel(key, value)) {
            removeAndNotify(key);
        }
        // A null value stops here after any removal, so the target is not notified. For example,
        // with "a" holding 5, setObject("a", null) reports 5 removed and nothing else. With
        // nothing stored, setObject("a", null) fires no events at all.
        if (value == null) {
            return;
        }
        dictionary.setObject(key, value);
        notifyValueAdded(key, value);
        notityTargetTextChanged();
    }

    private boolean isInModel(final String key, final Object value) {
        final Object existingValue = dictionary.getObject(key);
        // Compares the stored value with the new one through EqualsUtil.equals.
        return EqualsUtil.equals(existingValue, value);
    }

    private void notifyValueAdded(final String key, final Object value) {
        // The callback is only weakly held and may already have been collected
        final Callback callback = callbackReference.get();
        if (callback != null) {
            callback.onValueAdded(key, value);
        }
    }
}
