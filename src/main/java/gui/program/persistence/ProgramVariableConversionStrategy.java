/*
 * Persists ProgramVariable entries under the class alias "ProgramVariable". The abstract base does
 * the conversion, and this class supplies only the creation of a named variable through the entity
 * factory.
 */
package gui.program.persistence;

import com.ur.view.variables.core.ProgramVariable;

import gui.program.EntityFactory;

import java.util.Collections;
import java.util.Map;

public class ProgramVariableConversionStrategy extends AbstractProgramVariableConversionStrategy<ProgramVariable> {

  public ProgramVariableConversionStrategy(EntityFactory entityFactory) {
    super(ProgramVariable.class, entityFactory);
  }

  @Override
  protected ProgramVariable createVariable(String name) {
    return entityFactory.createVariable(name);
  }

  @Override
  public Map<String, Class<? extends ProgramVariable>> getClassAliases(boolean forMarshalling) {
    return Collections.singletonMap("ProgramVariable", ProgramVariable.class);
  }
}
