/*
 * Matches program-node adapters that wrap an IfNode of one given type, optionally only children of
 * a given mother IfNode and optionally skipping one adapter's node. A null mother accepts any
 * mother, and a null exclude skips nothing.
 */
package gui.polyscope.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.IfNode;

public class IfNodePredicate implements ProgramNodeAdapter.Predicate {

    private final IfNode.Type type;
    private final ProgramNodeAdapter exclude;
    private final IfNode mother;

    public IfNodePredicate(IfNode.Type type, IfNode mother) {
        this(type, mother, null);
    }

    public IfNodePredicate(IfNode.Type type, IfNode mother, ProgramNodeAdapter exclude) {
        this.type = type;
        this.mother = mother;
        this.exclude = exclude;
    }

    public boolean match(ProgramNodeAdapter node) {
        AbstractProgramNode n = node.getProgramNode();

        if ( ! (n instanceof IfNode) ) {
            return false;
        }

        // Compares wrapped nodes by identity, so a different adapter over the same node is still
        // excluded.
        if (exclude != null && exclude.getProgramNode() == node.getProgramNode()) {
            return false;
        }

        IfNode ifNode = (IfNode)n;

        if (mother != null && mother != ifNode.getMother()) {
            return false;
        }

        if (((IfNode)n).getType() == type) {
            return true;
        }

        return false;
    }

}
