/*
 * Wraps one program tree node and walks its neighbourhood: the nearest earlier program-node
 * sibling, its own position, and filtered lists of children or siblings. Only tree nodes that are
 * AbstractProgramNode instances are wrapped; other tree nodes are skipped. Suppressed wrappers
 * stay as found, and getProgramNode unwraps them on request.
 */
package gui.polyscope.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.SuppressedNode;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * Wraps a program node for navigating to its siblings and children in the program tree.
 */

public class ProgramNodeAdapter {

	private final AbstractProgramNode node;

	public ProgramNodeAdapter(AbstractProgramNode node) {
		this.node = node;
	}

	/**
	 * Walks backwards from the slot just before this node; with index 3 and a non-program node at
	 * 2, the program node at 1 is returned. Null when there is no parent or no earlier program
	 * node.
	 */
	public ProgramNodeAdapter getPrevious() {
		TreeNode parent = node.getParent();
		if (parent != null) {			
			int index = getIndex();
			for (int i = index-1; i >= 0; i--) {
				TreeNode tn = parent.getChildAt(i);
				if (tn instanceof AbstractProgramNode) {
					return new ProgramNodeAdapter((AbstractProgramNode)tn);
				}
			}
			
			return null;
		}
		else {
			return null;
		}
	}
	
	/**
	 * Returns -1 when the node has no parent.
	 */
	public int getIndex() {
		TreeNode parent = node.getParent();
		return (parent != null)? parent.getIndex(node) : -1;
	}
	
	/**
	 * @return boolean true if node is a suppressed node
	 */
	public boolean isSuppressed() {
		return node instanceof SuppressedNode;
	}
	
	/**
	 * @return raw node
	 */
	public AbstractProgramNode getRawNode() {
		return node;
	}
	
	/**
	 * @return If this is a suppressed node the program node it wraps otherwise just return node
	 */
	public AbstractProgramNode getProgramNode() {
		return (isSuppressed())? 
				((SuppressedNode)getRawNode()).getSuppressedNode():
					getRawNode();
	}
	
	/**
	 * The predicate sees each adapter in child order; suppressed children are passed still
	 * wrapped.
	 */
	public List<ProgramNodeAdapter> searchChildren(Predicate p) {
		List<ProgramNodeAdapter> r = new ArrayList<ProgramNodeAdapter>();
		
		TreeNode node = getRawNode();
		for (int i = 0; i < node.getChildCount(); i++) {
			TreeNode tn = node.getChildAt(i);
			if (tn instanceof AbstractProgramNode) {
				ProgramNodeAdapter pna = new ProgramNodeAdapter((AbstractProgramNode) tn);
				if (p.match(pna)) {
					r.add(pna);
				}
			}
		}
		
		return r;
	}
	
	public List<ProgramNodeAdapter> searchSiblings(Predicate p) {
		
		List<ProgramNodeAdapter> r = new ArrayList<ProgramNodeAdapter>();
		
		TreeNode parent = getRawNode().getParent();
		
		// A root, or a parent that is not a program node, yields an empty list; the node itself is
		// left out by identity.
		if (parent instanceof AbstractProgramNode) {
			ProgramNodeAdapter pna = new ProgramNodeAdapter((AbstractProgramNode) parent);
			for (ProgramNodeAdapter c : pna.searchChildren(p)) {
				
				if (c.getRawNode() != getRawNode()) {
					r.add(c);
				}
				
			}
			return r;
		}

		return r;
	}
		
	public interface Predicate {
		public boolean match(ProgramNodeAdapter candidate);
	}

}
