/*
 * Asks whether to save changes to a named program, with buttons that close the dialog with YES, NO
 * or CANCEL. The program name is converted to HTML before it goes into the localized question. The
 * whole question is then wrapped with HTML.html, so the label renders it as markup. getMessage
 * reads back the label's text, which is set during construction, so it can be read as soon as the
 * panel exists.
 */
package gui.tools.dialogs;

import com.ur.resources.ViewImageResource;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.swing.HTML;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog Panel to ask user if they want to save their program changes. User can
 * choose Yes, No, or Cancel.
 *
 */
@SuppressWarnings("serial")
public class SaveProgramChangesDialog extends com.ur.swing.dialog.URDialogPanel {

	public final static String YES_BUTTON = "yes.saveProgramChangesDialog";
	public final static String NO_BUTTON = "no.saveProgramChangesDialog";
	public final static String CANCEL_BUTTON = "cancel.saveProgramChangesDialog";

	/**
	 * Kept as a field, unlike the other components, so getMessage can read its text later.
	 */
	private JLabel jLabel1;
	private String programName;

	public SaveProgramChangesDialog(String programName) {
		super();
		// Converted before initComponents inserts it into the localized question.
		this.programName = HTML.convertToHtml(programName);
		initComponents();
	}

	@Override
	public JPanel getPanel() {
		return this;
	}

	@Override
	public URDialogType getDialogType() {
		return URDialogType.SAVE_PROGRAM_CHANGES;
	}

	private void initComponents() {
		JPanel jPanel1 = new JPanel();
		JButton noButton = new JButton();
		JButton yesButton = new JButton();
		JButton cancelButton = new JButton();
		JPanel jPanel2 = new JPanel();
		jLabel1 = new JLabel();

		// Public component names for the three buttons, set before layout.
		noButton.setName(NO_BUTTON);
		yesButton.setName(YES_BUTTON);
		cancelButton.setName(CANCEL_BUTTON);

		setLayout(new BorderLayout());

		// The question icon and the text share one label in the CENTER region.
		jLabel1.setIcon(ViewImageResource.metalQuestion());
		jLabel1.setText(HTML.html(LanguagePack.getTextResource().saveProgramChanges(programName)));
		jPanel2.add(jLabel1);
		add(jPanel2, BorderLayout.CENTER);

		yesButton.setText(LanguagePack.getTextResource().saveChanges());
		// None of the three buttons can take keyboard focus.
		yesButton.setFocusable(false);
		yesButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				yesButtonActionPerformed();
			}
		});
		jPanel1.add(yesButton);

		// The second button is labelled as continuing without saving, and it returns NO.
		noButton.setText(LanguagePack.getTextResource().continueWithoutSaving());
		noButton.setFocusable(false);
		noButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				noButtonActionPerformed();
			}
		});
		jPanel1.add(noButton);

		cancelButton.setText(LanguagePack.getTextResource().Cancel());
		cancelButton.setFocusable(false);
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				cancelButtonActionPerformed();
			}
		});
		jPanel1.add(cancelButton);

		add(jPanel1, BorderLayout.SOUTH);

	}

	/**
	 * Each handler closes the dialog through the base class with its own return value.
	 */
	private void noButtonActionPerformed() {
		setReturnValueAndClose(DialogReturnValue.NO);
	}

	private void yesButtonActionPerformed() {
		setReturnValueAndClose(DialogReturnValue.YES);
	}

	private void cancelButtonActionPerformed() {
		setReturnValueAndClose(DialogReturnValue.CANCEL);
	}

	public String getMessage() {
		return jLabel1.getText();
	}

}
