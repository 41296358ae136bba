/*
 * Lets an implementer supply the ConversionStrategy for one AbstractProgramNode subtype through a
 * single accessor.
 */
package com.ur.view.program;

import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

public interface RegisterProgramNodeConversionStrategy {
   public ConversionStrategy<? extends AbstractProgramNode> getConversionStrategy();
}
