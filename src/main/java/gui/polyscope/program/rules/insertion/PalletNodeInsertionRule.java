/*
 * Restricts what may be placed directly under a pallet node. Parents that are not pallets accept
 * anything. A pallet takes only anchored sequences, patterns, and special sequences of the
 * before-point or after-end type, and never a node it already holds. Every refusal reports the
 * same fixed section message.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.lang.ClassUtils;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.AnchoredSequenceNode;
import gui.program.PalletNode;
import gui.program.PatternNode;
import gui.program.SpecialSequenceNode;
import gui.tools.LanguagePack;

public class PalletNodeInsertionRule implements ProgramNodeInsertionRule {

  @Override
  public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {

    if (!(parent instanceof PalletNode))
      return true;

    PalletNode pallet = (PalletNode) parent;

    // Checked before the type test, so a node the pallet already reports as a child is refused
    // even when its type is allowed.
    if (pallet.containsChild(toInsert))
      return false;

    if (!ClassUtils.isInstanceOfAny(toInsert,
        new Class[] { AnchoredSequenceNode.class, PatternNode.class, SpecialSequenceNode.class })) {
      return false;
    }

    // Special sequences pass the class check above, so their kind is narrowed here: an after-end
    // sequence returns true, while any other type returns false.
    if (toInsert instanceof SpecialSequenceNode) {
      SpecialSequenceNode sequenceNode = (SpecialSequenceNode) toInsert;
      if (!EqualsUtil.equalsOneOf(sequenceNode.getType(), new SpecialSequenceNode.SpecialSequenceType[] {
          SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT, SpecialSequenceNode.SpecialSequenceType.AFTER_END })) {
        return false;
      }
    }

    return true;
  }

  @Override
  public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
    return LanguagePack.getTextResource().thisSectionCannotBeAltered();
  }
}
