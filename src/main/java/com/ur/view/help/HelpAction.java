/*
 * A Swing action, shown as a popup menu item with help icons and a localized label, that switches
 * help on through the HelpManager. It listens for HelpListener events and disables itself while
 * help is showing, so it cannot be triggered again until help closes.
 */
package com.ur.view.help;

import com.ur.i18n.TextResource;
import com.ur.resources.ViewImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.util.event.EventManager;

import java.awt.event.ActionEvent;

import javax.inject.Inject;

@SuppressWarnings("serial")
public class HelpAction extends AbstractActionDefinition
{
    private final HelpManager help;

	@Inject
	public HelpAction(EventManager eventManager, TextResource textResource, HelpManager inHelpManager)
	{
		help = inHelpManager;
		putValue(SMALL_ICON, ViewImageResource.helpWhite());
		putValue("SelectedSmallIcon", ViewImageResource.helpBlack());
		putValue(NAME, textResource.tabHelp());
		putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
        // A strong listener is registered so that this anonymous callback stays reachable as long
        // as the event manager does.
        eventManager.addStrongListener(HelpListener.class, new HelpListener() {

            @Override
            public void helpShowing(boolean helpShowing)
            {
                setEnabled(!helpShowing);
            }
        });
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The action only ever activates help, and the listener above turns it off again while
		// help is showing.
		help.setHelpActivated(true);
	}
}
