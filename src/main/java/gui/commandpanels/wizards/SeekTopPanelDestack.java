/*
 * Builds a fixed header for the destack command: a large localized title with a description
 * beneath it on the left, and the destack illustration on the right. Everything is set once in the
 * constructor and nothing is updated later.
 */
package gui.commandpanels.wizards;

import com.ur.resources.IllustrationImageResource;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SeekTopPanelDestack extends JPanel {

    /**
     * Creates new form SeekTopPanelDestack
     */
    public SeekTopPanelDestack() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        JPanel jPanel6 = new JPanel();
        JPanel jPanel7 = new JPanel();
        JLabel jLabel4 = new JLabel();
        JLabel jLabel5 = new JLabel();
        JPanel jPanel9 = new JPanel();
        JLabel jLabel9 = new JLabel();

        this.setLayout(new BorderLayout());

        jPanel6.setLayout(new BorderLayout());

        jPanel7.setLayout(new BorderLayout());

        jLabel4.setText("<html><h1>" + LanguagePack.getCommandName("Destack") + "</h1></html>"); // NOI18N
        jPanel7.add(jLabel4, BorderLayout.NORTH);

        jLabel5.setText(LanguagePack.getText("COMMAND_DESTACKING")); // NOI18N
        jPanel7.add(jLabel5, BorderLayout.CENTER);

        // Placing the text panel at NORTH of a wrapper that fills the centre keeps title and
        // description at the top instead of stretching them over the full height.
        jPanel6.add(jPanel7, BorderLayout.NORTH);

        this.add(jPanel6, BorderLayout.CENTER);

        // Adds 20 pixels of padding above and to the right of the illustration.
        jPanel9.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 20));
        jPanel9.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        jLabel9.setIcon(IllustrationImageResource.destack());
        jPanel9.add(jLabel9);

        this.add(jPanel9, BorderLayout.EAST);

    }// </editor-fold>//GEN-END:initComponents
}
