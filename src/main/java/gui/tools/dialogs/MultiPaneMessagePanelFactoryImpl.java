/*
 * Creates MultiPaneMessagePanel instances. Information dialogs get only a confirm button labelled
 * with the message's action text. Confirmation dialogs also get a cancel button labelled with the
 * message's cancel action text. Each call asks the provider for the accordion view that the new
 * panel will use.
 */
package gui.tools.dialogs;

import com.ur.swing.WidgetFactory;
import com.ur.swing.baseview.BaseAccordionView;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.InformationMessage;
import com.ur.swing.dialog.MultiPaneMessagePanelFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public class MultiPaneMessagePanelFactoryImpl implements MultiPaneMessagePanelFactory {

	/**
	 * These match the names the panel gives its card stack and navigation view.
	 */
	static final String CONTENT_PANEL = "content.confirmMessageDialog";
	static final String NAVIGATION_PANEL = "navigation.confirmMessageDialog";
	private final WidgetFactory widgetFactory;
	private final Provider<BaseAccordionView> baseAccordionViewProvider;

	@Inject
	public MultiPaneMessagePanelFactoryImpl(WidgetFactory widgetFactory, Provider<BaseAccordionView> baseAccordionViewProvider) {
		this.widgetFactory = widgetFactory;
		this.baseAccordionViewProvider = baseAccordionViewProvider;
	}

	@Override
	public com.ur.swing.dialog.URDialogPanel createInformationDialog(InformationMessage message, Iterable<Pane> panes) {
		return new MultiPaneMessagePanel(widgetFactory, baseAccordionViewProvider.get(), panes, message.getAction());
	}

	@Override
	public com.ur.swing.dialog.URDialogPanel createConfirmationDialog(ConfirmationMessage message, Iterable<Pane> panes) {
		return new MultiPaneMessagePanel(widgetFactory, baseAccordionViewProvider.get(), panes, message.getAction(), message.getCancelAction());
	}

}
