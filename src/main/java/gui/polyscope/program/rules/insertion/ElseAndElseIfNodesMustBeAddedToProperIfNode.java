/*
 * Checks that else and else-if nodes are only inserted where they can belong to a preceding plain
 * if among the same parent's children. Plain if nodes and non-IfNode nodes pass. For else and
 * else-if, it looks back from the index for the nearest IF sibling. It then queries the parent's
 * children through ProgramNodeAdapter and IfNodePredicate to reject a second else, an else-if
 * placed after the else, or a chain where an existing else-if already follows an else.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.polyscope.program.IfNodePredicate;
import gui.polyscope.program.ProgramNodeAdapter;
import gui.program.IfNode;
import gui.tools.LanguagePack;

import java.util.List;

import javax.swing.tree.TreeNode;

public class ElseAndElseIfNodesMustBeAddedToProperIfNode implements ProgramNodeInsertionRule {

	private static final TextResource TEXT_RESOURCE = LanguagePack.getTextResource();
	private static final CommandNamesResource COMMAND_NAMES_RESOURCE = LanguagePack.getCommandNamesResource();

	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode newParent, int index) {
		ProgramNodeAdapter insert = new ProgramNodeAdapter(toInsert);
		ProgramNodeAdapter parent = new ProgramNodeAdapter(newParent);

		if (insert.getProgramNode() instanceof IfNode) {
			IfNode.Type insertType = ((IfNode) insert.getProgramNode()).getType();
			if (insertType == IfNode.Type.IF) {
				return true;
			}

			// Without an IF sibling before the target index there is nothing to attach to, so the
			// insert fails.
			IfNode prevIfNode = getPreviousIfNode(parent.getProgramNode(), index);
			if (prevIfNode == null) {
				return false;
			}

			List<ProgramNodeAdapter> elseNodes = parent.searchChildren(
					new IfNodePredicate(IfNode.Type.ELSE, prevIfNode, insert));

			// Only one else is allowed per if chain, so any else already found for prevIfNode
			// means the slot is taken.
			if (insertType == IfNode.Type.ELSE && !elseNodes.isEmpty()) {
				return false;
			}

			if (insertType == IfNode.Type.ELSE_IF) {
				for (ProgramNodeAdapter elseNode : elseNodes) {
					// An else-if must stay before the chain's else: with an else at index 3,
					// inserting an else-if at index 4 is refused, while index 3 or less passes.
					if (elseNode.getIndex() < index) {
						return false;
					}
				}
			}

			List<ProgramNodeAdapter> elseIfNodes = parent.searchChildren(
					new IfNodePredicate(IfNode.Type.ELSE_IF, prevIfNode));
			// Refuses when an existing else-if of this chain directly follows an else.
			for (ProgramNodeAdapter elseIf : elseIfNodes) {
				ProgramNodeAdapter prev = elseIf.getPrevious();
				if (prev != null) {
					AbstractProgramNode pn = prev.getProgramNode();
					if (pn instanceof IfNode) {
						if (((IfNode) pn).getType() == IfNode.Type.ELSE) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	private IfNode getPreviousIfNode(AbstractProgramNode parent, int index) {
		// The search starts from the sibling just before the insertion point; index 0 has no
		// predecessor and yields null.
		index--;
		while (index >= 0) {
			TreeNode tn = parent.getChildAt(index);
			if (tn instanceof IfNode) {
				IfNode ifNode = (IfNode) tn;
				if (ifNode.getType() == IfNode.Type.IF) {
					return (IfNode) tn;
				}
			}
			index--;
		}
		return null;
	}

	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		// The cast holds for every refusal, since canInsert only returns false for IfNode
		// instances.
		IfNode ifNodeToAdd = (IfNode) toInsert;
		final String thisNodeName = ifNodeToAdd.getType() == IfNode.Type.ELSE_IF ?
				COMMAND_NAMES_RESOURCE.ElseIf() : COMMAND_NAMES_RESOURCE.Else();
		final String missingNodeName = COMMAND_NAMES_RESOURCE.If();
		return TEXT_RESOURCE.missingRequiredNode(thisNodeName, missingNodeName);
	}
}
