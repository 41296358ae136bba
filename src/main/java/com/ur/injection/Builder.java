/*
 * Hands out the services that the ServicesBinders bound: single services by type, and the set of
 * contributions to an extension point (empty when nothing contributes).
 */
package com.ur.injection;

import java.util.Set;

public interface Builder {

    <T> T get(Class<T> type);

    <T> Set<T> getExtensions(Class<T> extensionPoint);
}
