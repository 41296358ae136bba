/*
 * Shows and edits a thread program node through two checkboxes placed under a header and a
 * description. updateCard copies the node's run-only-once and track-execution flags into the
 * checkboxes. Each checkbox's listener writes its state back to the node, so the card only mirrors
 * values held by the node. The loop checkbox holds the inverse of run-only-once, while the
 * tracking checkbox holds its value directly.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.ViewContext;
import com.ur.util.swing.HTML;
import com.ur.view.program.CommandPanel;

import gui.program.ThreadNode;

import javax.inject.Inject;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ThreadCard extends CommandPanel<ThreadNode>
{

    // Variables declaration
    private JCheckBox loopForeverCheckbox;
    private JCheckBox trackExecutionCheckbox;

    @Inject
    ThreadCard(final ViewContext viewContext)
    {
        super(ThreadNode.class, viewContext);
        initComponents();
        assignHelpIds();
    }

    private void assignHelpIds()
    {
        getViewContext().getHelpIdAssigner().assignHelpId(this, "gui:command_thread");
    }

    @Override
    protected void updateCard()
    {
        final ThreadNode node = getNode();
        // A checked loop box means the node does not run only once, so runOnlyOnce true leaves the
        // box unchecked. setSelected fires the item listener, which writes the same inverted value
        // back to the node, leaving the node unchanged.
        loopForeverCheckbox.setSelected(!node.getRunOnlyOnce());
        // The tracking box uses an action listener, which Swing fires only on user clicks, so this
        // programmatic update does not call back into the node.
        trackExecutionCheckbox.setSelected(node.getTrackProgramExecution());
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        setBorder(new javax.swing.border.EmptyBorder(15, 10, 5, 10));
        JLabel jLabel3 = new JLabel();
        JPanel jPanel2 = new JPanel();
        JLabel jLabel2 = new JLabel();
        JPanel jPanel1 = new JPanel();
        JPanel jPanel3 = new JPanel();
        loopForeverCheckbox = new JCheckBox();
        JPanel jPanel4 = new JPanel();
        trackExecutionCheckbox = new JCheckBox();
        setName("ProgramRootCard");
        setLayout(new java.awt.BorderLayout());
        TextResource textResource = getViewContext().getTextResource(TextResource.class);
        CommandNamesResource commandNamesResource = getViewContext().getTextResource(CommandNamesResource.class);
        jLabel3.setText(HTML.html(HTML.h1(commandNamesResource.Thread())));
        add(jLabel3, java.awt.BorderLayout.NORTH);
        jPanel2.setName("ThreadCard");
        jPanel2.setLayout(new java.awt.BorderLayout());
        jLabel2.setText(textResource.commandThread());
        jPanel2.add(jLabel2, java.awt.BorderLayout.NORTH);
        // Axis constant 3 is BoxLayout.PAGE_AXIS, which stacks the two checkbox rows vertically.
        // Each row is a FlowLayout with constant 0, FlowLayout.LEFT, so each checkbox sits at the
        // left edge.
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, 3));
        jPanel3.setLayout(new java.awt.FlowLayout(0));
        loopForeverCheckbox.setText(textResource.threadLoopsUntilStopped());
        loopForeverCheckbox.setPreferredSize(new java.awt.Dimension(400, 22));
        // An item listener also fires on programmatic setSelected calls, unlike the action
        // listener on the tracking box below.
        loopForeverCheckbox.addItemListener(new java.awt.event.ItemListener()
        {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                loopForeverCheckboxItemStateChanged();
            }
        });
        jPanel3.add(loopForeverCheckbox);
        jPanel1.add(jPanel3);
        jPanel4.setLayout(new java.awt.FlowLayout(0));
        trackExecutionCheckbox.setText(textResource.trackProgramExecution());
        trackExecutionCheckbox.setPreferredSize(new java.awt.Dimension(400, 22));
        trackExecutionCheckbox.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                trackExecutionCheckboxActionPerformed();
            }
        });
        jPanel4.add(trackExecutionCheckbox);
        jPanel1.add(jPanel4);
        jPanel2.add(jPanel1, java.awt.BorderLayout.SOUTH);
        add(jPanel2, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    private void loopForeverCheckboxItemStateChanged()
    {// GEN-FIRST:event_loopForeverCheckboxItemStateChanged
        // Inverts the box back into the node's flag: unchecking "loops until stopped" sets
        // runOnlyOnce to true.
        getNode().setRunOnlyOnce(!loopForeverCheckbox.isSelected());
    }// GEN-LAST:event_loopForeverCheckboxItemStateChanged

    private void trackExecutionCheckboxActionPerformed()
    {// GEN-FIRST:event_trackExecutionCheckboxActionPerformed
        // Stores the box state unchanged; this runs only after a user click.
        getNode().setTrackProgramExecution(trackExecutionCheckbox.isSelected());
    }// GEN-LAST:event_trackExecutionCheckboxActionPerformed
}
