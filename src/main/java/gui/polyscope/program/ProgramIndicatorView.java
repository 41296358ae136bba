/*
 * Toggles the go-to-executing-node button and accepts the program JTree.
 */
package gui.polyscope.program;

import javax.swing.JTree;

public interface ProgramIndicatorView {
    void enableGotoExecutingNodeButton(boolean enable);

    void setProgramTree(JTree tree);
}
