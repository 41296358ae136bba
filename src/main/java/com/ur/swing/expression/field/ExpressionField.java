/*
 * The expression of a command card. It shows the expression's text; pressing it opens the
 * expression editor (the text field, the lists of variables, inputs, outputs, poses and
 * functions). OK checks the expression with the validator, gives it to the node and tells the
 * card's action listeners; Cancel leaves everything as it was.
 */
package com.ur.swing.expression.field;

import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.ExpressionValidator;

import gui.controllerinterface.DefaultExpressionValidatorImpl;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class ExpressionField extends JTextField {

    public static final String OK_BUTTON = "ok.ExpressionField";
    public static final String CANCEL_BUTTON = "cancel.ExpressionField";

    private final ExpressionContentProvider contentProvider;
    /**
     * setExpressionValidator may replace this default, even with null, in which case commit skips
     * the check altogether.
     */
    private ExpressionValidator expressionValidator = new DefaultExpressionValidatorImpl();
    /**
     * May be null; commit then only updates this field and notifies listeners.
     */
    private ExpressionNodeProperty node;
    /**
     * Never null: showExpression substitutes an empty branch for null.
     */
    private ExpressionBranchNode expression = new ExpressionBranchNode();

    @Inject
    public ExpressionField(ExpressionContentProvider contentProvider) {
        this.contentProvider = contentProvider;
        // Not editable, so the expression changes only through the dialog and commit.
        setEditable(false);
        setBackground(Color.WHITE);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (isEnabled()) {
                    openEditor();
                }
            }
        });
    }

    public void setExpressionValidator(ExpressionValidator expressionValidator) {
        this.expressionValidator = expressionValidator;
    }

    /** Edits the expression of this node from now on. */
    public void setNodeWithExpression(ExpressionNodeProperty node) {
        this.node = node;
        // A null node shows an empty expression.
        showExpression(node == null ? null : node.getExpression());
    }

    public ExpressionBranchNode getExpression() {
        return expression;
    }

    public void setExpression(ExpressionBranchNode expression) {
        showExpression(expression);
    }

    private void showExpression(ExpressionBranchNode expression) {
        // The given instance itself is kept, not a copy. The dialog's editor clones it, and OK
        // clones again before commit, so edits in the dialog never touch this object.
        this.expression = expression == null ? new ExpressionBranchNode() : expression;
        setText(this.expression.getText());
    }

    /** Takes an edited expression: the node gets it, then the action listeners are told. */
    public boolean commit(ExpressionBranchNode edited) {
        // The validator receives the script code, not the shown text. When it rejects, nothing
        // changes: the node keeps its expression, the text stays, no action event is posted, and
        // false keeps the dialog open.
        if (expressionValidator != null && !expressionValidator.isValid(edited.generateScriptCode())) {
            return false;
        }
        if (node != null) {
            // The node is updated first and the field second, so action listeners fired by
            // postActionEvent see the new expression in both places.
            node.setExpression(edited);
        }
        showExpression(edited);
        postActionEvent();
        return true;
    }

    private void openEditor() {
        Window owner = SwingUtilities.getWindowAncestor(this);
        final JDialog dialog = new JDialog(owner);
        // Modal, so setVisible at the end blocks until OK succeeds or the dialog is cancelled or
        // closed.
        dialog.setModal(true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        final ExpressionEditorJTextField editor = new ExpressionEditorJTextField();
        // The editor clones what it is given, so Cancel or closing the window leaves this field's
        // expression untouched.
        editor.setExpression(expression);
        // A single space keeps the label one line high before any message is shown.
        final JLabel problem = new JLabel(" ");
        problem.setForeground(Color.RED);

        // One row of five equal columns, each holding a selection box bound to the editor.
        JPanel selections = new JPanel(new GridLayout(1, 5, 5, 5));
        selections.add(contentProvider.variableSelection(editor, false));
        selections.add(contentProvider.inputSelection(editor, false));
        selections.add(contentProvider.outputSelection(editor, false));
        selections.add(contentProvider.poseSelection(editor, false));
        selections.add(contentProvider.functionSelection(editor, false));

        JButton ok = new JButton(LanguagePack.getTextResource().OK());
        ok.setName(OK_BUTTON);
        ok.addActionListener(e -> {
            // A clone is committed so that the committed expression is separate from the editor's
            // tree; on failure the dialog stays open with the message.
            if (commit(editor.getExpression().clone())) {
                dialog.dispose();
            } else {
                problem.setText(LanguagePack.getTextResource().expressionnotwelldefinedMessage());
            }
        });
        JButton cancel = new JButton(LanguagePack.getTextResource().Cancel());
        cancel.setName(CANCEL_BUTTON);
        cancel.addActionListener(e -> dialog.dispose());

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        JPanel south = new JPanel(new BorderLayout());
        south.add(problem, BorderLayout.CENTER);
        south.add(buttons, BorderLayout.EAST);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(editor, BorderLayout.NORTH);
        content.add(selections, BorderLayout.CENTER);
        content.add(south, BorderLayout.SOUTH);
        dialog.setContentPane(content);
        // For example, a window 800 wide with selections preferring 900 gives a preferred width of
        // 780; selections narrower than 780 keep their own width.
        if (owner != null && selections.getPreferredSize().width > owner.getWidth() - 20) {
            // the selection boxes share the width of the window, so that OK and Cancel stay on screen
            selections.setPreferredSize(new Dimension(owner.getWidth() - 20, selections.getPreferredSize().height));
        }
        // pack runs after the width is capped, so the dialog is sized from the narrowed
        // selections.
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }
}
