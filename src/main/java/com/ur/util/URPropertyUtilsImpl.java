/*
 * The bound URPropertyUtils.
 */
package com.ur.util;

public class URPropertyUtilsImpl implements URPropertyUtils {
}
