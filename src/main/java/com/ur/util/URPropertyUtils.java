/*
 * The service under which the program's property helpers are bound.
 */
package com.ur.util;

public interface URPropertyUtils {
}
