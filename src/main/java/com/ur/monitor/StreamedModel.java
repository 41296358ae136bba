/*
 * Marks a model that the program receives as a stream of values (through a ModelSource).
 */
package com.ur.monitor;

public interface StreamedModel {
}
