/*
 * Shown when a Halt command is selected: the command has no settings, so the card only names it and
 * tells what it does.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.ViewContext;
import com.ur.util.swing.HTML;
import com.ur.view.program.CommandPanel;

import gui.program.HaltNode;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JLabel;

public class HaltCard extends CommandPanel<HaltNode> {

    @Inject
    HaltCard(final ViewContext viewContext) {
        super(HaltNode.class, viewContext);
        TextResource textResource = getViewContext().getTextResource(TextResource.class);
        CommandNamesResource commandNamesResource = getViewContext().getTextResource(CommandNamesResource.class);
        setLayout(new BorderLayout(0, 10));
        add(new JLabel(HTML.html(HTML.h1(commandNamesResource.Halt()))), BorderLayout.NORTH);
        add(new JLabel(HTML.html(textResource.commandHalt())), BorderLayout.CENTER);
        getViewContext().getHelpIdAssigner().assignHelpId(this, "gui:command_halt");
    }

    @Override
    protected void updateCard() {
    }
}
