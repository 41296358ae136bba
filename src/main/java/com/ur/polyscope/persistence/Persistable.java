package com.ur.polyscope.persistence;

/**
 * A part that takes its settings from options read out of an old file.
 */
public interface Persistable {

    void readFrom(Options options);
}
