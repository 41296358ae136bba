/*
 * Builds a read-only viewer for legal texts: a combo box lists a built-in EULA entry plus the
 * files in a legal_notices folder under the home directory, and a text pane shows the selected
 * entry. initComponents() must run before the panel is used. It creates the text pane and card
 * panel that updateToSelection() writes to, and only then builds the combo box, whose filling
 * already triggers a display. The EULA is shown as HTML from a text resource, while other entries
 * are read from disk as plain text.
 */
package com.ur.view.action;

import com.ur.disk.Directories;
import com.ur.i18n.EulaResource;
import com.ur.i18n.TextResource;
import com.ur.swing.BaseView;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * The center panel content for the Legal Notice tab. It has a drop-down comboBox for users to select the legal notice
 * document they want to view and a TextArea to view it.
 */
public class LegalNoticePanel extends BaseView {

    public static final String LEGAL_NOTICE_PANEL = "LEGAL_NOTICE_PANEL";

    public static final String LEGAL_NOTICE_COMBOBOX = "LEGAL_NOTICE.COMBOBOX";

    public static final String LEGAL_NOTICE_TEXTAREA = "LEGAL_NOTICE.TEXTAREA";

    private static final String LEGAL_NOTICE_TEXTFILES_DIRECTORY = "legal_notices";

    private static final String EMPTY_LEGAL_NOTICE_LISTS_TEXTFILE = "empty";

    private static final String EULA_NAME = "EULA";

    private final TextResource textResource;
    private final EulaResource eulaResource;
    private final WidgetFactory widgetFactory;
    private JComboBox dropDown;
    private JTextPane textArea;
    private String pathToDirectory;
    private FlippablePanel contentPanel;
    private TextAreaCardPanel textareaCardPanel;

    @Inject
    public LegalNoticePanel(final ViewContext viewContext) {
        this.textResource = viewContext.getTextResource(TextResource.class);
        this.eulaResource = viewContext.getTextResource(EulaResource.class);
        this.widgetFactory = viewContext.createWidgetFactory();
        // The default folder is the home path plus /legal_notices. setPathToLegalNoticesDirectory
        // replaces it, but only takes effect if called before initComponents, because the folder
        // is read once while the combo box is filled.
        this.pathToDirectory = Directories.home().getAbsolutePath() + "/" + LEGAL_NOTICE_TEXTFILES_DIRECTORY;
    }

    // checks if the legal_notices directory exists, if not it will try create it
    private static boolean makeDirIfNotExist(final File path) {
        // Returns true when the path already exists or mkdir creates it. mkdir creates no missing
        // parents, so a missing home directory yields false and the list holds only the EULA.
        if (path.exists()) {
            return true;
        }
        if (path.mkdir()) {
            return true;
        }

        Log.debug("The directory " + LEGAL_NOTICE_TEXTFILES_DIRECTORY + " does not exist");
        return false;
    }

    void setPathToLegalNoticesDirectory(final String pathToDirectory) {
        this.pathToDirectory = pathToDirectory;
    }

