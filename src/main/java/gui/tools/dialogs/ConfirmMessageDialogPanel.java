/*
 * Builds a confirmation dialog panel with a message area, a confirm button and a cancel button;
 * clicking either closes the dialog with OK or CANCEL. The message is either an HTML label built
 * from a string, with an icon on the left, or a panel the caller supplies. Every non-deprecated
 * constructor funnels into the five-argument one, which builds the default layout. The
 * custom-panel constructors then set the custom flag and run initComponents again, rebuilding the
 * panel around their own message panel with fresh buttons. The deprecated constructors obtain the
 * ViewContext from the lookup service.
 */
package gui.tools.dialogs;

import com.google.common.base.Optional;
import com.ur.i18n.TextResource;
import com.ur.lang.StringUtils;
import com.ur.resources.ViewImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.swing.HTML;

import gui.installation.services.LookupServiceFacade;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ConfirmMessageDialogPanel extends com.ur.swing.dialog.URDialogPanel {

    /**
     * These are component names set on the buttons with setName. The initialization-screen factory
     * replaces the defaults with GOTO_INITIALIZE_ROBOT and NOT_NOW.
     */
    public static final String GOTO_INITIALIZE_ROBOT = "gotoInitScreen.MessageDialogPanel";
    public static final String CONFIRM_BUTTON = "confirm.confirmMessageDialog";
    public static final String CANCEL_BUTTON = "cancel.confirmMessageDialog";
    public static final String NOT_NOW = "notNow.MessageDialogPanel";

    /**
     * Both buttons are recreated each time initButtonPanel runs, so these fields always point at
     * the buttons from the most recent build.
     */
    protected JButton confirmButton;
    protected JButton cancelButton;
    private final String message;
    private final String confirmButtonText;
    private final String cancelButtonText;
    private final WidgetFactory widgetFactory;
    private TextResource textResource;
    private JPanel messageIconPanel;
    private JPanel messagePanel;
    private JPanel buttonPanel;
    /**
     * This flag selects the layout in initComponents. It is still false during the chained
     * constructor call and becomes true only in the custom-panel constructors.
     */
    private boolean custom;
    private final Optional<Icon> messageIcon;

    public ConfirmMessageDialogPanel(ViewContext viewContext, String message, String confirmButtonText) {
        this(viewContext, message, confirmButtonText, null, null);
        // The null cancel text falls back to the localized Cancel label, but the button is hidden
        // anyway, leaving a single confirm button.
        cancelButton.setVisible(false);
    }

    public ConfirmMessageDialogPanel(ViewContext viewContext, JPanel customMessagePanel, String confirmButtonText) {
        // The empty message is a placeholder; the chained constructor first builds a default
        // layout with it.
        this(viewContext, "", confirmButtonText, "", null);
        this.messagePanel = customMessagePanel;
        this.custom = true;
        // This second build runs now that custom is set, so it lays out the supplied panel with
        // new buttons. Hiding must come after this call to reach the cancel button that is
        // actually shown.
        initComponents();
        cancelButton.setVisible(false);
    }


    public ConfirmMessageDialogPanel(ViewContext viewContext, JPanel customMessagePanel, String confirmButtonText, String cancelButtonText) {
        this(viewContext, "", confirmButtonText, cancelButtonText, null);
        this.messagePanel = customMessagePanel;
        this.custom = true;
        initComponents();
    }

    public ConfirmMessageDialogPanel(ViewContext viewContext, String message, String confirmButtonText, String cancelButtonText, Icon messageIcon) {
        widgetFactory = viewContext.createWidgetFactory();
        this.textResource = (TextResource) viewContext.getTextResource(TextResource.class);
        this.message = message;
        this.confirmButtonText = confirmButtonText;
        // A null or empty cancel text uses the localized Cancel string from the text resource.
        this.cancelButtonText = StringUtils.isNullOrEmpty(cancelButtonText) ? textResource.Cancel() : cancelButtonText;
        // An absent icon is replaced by the metal warning icon when the icon panel is built.
        this.messageIcon = Optional.fromNullable(messageIcon);

        initComponents();
    }

    @Deprecated
    public ConfirmMessageDialogPanel(JPanel customMessagePanel, String confirmButtonText, String cancelButtonText) {
        this(LookupServiceFacade.get(ViewContext.class), customMessagePanel, confirmButtonText, cancelButtonText);
    }

    @Deprecated
    public ConfirmMessageDialogPanel(String message, String confirmButtonText) {
        this(LookupServiceFacade.get(ViewContext.class), message, confirmButtonText);
    }

    @Deprecated
    public ConfirmMessageDialogPanel(String message, String confirmButtonText, String cancelButtonText, Icon messageIcon) {
        this(LookupServiceFacade.get(ViewContext.class), message, confirmButtonText, cancelButtonText, messageIcon);
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public URDialogType getDialogType() {
        return URDialogType.CONFIRM;
    }

    private void initComponents() {
        if (hasCustomMessagePanel()) {
            initWithCustomMessagePanel();
        } else {
            initWithDefaultMessagePanel();
        }
    }

    private void initWithCustomMessagePanel() {
        initButtonPanel();
        setLayout(new BorderLayout());
        add(messagePanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
    }

    private void initWithDefaultMessagePanel() {
        initMessageIconPanel();
        initMessagePanel();
        initButtonPanel();
        setLayout(new BorderLayout());
        add(messageIconPanel, BorderLayout.WEST);
        add(messagePanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
    }

    private void initMessagePanel() {
        JLabel messageLabel = new JLabel();
        messageLabel.setText(HTML.html(message));
        handleLongMessages(messageLabel);

        messagePanel = new JPanel(new BorderLayout());
        messagePanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        messagePanel.add(messageLabel, BorderLayout.CENTER);
    }

    /**
     * The label is measured after its HTML text is set. If it is wider than 520 pixels, the
     * message is re-wrapped to a maximum width of 400. For example, a one-line message 700 pixels
     * wide gets wrapped, while a 300-pixel message is left as is.
     */
    private void handleLongMessages(JLabel messageLabel) {
        Dimension dimension = messageLabel.getPreferredSize();
        if (dimension.getWidth() > 520) {
            messageLabel.setText(HTML.html(HTML.maxWidth(400, message)));
        }
    }

    private void initMessageIconPanel() {
        JLabel iconLabel = new JLabel();
        iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        iconLabel.setIcon(messageIcon.or(ViewImageResource.metalWarning()));

        messageIconPanel = new JPanel();
        messageIconPanel.add(iconLabel);
    }

    private void initButtonPanel() {
        // The confirm button comes from the widget factory with its Function value set to PRIMARY,
        // while the cancel button is a plain JButton. Both close the dialog through
        // setReturnValueAndClose.
        confirmButton = widgetFactory.createButton(new AbstractActionDefinition() {
            {
                putValue("Function", ActionDefinition.Function.PRIMARY);
            }

            @Override
            public void actionPerformed(ActionEvent e) {
                confirmButtonActionPerformed();
            }
        });
        confirmButton.setText(confirmButtonText);
        confirmButton.setName(CONFIRM_BUTTON);

        cancelButton = new JButton();
        cancelButton.setText(cancelButtonText);
        cancelButton.setName(CANCEL_BUTTON);
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed();
            }
        });

        buttonPanel = new JPanel();
        buttonPanel.add(confirmButton);
        buttonPanel.add(cancelButton);
    }

    private boolean hasCustomMessagePanel() {
        return custom;
    }

    private void confirmButtonActionPerformed() {
        setReturnValueAndClose(DialogReturnValue.OK);
    }

    private void cancelButtonActionPerformed() {
        setReturnValueAndClose(DialogReturnValue.CANCEL);
    }

    /**
     * Package-private accessors that expose the current components without going through the
     * dialog.
     */
    JPanel getMessagePanel() {
        return messagePanel;
    }

    JButton getConfirmButton() {
        return confirmButton;
    }

    JButton getCancelButton() {
        return cancelButton;
    }

    /**
     * Builds a two-button dialog whose message is the title as a paragraph, then a line break,
     * then the message as a single bulleted item. A null or empty cancel action falls back to
     * Cancel.
     */
    public static ConfirmMessageDialogPanel createShowInitializationScreenDialog(ViewContext viewContext, ConfirmationMessage confirmationMessage) {
        final String title = confirmationMessage.getTitle();
        final String message = confirmationMessage.getMessage();
        final String actionButtonText = confirmationMessage.getAction();
        final String cancelButtonText = confirmationMessage.getCancelAction();

        final ConfirmMessageDialogPanel result = new ConfirmMessageDialogPanel(viewContext, HTML.p(title)
                + HTML.br()
                + HTML.unorderedList(HTML.li(message)), actionButtonText, cancelButtonText, null);

        // The default button names are overwritten so these buttons can be told apart from those
        // of a generic confirmation.
        result.confirmButton.setName(GOTO_INITIALIZE_ROBOT);
        result.cancelButton.setName(NOT_NOW);

        return result;
    }
}
