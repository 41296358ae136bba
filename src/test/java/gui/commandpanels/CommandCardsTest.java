/*
 * Builds command cards on a view context over a small hand-made Builder. It checks that each card
 * writes the operator's choices into its program node: the circle move orientation, the move
 * direction, and an assignment's variable name and operator prompt. It also checks how a card
 * wider than the window is laid out beside the tree panel, and that HTML headings render without
 * their tags. Components are found by their names, and the rendered HTML text is read from the
 * view Swing keeps on a label. English is forced once before all tests.
 */
package gui.commandpanels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.swing.baseview.SidePlaceholders;
import com.ur.swing.FontFactory;
import com.ur.swing.SwingViewContext;
import com.ur.swing.SwingWidgetFactory;
import com.ur.swing.URFontFactory;
import com.ur.swing.WidgetFactory;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.Optional;
import com.ur.util.swing.HTML;
import com.ur.view.variables.core.ProgramVariable;

import gui.commandpanels.wizards.DirectionCard;
import gui.program.AssignmentNode;
import gui.program.CircleMoveNode;
import gui.program.direction.DirectionsLookup;
import gui.program.direction.MoveDirectionNode;
import gui.tree.TreePanel;
import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.View;

import org.junit.BeforeClass;
import org.junit.Test;

public class CommandCardsTest {

    /** The services the view context of the cards takes from the program's builder. */
    private static final Builder BUILDER = new Builder() {
        // Answers the five service types the cards need; any other type maps to null, which
        // type.cast returns as null.
        @Override
        public <T> T get(Class<T> type) {
            // New font and widget factories are made on every call, and the help id assigner does
            // nothing.
            Object service = type == TextResource.class ? LanguagePack.getTextResource()
                    : type == CommandNamesResource.class ? LanguagePack.getCommandNamesResource()
                    : type == URFontFactory.class ? new FontFactory()
                    : type == WidgetFactory.class ? new SwingWidgetFactory(new FontFactory())
                    : type == HelpIdAssigner.class ? (HelpIdAssigner) (component, helpId) -> { } : null;
            return type.cast(service);
        }

        // No extension point has any extensions.
        @Override
        public <T> Set<T> getExtensions(Class<T> extensionPoint) {
            return Collections.emptySet();
        }
    };

    @BeforeClass
    public static void english() {
        LanguagePack.testingForceEnglish();
    }

    @Test
    public void circleMoveCardWritesTheChosenOrientationToItsNodeAndDescribesIt() {
        CircleMoveCardImpl card = new CircleMoveCardImpl(new SwingViewContext(BUILDER));
        CircleMoveNode node = new CircleMoveNode();
        node.setOrientationMode(CircleMoveNode.OrientationMode.UNCONSTRAINED);
        // The node starts out unconstrained, so the click on fixed is a real change.
        card.enter(node);

        card.fixedRadioButton.doClick();

        assertEquals(CircleMoveNode.OrientationMode.FIXED, node.getOrientationMode());
        // The description label follows the chosen mode.
        assertEquals(LanguagePack.getTextResource().circleMoveFixedDescription(), card.circelMoveDescriptionLabel.getText());
        card.unconstrainedRadioButton.doClick();
        assertEquals(CircleMoveNode.OrientationMode.UNCONSTRAINED, node.getOrientationMode());
    }

    @Test
    public void directionCardShowsTheNodesDirectionAndWritesTheChosenOne() {
        MoveDirectionCardImpl card = new MoveDirectionCardImpl(new SwingViewContext(BUILDER));
        MoveDirectionNode node = new MoveDirectionNode();
        node.setSelectedDirection(Optional.of(DirectionsLookup.Direction.YPlus));
        card.enter(node);
        // The combo box is found by the name the card gives it and must already show the node's
        // direction.
        JComboBox<?> directions = (JComboBox<?>) named(card, MoveDirectionCardImpl.DIRECTION_SELECTOR);
        assertEquals(DirectionsLookup.Direction.YPlus, directions.getSelectedItem());

        // Selecting in the combo box writes straight to the node, with no further action.
        directions.setSelectedItem(DirectionsLookup.Direction.ZMinus);

        assertEquals(DirectionsLookup.Direction.ZMinus, node.getSelectedDirection().get());
    }

