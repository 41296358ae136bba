/*
 * Writes a program component to the attributes of the program's root element and reads it back.
 */
package com.ur.polyscope.viewfacade.program.persistence;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.program.ProgramRootNode;

public interface MetaComponentConversionStrategy {

    void writeToAttributes(ProgramRootNode node, PersistWriter writer);

    ProgramComponent readFromAttributes(PersistReader reader);
}
