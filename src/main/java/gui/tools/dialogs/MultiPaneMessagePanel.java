/*
 * Builds a dialog panel with an accordion of navigation buttons on the left, one per pane, and a
 * card stack in the centre that holds each pane's content under its title. Clicking a navigation
 * button flips the stack to that pane's card. The bottom button row always gets a confirm button
 * that closes with OK. The five-argument constructor also adds a cancel button that closes with
 * CANCEL. Order matters: the empty containers are created first, then each pane is added to both
 * the card stack and the accordion, and only then are the buttons added.
 */
package gui.tools.dialogs;

import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.WidgetFactory;
import com.ur.swing.baseview.BaseAccordionView;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.MultiPaneMessagePanelFactory;
import com.ur.swing.dialog.URDialogType;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.view.Settings;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 *
 * Multi Pane Dialog Panel
 */
@SuppressWarnings("serial")
class MultiPaneMessagePanel extends com.ur.swing.dialog.URDialogPanel {

	/**
	 * Component name given to the card stack; the factory declares the same string.
	 */
	private static final String CONTENT_PANEL = "content.confirmMessageDialog";
	private static final String NAVIGATION_PANEL = "navigation.confirmMessageDialog";
	private final WidgetFactory widgetFactory;
	private final BaseAccordionView navigation;
	/**
	 * Plain holder in the WEST slot; the accordion is put inside it only after all panes are
	 * registered.
	 */
	private JPanel navigationPanel;
	private JPanel contentPanel;
	private JPanel buttonPanel;

	/**
	 * Sets the accordion's language from Settings before any item is added to it.
	 */
	MultiPaneMessagePanel(WidgetFactory widgetFactory, BaseAccordionView baseAccordionView, Iterable<MultiPaneMessagePanelFactory.Pane> panes, String confirmButtonText) {
		this.widgetFactory = widgetFactory;
		navigation = baseAccordionView;
		navigation.setLanguage(Settings.getLanguage());
		initializePanel(panes, confirmButtonText);
	}

	/**
	 * Builds the same panel as the four-argument constructor, then adds the cancel button after
	 * the confirm button in the button row.
	 */
	MultiPaneMessagePanel(WidgetFactory widgetFactory, BaseAccordionView baseAccordionView, Iterable<MultiPaneMessagePanelFactory.Pane> panes, String confirmButtonText, String cancelButtonText) {
		this.widgetFactory = widgetFactory;
		navigation = baseAccordionView;
		navigation.setLanguage(Settings.getLanguage());
		initializePanel(panes, confirmButtonText);
		addCancelButton(cancelButtonText);
	}

	/**
	 * Returns the accordion view itself, not the navigationPanel wrapper that holds it.
	 */
	JPanel getNavigationPanel() {
		return navigation;
	}

	JPanel getContentPanel() {
		return contentPanel;
	}

	@Override
	public JPanel getPanel() {
		return this;
	}

	@Override
	public URDialogType getDialogType() {
		return URDialogType.MULTI_PANE_MESSAGE;
	}

	/**
	 * initComponents must run first, because buildNavigation and addConfirmButton write into
	 * contentPanel, navigationPanel and buttonPanel, which are null until then.
	 */
	private void initializePanel(Iterable<MultiPaneMessagePanelFactory.Pane> panes, String confirmButtonText) {
		initComponents();
		buildNavigation(panes);
		addConfirmButton(confirmButtonText);
	}

	private void initComponents() {
		setLayout(new BorderLayout(5, 5));

		setBorder(BorderFactory.createMatteBorder(5, 5, 5, 5, G5LookAndFeel.BETWEEN_CARD_COLOR));
		setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);

		navigationPanel = new JPanel();
		add(navigationPanel, BorderLayout.WEST);

		// CardLayout shows one child at a time, chosen by name, which is how SwitchContentAction
		// switches panes.
		contentPanel = new JPanel(new CardLayout());
		contentPanel.setName(CONTENT_PANEL);
		add(contentPanel, BorderLayout.CENTER);

		buttonPanel = new JPanel();
		add(buttonPanel, BorderLayout.SOUTH);
	}

	private void buildNavigation(Iterable<MultiPaneMessagePanelFactory.Pane> panes) {
		navigation.setName(NAVIGATION_PANEL);
		for (MultiPaneMessagePanelFactory.Pane each : panes) {
			String title = each.getTitle();
			JComponent panel = each.getContent();
			// The pane title is both the card key and the navigation button's label, which is how
			// a button finds its card.
			contentPanel.add(panel, title);

			Action button = new SwitchContentAction(title);
			navigation.addItem(button);
			navigation.fitSizeToButtons();
		}
		// Added once, after every pane has its card and its button.
		navigationPanel.add(navigation);
	}

	private void addConfirmButton(final String confirmButtonText) {
		// WidgetFactory builds the button from an action definition whose instance initializer
		// sets the internal name, the label and the PRIMARY function.
		JButton confirmationButton = widgetFactory.createButton(new AbstractActionDefinition() {
			{
				putValue("InternalName", "confirm.confirmMessageDialog");
				putValue("Name", confirmButtonText);
				putValue("Function", ActionDefinition.Function.PRIMARY);
			}

			@Override
			public void actionPerformed(final ActionEvent e) {
				setReturnValueAndClose(DialogReturnValue.OK);
			}
		});

		buttonPanel.add(confirmationButton);
	}

	private void addCancelButton(final String cancelButtonText) {
		JButton cancelButton = widgetFactory.createButton(new AbstractActionDefinition() {
			{
				putValue("InternalName", "cancel.confirmMessageDialog");
				putValue("Name", cancelButtonText);
				// Marked SECONDARY, while the confirm button is PRIMARY.
				putValue("Function", ActionDefinition.Function.SECONDARY);
			}

			@Override
			public void actionPerformed(final ActionEvent e) {
				// Reports CANCEL through the base class, whereas the confirm button reports OK.
				setReturnValueAndClose(DialogReturnValue.CANCEL);
			}
		});

		buttonPanel.add(cancelButton);
	}

	/**
	 * Navigation action whose name becomes the accordion button's label and internal name, and
	 * which holds the card key it shows.
	 */
	private class SwitchContentAction extends AbstractAction {

		private final String panelName;

		SwitchContentAction(final String panelName) {
			this.panelName = panelName;
			putValue(Action.NAME, panelName);
			putValue("InternalName", panelName);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The cast holds because initComponents always gives contentPanel a CardLayout.
			CardLayout cardLayout = (CardLayout) contentPanel.getLayout();
			cardLayout.show(contentPanel, panelName);
		}
	}
}
