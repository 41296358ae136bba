/*
 * Shows an icon, a message and three buttons, each of which closes the dialog with its own value:
 * OPTION_1, OPTION_2 or CANCEL. The message is wrapped in HTML with a maximum width of 400, so
 * long text wraps inside the label. Button labels come from the OptionMessage. The cancel label
 * falls back to the language pack's Cancel text when the message gives none.
 */
package gui.tools.dialogs;

import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.OptionMessage;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.swing.HTML;

import gui.tools.LanguagePack;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Dialog Panel offering two options and a cancel button.
 *
 */
@SuppressWarnings("serial")
public class OptionMessageDialogPanel extends com.ur.swing.dialog.URDialogPanel {

	/**
	 * Public component names for the three buttons, assigned once construction has finished.
	 */
	public final static String OPTION_1_BUTTON = "option.1.optionMessageDialog";
	public final static String OPTION_2_BUTTON = "option.2.optionMessageDialog";
	public final static String CANCEL_BUTTON = "cancel.optionMessageDialog";
	private final OptionMessage optionMessage;
	private final JButton option1Button;
	private final JButton option2Button;
	private final JButton cancelButton;
	private final String message;

	public OptionMessageDialogPanel(OptionMessage optionMessage) {
		super();

		this.optionMessage = optionMessage;
		// Built before initComponents, which puts this text into the message label.
		message = HTML.html(HTML.maxWidth(400, optionMessage.getMessage()));
		// The buttons are created before initComponents because it sets their text and listeners,
		// and the fields are final.
		option1Button = new JButton();
		option2Button = new JButton();
		cancelButton = new JButton();

		initComponents();

		// The names are assigned after layout, since initComponents does not touch them.
		option1Button.setName(OPTION_1_BUTTON);
		option2Button.setName(OPTION_2_BUTTON);
		cancelButton.setName(CANCEL_BUTTON);
	}

	@Override
	public JPanel getPanel() {
		return this;
	}

	@Override
	public URDialogType getDialogType() {
		return URDialogType.OPTION;
	}

	private void initComponents() {

		JPanel iconPanel = new JPanel();
		JLabel iconLabel = new JLabel();
		JPanel messagePanel = new JPanel();
		JLabel messageLabel = new JLabel();
		JPanel buttonPanel = new JPanel();

		setLayout(new java.awt.BorderLayout());

		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);

		// The icon comes straight from the OptionMessage and sits in the WEST region, left of the
		// message.
		iconLabel.setIcon(optionMessage.getIcon());
		iconPanel.add(iconLabel);

		add(iconPanel, java.awt.BorderLayout.WEST);

		messageLabel.setText("replace me with string argument");
		messageLabel.setVerticalAlignment(SwingConstants.TOP);
		messageLabel.setText(message);
		messagePanel.add(messageLabel);

		add(messagePanel, java.awt.BorderLayout.CENTER);
		// Each option button takes its label from the OptionMessage and returns its own value when
		// clicked.
		option1Button.setText(optionMessage.getOption1());
		option1Button.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				setReturnValueAndClose(DialogReturnValue.OPTION_1);
			}
		});
		buttonPanel.add(option1Button);
		option2Button.setText(optionMessage.getOption2());
		option2Button.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				setReturnValueAndClose(DialogReturnValue.OPTION_2);
			}
		});
		buttonPanel.add(option2Button);

		String cancelText = optionMessage.getCancelText();

		// Only null falls back to the localized Cancel text; an empty string is kept as the label.
		if (cancelText == null) {
			cancelText = LanguagePack.getTextResource().Cancel();
		}
		cancelButton.setText(cancelText);
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				setReturnValueAndClose(DialogReturnValue.CANCEL);
			}
		});
		buttonPanel.add(cancelButton);

		add(buttonPanel, java.awt.BorderLayout.SOUTH);

	}

}
