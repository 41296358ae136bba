/*
 * TreeSet of variables ordered and deduplicated by name through a comparator on getName. Two
 * variables with equal names count as one element, so adding a second one with the same name is
 * ignored.
 */
package com.ur.view.variables.core;

import com.ur.lang.EqualsUtil;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Variable set utilizing a comparison of names for ordering.
 *
 */
public class VariableSet extends TreeSet<Variable> {

  private static class VariableComparator implements Comparator<Variable> {

    @Override
    public int compare(Variable first, Variable second) {
      return EqualsUtil.compare(first.getName(), second.getName());
    }
  }

  public VariableSet(Iterable<Variable> variables) {
    this();
    for(final Variable each: variables){
      add(each);
    }
  }

  public VariableSet() {
    super(new VariableComparator());
  }

  /**
   * Scans linearly instead of using the tree lookup, and returns null when no name matches.
   */
  public Variable getVarWithName(final String nameOfVar) {
    Iterator<Variable> iter = iterator();
    Variable var = null;
    while(iter.hasNext()) {
      var = iter.next();
      if(var.getName().equals(nameOfVar)) {
        return var;
      }
    }
    return null;
  }

}
