/*
 * Base for persisting program variables. marshal writes the name, the prefers-persistent flag, an
 * optional description and the favourite flag as attributes, then the init expression as a child
 * element. unmarshal reads these back into a variable that the subclass builds from the name in
 * createVariable.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.view.variables.core.ProgramVariable;

import gui.program.EntityFactory;

public abstract class AbstractProgramVariableConversionStrategy<T extends ProgramVariable> extends ConversionStrategyTemplate<T> {
  public static final String NAME_ATTRIBUTE = "name";

  // older name attribute, still accepted when reading
  public static final String OLD_PROGRAM_VARIABLE_NAME_ATTRIBUTE = "variableName";

  public static final String PREFERS_PERSISTENT_VALUE_ATTRIBUTE="prefersPersistentValue";
  private static final String INIT_EXPRESSION_ATTRIBUTE = "initializeExpression";
  public static final String DESCRIPTION = "description";
  public static final String IS_FAVOURITE = "favourite";

  /**
   * Kept for subclasses; this class itself does not use it.
   */
  final EntityFactory entityFactory;

  public AbstractProgramVariableConversionStrategy(Class<T> supportedType, EntityFactory entityFactory) {
    super(supportedType);

    this.entityFactory = entityFactory;
  }

  @Override
  public boolean canUnmarshalFrom(PersistReader reader) {
    // all program variables have name and prefers persistent value
    if (reader.getStringAttribute(NAME_ATTRIBUTE) == null && reader.getStringAttribute(OLD_PROGRAM_VARIABLE_NAME_ATTRIBUTE) == null) {
      return false;
    }
    // Example: an element with variableName and prefersPersistentValue is accepted, while one with
    // name but no prefersPersistentValue is rejected.
    if (reader.getStringAttribute(PREFERS_PERSISTENT_VALUE_ATTRIBUTE) == null) {
      return false;
    }

    return true;
  }

  @Override
  public void marshal(ProgramVariable variable, PersistWriter writer) {
    writer.addAttribute(NAME_ATTRIBUTE, variable.getName());
    writer.addAttribute(PREFERS_PERSISTENT_VALUE_ATTRIBUTE, variable.prefersPersistentValue());

    // The description is optional: no attribute is written when it is null, and unmarshal then
    // leaves the variable's existing description.
    if (variable.getDescription() != null) {
      writer.addAttribute(DESCRIPTION, variable.getDescription());
    }
    writer.addAttribute(IS_FAVOURITE, variable.isFavourite());

    // Written on every marshal, so getInitExpression must not return null here.
    writer.writeNodeWithValue(INIT_EXPRESSION_ATTRIBUTE, variable.getInitExpression().getExpression());
  }

  @Override
  public T unmarshal(PersistReader reader)  {
    String name = reader.getStringAttribute(NAME_ATTRIBUTE);
    // name takes precedence; variableName is read only when name is missing.
    if (name == null) {
      name = reader.getStringAttribute(OLD_PROGRAM_VARIABLE_NAME_ATTRIBUTE);
    }
    T result = createVariable(name);

    String description = reader.getStringAttribute(DESCRIPTION);
    if (description != null) {
      result.setDescription(description);
    }
    result.setIsFavourite(reader.getBooleanAttribute(IS_FAVOURITE));
    result.setPrefersPersistentValue(reader.getBooleanAttribute(PREFERS_PERSISTENT_VALUE_ATTRIBUTE));

    // Without a child element, the variable keeps whatever init expression createVariable gave it.
    if (reader.hasMoreNodes()) {
      ExpressionBranchNode initExpression = (ExpressionBranchNode)
          reader.readValueFromChildNode(result, ExpressionBranchNode.class);
      result.setInitExpressionNode(initExpression);
    }

    return result;
  }

  protected abstract T createVariable(String name);
}