    public LegalNoticePanel initComponents() {
        final JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 20));
        contentPanel = new FlippablePanel();
        // The text card must exist before the top panel is built, because filling the combo box
        // selects the EULA and immediately writes into textArea and contentPanel.
        textareaCardPanel = createTextArea();
        contentPanel.addCardPanel(textareaCardPanel);
        mainPanel.add(contentPanel, BorderLayout.CENTER);
        mainPanel.add(createTopPanel(), BorderLayout.PAGE_START);
        setContent(mainPanel);

        setName(LEGAL_NOTICE_PANEL);
        return this;
    }

    private JPanel createTopPanel() {
        final JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.LINE_AXIS));
        final JLabel legalLabel = widgetFactory.createLabel(textResource.legalNotice());
        topPanel.add(legalLabel);
        topPanel.add(Box.createGlue());
        final JComboBox dropDownToDisplay = createComboBox();
        populateLegalNoticeComboBox(dropDownToDisplay);
        topPanel.add(dropDownToDisplay);
        return topPanel;
    }

    private JComboBox createComboBox() {
        dropDown = new JComboBox();
        dropDown.setMinimumSize(new Dimension(200, 14));
        dropDown.setMaximumSize(new Dimension(400, 20));
        // Files are shown by name with underscores turned into spaces, so Open_Source_Licenses
        // appears as Open Source Licenses; a null value gives an empty label.
        dropDown.setRenderer((list, value, index, isSelected, cellHasFocus) -> {

            if (value instanceof File) {
                return new JLabel(((File) value).getName().replace('_', ' '));
            } else if (value == null) {
                return new JLabel();
            } else {
                return new JLabel(value.toString());
            }
        });

        // Selection changes fire this action, which refreshes the text pane to match.
        dropDown.setAction(new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                updateToSelection();
            }
        });
        dropDown.setName(LEGAL_NOTICE_COMBOBOX);

        return dropDown;
    }

    private void populateLegalNoticeComboBox(final JComboBox jComboBox) {
        // The EULA entry is always added first, so the list is never empty even when the folder is
        // missing or unreadable. A file named exactly empty is skipped. A disk file whose name
        // equals EULA in any case is selected and, since updateToSelection tests only the name,
        // shows the built-in HTML text.
        final File[] files = getFilesToDisplay();

        populateEmptyLegalNoticeListWithEULA(jComboBox);

        for (final File file : files) {
            if (!EMPTY_LEGAL_NOTICE_LISTS_TEXTFILE.equals(file.getName())) {
                jComboBox.addItem(file);
                selectEulaFile(jComboBox, file);
            }
        }
    }

    private void populateEmptyLegalNoticeListWithEULA(final JComboBox jComboBox) {
        // This File serves only as a name tag; its relative path is never read, because
        // updateToSelection checks the name before touching the disk.
        final File file = new File(EULA_NAME);
        jComboBox.addItem(file);
        selectEulaFile(jComboBox, file);
    }

    private File[] getFilesToDisplay() {
        final File legalNotices = new File(pathToDirectory);
        final boolean legalNoticeDirExists = makeDirIfNotExist(legalNotices);
        if (!legalNoticeDirExists) {
            return new File[0];
        }

        // listFiles returns null when the path is not a directory or cannot be read, and its order
        // is not guaranteed, so the combo box order follows the file system.
        final File[] files = legalNotices.listFiles();
        if (files == null) {
            Log.debug("Could not list files in the directory " + LEGAL_NOTICE_TEXTFILES_DIRECTORY);
            return new File[0];
        }
        return files;
    }

    private void selectEulaFile(final JComboBox jComboBox, final File file) {
        if (isEula(file)) {
            jComboBox.setSelectedItem(file);
            updateToSelection();
        }
    }

    private TextAreaCardPanel createTextArea() {
        textArea = new JTextPane();
        textArea.setEditable(false);
        textArea.setFont(textArea.getFont().deriveFont(12.0f));
        textArea.setName(LEGAL_NOTICE_TEXTAREA);
        return new TextAreaCardPanel(new JScrollPane(textArea)).initComponents();
    }

    private void updateToSelection() {
        // Flips to the text card, then picks the source by name: EULA (any case) comes from
        // eulaResource, anything else is read from disk with an empty string passed as the
        // fallback.
        final File file = (File) dropDown.getSelectedItem();
        contentPanel.switchTo(TextAreaCardPanel.class, textareaCardPanel);
        if (isEula(file)) {
            // The content type is set before setText because changing it installs a new editor kit
            // and document, which would discard text set earlier.
            textArea.setContentType("text/html"); //NOPMD
            textArea.setText(eulaResource.EULA());

        } else {
            final String content = FileUtils.readFromFile(file, "");
            textArea.setContentType("text/plain"); //NOPMD
            textArea.setText(content);
        }
    }

    private boolean isEula(final File file) {
        // Case-insensitive, so eula, Eula and EULA all match.
        return EULA_NAME.equalsIgnoreCase(file.getName());
    }

    /**
     * Wraps the scroll pane as a card for FlippablePanel; the 1x1 GridLayout makes the scroll pane
     * fill the whole card.
     */
    private static class TextAreaCardPanel extends CardPanel {

        private final JScrollPane content;

        TextAreaCardPanel(final JScrollPane content) {
            super();
            this.content = content;
        }

        TextAreaCardPanel initComponents() {
            setLayout(new GridLayout(1, 1));
            add(content);
            return this;
        }
    }

    /**
     * Gives text/html after the EULA is shown and text/plain after a disk file.
     */
    protected String getContentType() {
        return textArea.getContentType();
    }

}
