/*
 * Help card that shows a QR code for a help address built from this robot's software version,
 * robot type, language and serial number, next to a list of those values and a fixed fallback
 * address. The layout is built once in the constructor, but the QR image is only generated in
 * enter, so imageLabel stays empty until the card is entered with a String help id. Entering hides
 * the help button and fires helpShowing(true). The Close button reverses both and then navigates
 * back.
 */
package com.ur.view.help;

import com.ur.i18n.TextResource;
import com.ur.polyscope.core.api.annotation.NoControlButtonVisibilityChange;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.version.urversion.URVersion;
import com.ur.polyscope.version.urversion.URVersionProvider;
import com.ur.swing.CardPanel;
import com.ur.swing.qrcode.QRCodeGenerator;
import com.ur.util.event.EventManager;
import com.ur.view.Settings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

@NoControlButtonVisibilityChange
public class QRHelpPanel extends CardPanel implements HelpPanel {
    /**
     * Four %s slots, which generateHelpUrl fills in order with software version, robot type,
     * language name and serial number.
     */
    private static final String QR_HELP_URL = "https://www.vendor.example/gethelp/?version=%s&robottype=%s&language=%s&serialnumber=%s";
    /**
     * Shown only as plain text for users who cannot scan the code. It is never encoded into a QR
     * image.
     */
    private static final String QR_DIRECT_URL = "https://www.vendor.example/help";
    private final RobotConfigurationProvider robotConfigurationProvider;
    private final URVersionProvider urVersionProvider;
    private final TextResource textResource;
    private final EventManager eventManager;
    private final RobotIdentification robotIdentification;
    /**
     * Created by createQrPanel during construction. updateQrCode only swaps its icon, so it
     * depends on initComponents having run.
     */
    private JLabel imageLabel;

    @Inject
    public QRHelpPanel(RobotConfigurationProvider robotConfigurationProvider, URVersionProvider urVersionProvider, TextResource textResource, EventManager eventManager, RobotIdentification robotIdentification) {
        this.robotConfigurationProvider = robotConfigurationProvider;
        this.urVersionProvider = urVersionProvider;
        this.textResource = textResource;
        this.eventManager = eventManager;
        this.robotIdentification = robotIdentification;
        initComponents();
    }

    /**
     * Stacks the header, centre and button rows with 20px gaps inside a 5px blue-bordered panel,
     * which fills this card inside a 40px light grey border.
     */
    private void initComponents() {
        JPanel innerPanel = new JPanel();
        innerPanel.setLayout(new javax.swing.BoxLayout(innerPanel, BoxLayout.PAGE_AXIS));
        innerPanel.setBorder(new LineBorder(new Color(86, 160, 211), 5));
        innerPanel.add(Box.createVerticalStrut(20));
        innerPanel.add(createHeaderPanel());
        innerPanel.add(Box.createVerticalStrut(20));
        innerPanel.add(createCenterPanel());
        innerPanel.add(createButtonPanel());
        innerPanel.add(Box.createVerticalStrut(20));

        setLayout(new BorderLayout());
        setBorder(new LineBorder(new Color(230, 230, 230), 40));
        add(innerPanel, BorderLayout.CENTER);
    }

    /**
     * Horizontal glue takes the spare width on the left, so the 200x40 Close button sits at the
     * right with a 20px strut keeping it off the edge.
     */
    private JPanel createButtonPanel() {
        JPanel footerPanel = new JPanel();
        footerPanel.setLayout(new BoxLayout(footerPanel, BoxLayout.LINE_AXIS));

        JButton exitButton = new JButton(textResource.Close());
        exitButton.setName("QRCodeExit");
        exitButton.addActionListener(new NavigateBackAction());
        exitButton.setPreferredSize(new Dimension(200, 40));

        footerPanel.add(Box.createHorizontalGlue());
        footerPanel.add(exitButton);
        footerPanel.add(Box.createHorizontalStrut(20));
        return footerPanel;
    }

