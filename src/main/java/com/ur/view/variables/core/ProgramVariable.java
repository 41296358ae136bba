/*
 * Program variable identified by name, carrying an initial expression, a working expression,
 * persistence and favourite flags, a description and string properties. The working expression is
 * a clone of the initial one: setting the init expression node resets it, and getExpression
 * rebuilds it lazily when it is null. The variable serves as its own reference, keyed by name. Its
 * script name is the name run through ScriptConverter. Equality compares name, flags, description
 * and both expression trees, while hashCode uses only the non-expression fields.
 */
package com.ur.view.variables.core;

import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.lang.naming.NameChange;
import com.ur.lang.naming.NamedEntity;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.scriptconverter.ScriptConverter;
import com.ur.reference.Reference;
import com.ur.swing.expression.Expression;
import com.ur.swing.expression.ExpressionBranchNode;

import gui.program.position.WaypointNode;

import java.util.HashMap;
import java.util.Map;

public class ProgramVariable implements Variable,
                                                Reference<String, ProgramVariable> {
  /**
   * Single shared instance with a fixed non-blank name, so isUndefined is false for it.
   */
  public static final ProgramVariable NULL = new ProgramVariable("DUMMY_sd9df8sd9sd8df9sd8sdf8s9");

  public static final String PROPERTY_TIMER_VARIABLE = "TimerVariable";

  private String name;

  private Expression initExpression = new Expression();

  /**
   * Being transient, this field is null after Java deserialization, and getExpression then
   * recreates it from initExpression.
   */
  private transient Expression expression = new Expression();

  private boolean prefersPersistentValue = false;

  private boolean isFavourite = false;

  private String description;

  /**
   * Final and returned directly by getProperties, so callers change this map in place.
   */
  private final Map<String, String> properties;

  public ProgramVariable(final String name) {
    this.name = name;
    properties = new HashMap<>();
  }

  public void initialSetName(final String name) {
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }

  @NameChange
  @Override
  public void setName(final String name) {
    this.name = name;
  }

  @Override
  public String getScriptName() {
    return ScriptConverter.toScriptCode(name, false);
  }

  @Override
  public boolean sameAs(NamedEntity entityToCompareTo) {
    if (this == entityToCompareTo) return true;
    // Names must match first. A waypoint counts as the same when its position type is VARIABLE and
    // its internal variable is the same as this one; otherwise equals decides.
    if (!EqualsUtil.equals(getName(), entityToCompareTo.getName())) return false;
    if (entityToCompareTo instanceof WaypointNode) {
      WaypointNode wn = (WaypointNode) entityToCompareTo;
      if (wn.getPositionNodeType() == PositionNodeType.VARIABLE
          && sameAs(wn.getInternalVariable())) {
        return true;
      }
    }
    return this.equals(entityToCompareTo);
  }

  @Override
  public boolean prefersPersistentValue() {
    return prefersPersistentValue;
  }

  @Override
  public void setPrefersPersistentValue(boolean persistencePreference) {
    this.prefersPersistentValue = persistencePreference;
  }

  @Override
  public boolean hasExpression() {
    // A null expression tree and empty script code text both count as no expression.
    if (getExpression().getExpression() == null) {
      return false;
    }
    return !getExpression().getScriptCodeText().isEmpty();
  }

  public boolean hasInitExpression() {
    if (getInitExpression().getExpression() == null) {
      return false;
    }
    return !getInitExpression().getScriptCodeText().isEmpty();
  }

  public void setInitExpressionNode(ExpressionBranchNode expressionBranchNode) {
    // Changing the init node discards any edits to the working expression, which becomes a fresh
    // clone.
    initExpression.setExpression(expressionBranchNode);
    resetExpression();
  }

  public Expression getInitExpression() {
    return initExpression;
  }

  private void resetExpression() {
    expression = initExpression.clone();
  }

  @Override
  public Expression getExpression() {
    if (expression == null) {
      // The lazy rebuild clones initExpression, or creates an empty Expression when initExpression
      // is also null.
      expression = initExpression != null ? initExpression.clone() : new Expression();
    }
    return expression;
  }

  @Override
  public boolean isUndefined() {
    // A null, empty or whitespace-only name makes the variable undefined. isRegistered returns the
    // opposite.
    return StringUtils.isNullOrOnlyWhitespace(getName());
  }

  @Override
  public boolean isFavourite() {
    return isFavourite;
  }

  @Override
  public void setIsFavourite(boolean isFavourite1) {
    this.isFavourite = isFavourite1;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public void setDescription(String description1) {
    this.description = description1;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ProgramVariable) {
      final ProgramVariable other = (ProgramVariable) o;
      boolean result = EqualsUtil.equals(this.name, other.name);
      result &= this.prefersPersistentValue == other.prefersPersistentValue;
      result &= EqualsUtil.equals(this.description, other.description);
      result &= this.isFavourite == other.isFavourite;
      // Expressions are compared by their trees, not as Expression objects. A null on only one
      // side makes the variables unequal, and the same rule applies to the working expression
      // below.
      if(this.initExpression != null && other.initExpression != null) {
        result &= EqualsUtil.equals(this.initExpression.getExpression(), other.initExpression
            .getExpression());
      } else {
        result &= this.initExpression == null && other.initExpression == null;
      }
      if(this.expression != null && other.expression != null) {
        result &= EqualsUtil.equals(this.expression.getExpression(), other.expression
            .getExpression());
      } else {
        result &= this.expression == null && other.expression == null;
      }
      return result;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 23;
    // Covers only the flags, name and description, which are a subset of what equals compares, so
    // equal variables still hash equally. Each flag adds 0 when true and 1 when false.
    result = 37 * result + (this.prefersPersistentValue ? 0 : 1);
    result = 37 * result + (this.name == null ? 0 : this.name.hashCode());
    result = 37 * result + (this.description == null ? 0 : this.description.hashCode());
    result = 37 * result + (this.isFavourite ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    return getName();
  }


  @Override
  public ProgramVariable clone() {
    // Both expressions are cloned, and the property entries are copied into the copy's own map, so
    // changes to the copy's properties leave this variable untouched.
    ProgramVariable v = new ProgramVariable(this.name);
    if(this.initExpression != null) {
      v.initExpression = this.initExpression.clone();
    }
    if(expression != null) {
      v.expression = this.expression.clone();
    }
    v.prefersPersistentValue = this.prefersPersistentValue;
    v.description = this.description;
    v.isFavourite = this.isFavourite;
    v.properties.putAll(this.properties);
    return v;
  }

  @Override
  public String getKey() {
    return getName();
  }

  @Override
  public ProgramVariable dereference() {
    return this;
  }

  public String getDisplayName() {
    return getName();
  }

  public boolean isRegistered() {
    return !isUndefined();
  }

  public Map<String, String> getProperties() {
    // Returns the live map, not a copy.
    return properties;
  }

  public void setProperty(final String key, final String value) {
    properties.put(key, value);
  }
}
