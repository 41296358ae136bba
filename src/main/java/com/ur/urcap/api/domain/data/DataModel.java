/*
 * Key-value store in which a contributed node or component keeps its settings; the part of its
 * contract this program calls.
 */
package com.ur.urcap.api.domain.data;

public interface DataModel {

    void set(String key, double value);

    double get(String key, double defaultValue);

    boolean isSet(String key);
}
