/*
 * Limits a pattern node's children to position nodes, up to the pattern's maximum child count;
 * parents that are not patterns are not restricted. The check lives in getErrorMessage, where null
 * means allowed, and canInsert only tests for that null.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.PatternNode;
import gui.program.position.PositionNode;
import gui.tools.LanguagePack;

public class PatternNodeInsertionRule implements ProgramNodeInsertionRule {

  @Override
  public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
    if (getErrorMessage(toInsert, parent, index) == null)
      return true;
    return false;
  }

  @Override
  public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
    if (!(parent instanceof PatternNode))
      return null;

    PatternNode patternNode = (PatternNode) parent;
    int maxSize = patternNode.getMaxChildCount();

    // The type is checked before the count, so a wrong node type gets the position-only message
    // even when the pattern is full.
    if (!(toInsert instanceof PositionNode)) {
      return LanguagePack.getTextResource().onlyPositionNodesAllowedHere();
    }

    // With a maximum of 4 and 4 children present, 4 >= 4 refuses a fifth.
    if (patternNode.getChildCount() >= maxSize)
      return LanguagePack.getTextResource().thisSectionCannotBeAltered();
    return null;
  }
}