    /**
     * Row order is QR block, vertical separator, info block, with glue around each so spare width
     * is spread evenly between them.
     */
    private JPanel createCenterPanel() {
        JPanel centerPanel = new JPanel(new GridLayout(1, 2));
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.LINE_AXIS));
        JPanel infoPanel = createInfoPanel();

        centerPanel.add(Box.createGlue());
        centerPanel.add(createQrPanel());

        centerPanel.add(Box.createGlue());
        centerPanel.add(new JSeparator(SwingConstants.VERTICAL));

        centerPanel.add(Box.createGlue());
        centerPanel.add(infoPanel);
        centerPanel.add(Box.createGlue());
        return centerPanel;
    }

    private JPanel createQrPanel() {
        JPanel qrCodePanel = new JPanel();
        qrCodePanel.setLayout(new BoxLayout(qrCodePanel, BoxLayout.PAGE_AXIS));
        qrCodePanel.setAlignmentX(0.5f);

        imageLabel = new JLabel();
        imageLabel.setAlignmentX(Component.CENTER_ALIGNMENT);

        qrCodePanel.add(imageLabel);
        JLabel scanLabel = new JLabel(textResource.scanQrCode());
        // deriveFont(float) changes only the size and deriveFont(int) only the style, so chaining
        // both gives 30pt bold in either order.
        scanLabel.setFont(scanLabel.getFont().deriveFont(30f).deriveFont(Font.BOLD));
        scanLabel.setAlignmentX(Component.CENTER_ALIGNMENT);

        qrCodePanel.add(scanLabel);
        return qrCodePanel;
    }

    private JPanel createHeaderPanel() {
        JLabel headerLabel = new JLabel(textResource.tabHelp());
        headerLabel.setFont(headerLabel.getFont().deriveFont(Font.BOLD).deriveFont(50f));
        JPanel headerPanel = new JPanel(new FlowLayout());
        headerPanel.add(headerLabel);
        return headerPanel;
    }

    private JPanel createInfoPanel() {
        JPanel infoPanel = new JPanel();
        infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.Y_AXIS));
        infoPanel.setAlignmentX(0.5f);
        addSentInformationText(infoPanel);
        addQRAlternativeText(infoPanel);
        return infoPanel;
    }

    /**
     * Lists the same four values that generateHelpUrl encodes, though the language shown here
     * comes from toString() while the encoded one comes from getLanguageName().
     */
    private void addSentInformationText(JPanel infoPanel) {
        infoPanel.add(Box.createVerticalStrut(40));
        infoPanel.add(buildOneColumnJPanel(buildJTextAreaWithLineWrap(textResource.followingInformationSent(), 18f, Font.BOLD)));
        addSentInfoRow(infoPanel, textResource.softwareVersionColon(), getSoftwareVersion());
        addSentInfoRow(infoPanel, textResource.robotTypeColon(), getRobotType());
        addSentInfoRow(infoPanel, textResource.languageColon(), Settings.getLanguage().toString());
        addSentInfoRow(infoPanel, textResource.serialnumberColon(), getSerialNumber());
    }

    /**
     * Each row is a bold label, a 5px gap and a plain value, with trailing glue keeping the pair
     * at the left.
     */
    private void addSentInfoRow(JPanel infoPanel, String label, String content) {
        infoPanel.add(Box.createVerticalStrut(5));
        infoPanel.add(buildTwoColumJPanel(
                buildJLabelWithSpecifiedSize(label, 16f, Font.BOLD),
                buildJLabelWithSpecifiedSize(content, 16f, Font.PLAIN)));
    }

    private void addQRAlternativeText(JPanel infoPanel) {
        infoPanel.add(Box.createVerticalStrut(30));
        infoPanel.add(buildOneColumnJPanel(buildOneColumnJPanel(buildJLabelWithSpecifiedSize(textResource.qrAlternateOption(), 16f, Font.BOLD))));
        infoPanel.add(Box.createVerticalStrut(5));
        infoPanel.add(buildOneColumnJPanel(buildJLabelWithSpecifiedSize(QR_DIRECT_URL, 16f, Font.PLAIN)));
        // Fixes the info column at 620px wide and lets it take 10 to 250px of height (preferred
        // 200), absorbing spare vertical space below the text.
        infoPanel.add(new javax.swing.Box.Filler(new Dimension(620, 10), new Dimension(620, 200), new Dimension(620, 250)));
    }

    /**
     * Trailing glue pushes the single component to the left edge of its row.
     */
    private JPanel buildOneColumnJPanel(JComponent jComponent) {
        JPanel jPanel = new JPanel();
        jPanel.setAlignmentX(0.5f);
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.LINE_AXIS));
        jPanel.add(jComponent);
        jPanel.add(Box.createHorizontalGlue());
        return jPanel;
    }

    private JPanel buildTwoColumJPanel(JComponent leftComponent, JComponent rightComponent) {
        JPanel jPanel = new JPanel();
        jPanel.setAlignmentX(0.5f);
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.LINE_AXIS));
        jPanel.add(leftComponent);
        jPanel.add(Box.createHorizontalStrut(5));
        jPanel.add(rightComponent);
        jPanel.add(Box.createHorizontalGlue());
        return jPanel;
    }

    /**
     * Word-wrapped text area for the longer heading. The 640x100 maximum stops BoxLayout from
     * stretching it beyond that.
     */
    private JTextArea buildJTextAreaWithLineWrap(String text, float fontSize, int fontType) {
        JTextArea jTextArea = new JTextArea(text);
        jTextArea.setLineWrap(true);
        jTextArea.setWrapStyleWord(true);
        jTextArea.setFont(jTextArea.getFont().deriveFont(fontSize).deriveFont(fontType));
        jTextArea.setMaximumSize(new Dimension(640, 100));
        return jTextArea;
    }

    private JLabel buildJLabelWithSpecifiedSize(String text, float fontSize, int fontType) {
        JLabel jLabel = new JLabel(text);
        jLabel.setFont(jLabel.getFont().deriveFont(fontSize).deriveFont(fontType));
        jLabel.setMaximumSize(new Dimension(640, 100));
        return jLabel;
    }

    @Override
    public void enter(Object helpId) {
        // super.enter runs for every id, but any non-String id, null included, returns here
        // without touching the help button, the event or the QR image.
        super.enter(helpId);
        if (!(helpId instanceof String)) return;
        HelpLoader.setHelpButtonVisible(false);
        eventManager.fireEvent(HelpListener.class, eventListener -> eventListener.helpShowing(true));
        // The QR image is rebuilt on each entry, so it reflects the version, type, language and
        // serial number current at that moment.
        updateQrCode(generateHelpUrl(QR_HELP_URL));
    }

    @Override
    public CardPanel getHelpCardPanel() {
        return this;
    }

    @Override
    public Class<? extends CardPanel> getHelpClass() {
        return this.getClass();
    }

    private void updateQrCode(String url) {
        Icon qrCode = generateQrCode(url);
        imageLabel.setIcon(qrCode);
    }

    private Icon generateQrCode(String url) {
        return new ImageIcon(QRCodeGenerator.getQRCode(url));

    }

    private String generateHelpUrl(String url) {
        // Argument order must match the template slots, e.g. "5.1.0", "T1", "English", "123" land
        // in the version, robottype, language and serialnumber parameters. Too few arguments would
        // make String.format throw.
        return String.format(url, getSoftwareVersion(), getRobotType(), getLanguage(), getSerialNumber());
    }

    private String getSerialNumber() {
        // Two steps: the identification's serial-number object, then its string form.
        return robotIdentification.getSerialNumber().getSerialNumber();
    }

    private String getRobotType() {
        return robotConfigurationProvider.getRobotID().getTypeAsString();
    }

    private String getSoftwareVersion() {
        URVersion version = urVersionProvider.getMarketingVersion();
        return version.toString();
    }

    private String getLanguage() {
        return Settings.getLanguage().getLanguageName();
    }

    /**
     * Close-button action that undoes what enter did: it shows the help button again, fires
     * helpShowing(false), then asks flipManager to go back to the previous card.
     */
    private class NavigateBackAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            HelpLoader.setHelpButtonVisible(true);
            eventManager.fireEvent(HelpListener.class, eventListener -> eventListener.helpShowing(false));
            flipManager.navigateBack();
        }
    }
}
