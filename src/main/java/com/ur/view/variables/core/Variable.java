package com.ur.view.variables.core;

import com.ur.lang.naming.NamedEntity;
import com.ur.swing.expression.Expression;

import java.io.Serializable;

/**
 * Defines a common contract to be utilized by all variable types.
 *
 */
public interface Variable extends Serializable, NamedEntity,
                                       com.ur.polyscope.program.variables.Variable {

  /**
   * Retrieves the variables legal name for usage in the URScript program
   * run on the embedded controller.
   * @return legal URScript variable name.
   */
  public String getScriptName();


  /**
   * Specifies whether the variable should hold it value in
   * persistent memory or not.
   * @return true if the variable prefers to be set in persistent memory.
   */
  public boolean prefersPersistentValue();


  /**
   * Sets the persistence preference for the variable.
   * @param persistencePreference true if we prefer persisted memory
   */
  public void setPrefersPersistentValue(boolean persistencePreference);


  /**
   * Determines whether this variable has an expression to utilize in combination with
   * the variable to form its value.
   * @return true if the variable utilizes an expression
   */
  public boolean hasExpression();

  public Expression getExpression();
  
  public boolean isUndefined();
  
  public boolean isFavourite();
  
  public void setIsFavourite(boolean isFavourite);

  public String getDescription();
  
  public void setDescription(String description);
}
