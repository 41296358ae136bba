/*
 * The card of an empty (placeholder) line of the program: it has no settings, so it only names
 * the line; a command from the Structure tab takes its place.
 */
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.util.swing.HTML;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JLabel;

public class EmptyCardImpl extends EmptyCard {

    @Inject
    EmptyCardImpl() {
        TextResource textResource = LanguagePack.getTextResource();
        setLayout(new BorderLayout(0, 10));
        add(new JLabel(HTML.html(HTML.h1(textResource.emptyNodeTitle()))), BorderLayout.NORTH);
    }

    @Override
    protected void updateCard() {
    }
}
