/*
 * Describes a view section for a program node of type N: enter and exit hooks, its Swing panel,
 * and an enum-keyed button group.
 */
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.EnumButtonGroup;

import javax.swing.JComponent;

public interface NodeViewPart<N extends AbstractProgramNode, T extends Enum<T>> {

    void enter(N node);

    void exit();

    JComponent getPanel();

    void setButtonGroup(EnumButtonGroup<T> buttonGroup);
}
