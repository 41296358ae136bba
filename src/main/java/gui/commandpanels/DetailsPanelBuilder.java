package gui.commandpanels;

import com.ur.lang.StringUtils;
import com.ur.swing.URFontFactory;
import com.ur.util.swing.HTML;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Class DetailsPanelBuilder takes a Map of details and turns them into a panel
 * for the showing in Tabs, cards, etc.
 */
public class DetailsPanelBuilder  {

    /** Name of the component that display the top, big, label. */
    public static final String TITLE_LABEL_NAME = "TitleLabel";
    /** Name of the component that display prologue, table and epilogue labels. */
    public static final String MESSAGE_LABEL_NAME = "MessageLabel";
    /** Name of the component that display button label. */
    public static final String BUTTON_LABEL_NAME = "ButtonLabel";
    /** Left indent of the details table */
    private static final int TABLE_INDENT = 20;

    /** The title */
    private String title = "";
    /** Label before the table */
    private String prologue = "";
    /** Label after the table */
    private String epilogue = "";
    /** Button label, can be empty, but not null */
    private String buttonLabel = "";

    /** Details in key:value pairs */
    private Map<String, String> details = new LinkedHashMap<String, String>();

    /** Listener when the button is clicked. */
    private Runnable okListener = new Runnable() {
        @Override
        public void run() {
        }
    };

    /** The font factory */
    private final URFontFactory fontFactory;

    @Inject
    public DetailsPanelBuilder(final URFontFactory fontFactory) {
        this.fontFactory = fontFactory;
    }

    /**
     * Sets the title of the details panel. Can be empty string, but not null.
     *
     * @param title the new title.
     * @return DetailsPanelBuilder, a builder (this)
     */
    public DetailsPanelBuilder setTitle(final String title) {
        this.title = StringUtils.trim(title);
        return this;
    }

    /**
     * Sets the prologue placed above the table.. Can be empty string, but not null.
     * 
     *
     * @param prologue the prologue text.
     * @return DetailsPanelBuilder, a builder (this)
     */
    public DetailsPanelBuilder setPrologue(final String prologue) {
        this.prologue = StringUtils.trim(prologue);
        return this;
    }

    /**
     * Sets the epilogue placed below the table.. Can be empty string, but not null.
     *
     * @param epilogue the new epilogue text.
     * @return DetailsPanelBuilder, a builder (this)
     */
    public DetailsPanelBuilder setEpilogue(final String epilogue) {
        this.epilogue = StringUtils.trim(epilogue);
        return this;
    }

    /**
     * Adds any details to the table as key:value.
     *
     * Ignores if key is null, value is null or value's string is empty.
     *
     * @param key the key (left column).
     * @param value the value (right column).
     * @return DetailsPanelBuilder, a builder (this)
     */
    public DetailsPanelBuilder addDetails(final Object key, final Object value) {
        if (key == null || value == null || value.toString().isEmpty()) {
            return this;
        }
        details.put(key.toString(), value.toString());
        return this;
    }

    /**
     * Sets the listener that will be called upon button click.
     *
     * @param okLabel the ok label, should be "OK", or something similar
     * @param okListener the ok listener, can NOT be null
     * @return DetailsPanelBuilder, a builder (this)
     */
    public DetailsPanelBuilder setOkListener(
            final String okLabel, final Runnable okListener) {
        this.buttonLabel = StringUtils.trim(okLabel);
        this.okListener = okListener;
        return this;
    }


    /**
     * Assemble everything and create the panel.
     * It is the responsibility of the caller to place the panel in the right
     * container
     *
     * @return a new fully populated panel
     */
    public JComponent build() {
        // Assemble the panel
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // Title
        if (!StringUtils.isNullOrEmpty(title)) {
            panel.add(createTitleLabel(), getTitleLayoutConstraints(gbc));
        }

        // Prologue, details and epilogue in one component
        // Fills horizontally
        panel.add(createMessageLabel(), getMessageLayoutConstraints(gbc));

        // Button panel
        panel.add(createButtonPanel(), getButtonPanelConstraints(gbc));

        return panel;
    }


    // /////////////////////////////////////////////////////////////////////////
    // The title label
    // /////////////////////////////////////////////////////////////////////////

    // Create the label.
    private Component createTitleLabel() {
        final JLabel titleLabel = new JLabel();
        titleLabel.setName(TITLE_LABEL_NAME);
        titleLabel.setText(title);
        titleLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD,
                URFontFactory.Size.MAIN_HEADING_SIZE));
        return titleLabel;
    }

    // Describe the size.
    private GridBagConstraints getTitleLayoutConstraints(
            final GridBagConstraints gbc) {
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        return gbc;
    }


    // /////////////////////////////////////////////////////////////////////////
    // The message label, contains prologue, details and epilogue
    // /////////////////////////////////////////////////////////////////////////

    // Create the label.
    private Component createMessageLabel() {
        final JLabel messageLabel = new JLabel();
        messageLabel.setName(MESSAGE_LABEL_NAME);
        messageLabel.setText(createMessageHTML());
        messageLabel.setFont(fontFactory.getRelativeFont(
                URFontFactory.Style.DEFAULT, URFontFactory.Size.DEFAULT));
        return messageLabel;
    }

    // Describe the size
    private GridBagConstraints getMessageLayoutConstraints(
            final GridBagConstraints gbc) {
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        return gbc;
    }

    // Create the complete HTML for the messageLabel
    private String createMessageHTML() {
        final StringBuilder sb = new StringBuilder();
        sb.append(HTML.br());
        sb.append(HTML.p(prologue));
        sb.append(HTML.br());
        sb.append(HTML.indentLeft(TABLE_INDENT, createURCapInfoHTMLTable()));
        sb.append(HTML.br());
        sb.append(HTML.p(epilogue));

        return HTML.html(sb.toString());
    }

    // Make the table
    protected String createURCapInfoHTMLTable() {
        final StringBuilder rows = new StringBuilder();
        for(final Map.Entry<String, String> infoEntry : details.entrySet()) {
            rows.append(createHTMLTableRow(
                    infoEntry.getKey(), infoEntry.getValue()));
        }
        return HTML.tableWithProperties(
                "",
                new String[] {rows.toString()});
    }

    // Each row of the table
    protected String createHTMLTableRow(final Object key, final Object value) {
        return HTML.tableRow(
                new String[] {
                        HTML.tableCellAlignTop(HTML.fontBold(key.toString())),
                        HTML.tableCellAlignTop(value.toString()) });
    }


    // /////////////////////////////////////////////////////////////////////////
    // The button panel
    // /////////////////////////////////////////////////////////////////////////

    // Create the panel.
    private Component createButtonPanel() {
        final JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());

        if (!StringUtils.isNullOrEmpty(buttonLabel)) {
            final JButton button = createButton(buttonLabel, okListener);
            buttonPanel.add(button, createButtonPanelConstraints());
        }
        return buttonPanel;
    }

    // Describe the size.
    private GridBagConstraints getButtonPanelConstraints(
            final GridBagConstraints gbc) {
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.fill = GridBagConstraints.BOTH;
        return gbc;
    }

    // Creates the click-button
    private JButton createButton(
            final String buttonLabel, final Runnable okListener) {
        final JButton button = new JButton(buttonLabel);
        button.setName(BUTTON_LABEL_NAME);
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                okListener.run();
            }
        });
        return button;
    }

    // Constraints for the button inside the button panel.
    private GridBagConstraints createButtonPanelConstraints() {
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        return gbc;
    }


}