    @Test
    public void assignmentCardRenamesItsVariableAndAsksTheOperatorForTheValue() {
        AssignmentCard card = new AssignmentCard(new SwingViewContext(BUILDER), new ExpressionField(null));
        AssignmentNode node = new AssignmentNode();
        node.setVariableWithoutChangeNotification(new ProgramVariable("var_1"));
        card.enter(node);
        JTextField name = (JTextField) named(card, AssignmentCard.VARIABLE_NAME);

        name.setText("count");
        // postActionEvent fires the field's action listeners as pressing Enter would, which
        // commits the new name here.
        name.postActionEvent();
        ((JRadioButton) named(card, AssignmentCard.OPERATOR)).doClick();

        assertEquals("count", node.getVariableName());
        String script = node.generateScriptCode(new ScriptWriter()).generateScript();
        // The operator choice makes the assignment ask the primary client for an integer, passing
        // an empty string.
        assertTrue(script, script.contains("count = request_integer_from_primary_client(\"\")"));
    }

    @Test
    public void aCardWiderThanTheWindowIsShownBesideTheTreeThatKeepsItsWidth() {
        SidePlaceholders placeholders = new SidePlaceholders();
        TreePanel treePanel = new TreePanel(new SwingViewContext(BUILDER), placeholders) { };
        JPanel card = new JPanel();
        // Its preferred width of 1200 is more than the panel's 940.
        card.setPreferredSize(new Dimension(1200, 400));
        placeholders.setRight(card);

        // Layout is run by hand, first on the panel and then on the tree's parent, since no window
        // shows them.
        treePanel.setSize(940, 600);
        treePanel.doLayout();
        Component tree = (Component) treePanel.getTreeView();
        tree.getParent().doLayout();

        // The tree shrinks to its compacted width and the card takes the rest: it starts at
        // COMPACTED_WIDTH and is 940 minus that wide.
        assertEquals(TreePanel.COMPACTED_WIDTH, tree.getWidth());
        assertEquals(TreePanel.COMPACTED_WIDTH, card.getX());
        assertEquals(940 - TreePanel.COMPACTED_WIDTH, card.getWidth());
    }

    @Test
    public void theDirectionCardShowsItsSharedParametersHeadingAsBoldText() throws Exception {
        // Opens the first declared constructor by reflection; the four arguments must fit its
        // parameters, and the last two are null.
        Constructor<?> constructor = DirectionCard.class.getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        Container card = (Container) constructor.newInstance(new SwingViewContext(BUILDER), new ExpressionField(null), null, null);

        // The heading is the first child of the card's second child.
        JLabel heading = (JLabel) ((Container) card.getComponent(1)).getComponent(0);

        assertEquals(LanguagePack.getTextResource().sharedParameters(), shownText(heading));
        // Checks the helper itself: the bold tags do not appear in the rendered text.
        assertEquals("Bold after", shownText(new JLabel(HTML.html(HTML.fontBold("Bold") + " after"))));
    }

    /**
     * Reads the text a label shows from the HTML view stored under BasicHTML.propertyKey; a
     * plain-text label has no such view, and this call then throws NullPointerException.
     */
    private static String shownText(JLabel label) throws BadLocationException {
        Document document = ((View) label.getClientProperty(BasicHTML.propertyKey)).getDocument();
        // Trimmed, since the rendered document can carry whitespace such as a trailing newline.
        return document.getText(0, document.getLength()).trim();
    }

    private static Component named(Container container, String name) {
        for (Component each : container.getComponents()) {
            // Depth-first: a component with the name wins, otherwise its children are searched;
            // the first match in child order is returned, or null if there is none.
            Component found = name.equals(each.getName()) ? each : each instanceof Container ? named((Container) each, name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
