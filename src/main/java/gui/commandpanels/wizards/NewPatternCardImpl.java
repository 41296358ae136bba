/*
 * The card of a Pattern node whose kind is not chosen yet: four buttons make it a line, a square, a
 * box or a list of points, which also gives it the points that kind needs.
 */
package gui.commandpanels.wizards;

import com.ur.i18n.CommandNamesResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;

import gui.program.EntityFactory;
import gui.program.PatternNode;

import javax.inject.Inject;
import javax.swing.JButton;

public class NewPatternCardImpl extends NewPatternCard {

    private final EntityFactory entityFactory;

    @Inject
    NewPatternCardImpl(ViewContext viewContext, EntityFactory entityFactory) {
        this.entityFactory = entityFactory;
        CommandNamesResource commandNames = viewContext.getTextResource(CommandNamesResource.class);
        setName(PICK_NAME);

        // @formatter:off
        viewContext.createFormBuilder().
                headerLabel(commandNames.Pattern(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end(2).
                component(createButton(commandNames.patternLine(), LINE_BUTTON, PatternNode.Type.LINE), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                component(createButton(commandNames.patternSquare(), SQUARE_BUTTON, PatternNode.Type.SQUARE), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                component(createButton(commandNames.patternBox(), BOX_BUTTON, PatternNode.Type.BOX), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                component(createButton(commandNames.patternList(), LIST_BUTTON, PatternNode.Type.LIST), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                setOnPanel(this);
        // @formatter:on
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_pattern");
    }

    private JButton createButton(String text, String name, final PatternNode.Type type) {
        JButton button = new JButton(text);
        button.setName(name);
        button.addActionListener(e -> entityFactory.setDimensionalityAndAdjustNodes(getNode(), type));
        return button;
    }
}
