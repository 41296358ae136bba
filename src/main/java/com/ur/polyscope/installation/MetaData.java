/*
 * A piece of data that an installation carries beside its components (file location, versions);
 * an installation keeps one of each type.
 */
package com.ur.polyscope.installation;

public interface MetaData {

    Class<?> getType();
}
