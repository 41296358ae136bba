/*
 * Builds a fixed header for the stack command: a large localized title and description filling the
 * centre, and the stack illustration on the east side, all set once in the constructor.
 */
package gui.commandpanels.wizards;

import com.ur.resources.IllustrationImageResource;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SeekTopPanelStack extends JPanel {

    /**
     * Creates new form SeekTopPanelStack
     */
    public SeekTopPanelStack() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        JPanel jPanel1 = new JPanel();
        JLabel jLabel3 = new JLabel();
        JLabel jLabel4 = new JLabel();
        JPanel jPanel4 = new JPanel();
        JLabel jLabel1 = new JLabel();

        this.setLayout(new BorderLayout());

        jPanel1.setLayout(new BorderLayout());

        // The HTML h1 markup makes the label render the command name as a large heading.
        jLabel3.setText("<html><h1>" + LanguagePack.getCommandName("Stack") + "</h1></html>"); // NOI18N
        jPanel1.add(jLabel3, BorderLayout.PAGE_START);

        jLabel4.setText(LanguagePack.getText("COMMAND_STACKING")); // NOI18N
        jPanel1.add(jLabel4, BorderLayout.CENTER);

        // The text panel goes straight into the centre, so it takes all the height the parent
        // gives this panel.
        this.add(jPanel1, BorderLayout.CENTER);

        // Pads the illustration by 20 pixels at the top and right edge.
        jPanel4.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 20));
        jPanel4.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        jLabel1.setIcon(IllustrationImageResource.stack());
        jPanel4.add(jLabel1);

        this.add(jPanel4, BorderLayout.EAST);


    }// </editor-fold>//GEN-END:initComponents
}
