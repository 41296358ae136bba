/*
 * Stores an installation component (or a part of one) in installation files; the installation file
 * strategy asks each of them in turn.
 */
package com.ur.polyscope.installation;

import com.ur.polyscope.persistence.ConversionStrategy;

public interface InstallationComponentConversionStrategy<T> extends ConversionStrategy<T> {
}
