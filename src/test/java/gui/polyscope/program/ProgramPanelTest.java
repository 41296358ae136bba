/*
 * Checks that the footer's expand button on the program tree view widens the tree and narrows it
 * again. The test builds a ProgramPanel from a hand-made Builder, gives it edit actions with no
 * undo or redo, and reaches the button through the tree's BorderLayout footer. It lays the panel
 * out in a frame that is never shown, then clicks the button twice. After each click it checks the
 * tree's width and the button's icon.
 */
package gui.polyscope.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.google.inject.Guice;
import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.swing.FontFactory;
import com.ur.swing.SwingViewContext;
import com.ur.swing.SwingWidgetFactory;
import com.ur.swing.WidgetFactory;
import com.ur.swing.baseview.SidePlaceholders;
import com.ur.view.impl.ActionFactoryImpl;

import gui.tools.LanguagePack;
import gui.tree.TreePanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.Collections;
import java.util.Set;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ProgramPanelTest {

    /** The program's builder for the tree and the expand action; undo and redo are left out. */
    private static final Builder BUILDER = new Builder() {
        @Override
        public <T> T get(Class<T> type) {
            // TextResource comes from the language pack and WidgetFactory is a new Swing factory.
            // Any other type comes from a new Guice injector, created on every call, so two calls
            // never share an instance.
            Object service = type == TextResource.class ? LanguagePack.getTextResource()
                    : type == WidgetFactory.class ? new SwingWidgetFactory(new FontFactory())
                    : Guice.createInjector().getInstance(type);
            return type.cast(service);
        }

        @Override
        public <T> Set<T> getExtensions(Class<T> extensionPoint) {
            // No extension point has contributions, so anything the panel looks up through
            // extensions finds nothing.
            return Collections.emptySet();
        }
    };

    @Test
    public void theFootersExpandButtonWidensTheTreeAndNarrowsItAgain() throws Exception {
        // The panel is built, laid out and clicked on the event thread; an assertion failure
        // inside comes back wrapped by invokeAndWait.
        SwingUtilities.invokeAndWait(() -> {
            ProgramPanel panel = new ProgramPanel(new SwingViewContext(BUILDER), new SidePlaceholders());
            // Undo and redo return null, so only the other edit actions, including expand, are
            // built from the builder.
            panel.setEditProgramActions(new ActionFactoryImpl(BUILDER, null, null, null) {
                @Override
                public Action createUndoProgramAction() {
                    return null;
                }

                @Override
                public Action createRedoProgramAction() {
                    return null;
                }
            });
            Container tree = (Container) panel.getTreeView();
            // The south component of the tree's BorderLayout is the footer, and its third child
            // (index 2) is taken as the expand button.
            JButton expand = (JButton) ((Container) ((BorderLayout) tree.getLayout()).getLayoutComponent(BorderLayout.SOUTH)).getComponent(2);
            Icon narrowIcon = expand.getIcon();
            JFrame frame = new JFrame();
            frame.add(panel);
            frame.setSize(1000, 600);
            // addNotify makes the frame displayable without showing it, so validate can lay the
            // panel out at 1000 by 600.
            frame.addNotify();
            frame.validate();
            assertEquals(TreePanel.COMPACTED_WIDTH, tree.getWidth());

            expand.doClick();
            frame.validate();
            // The expanded width is a fixed 360 pixels, and the icon changes to mark the new
            // state.
            assertEquals(360, tree.getWidth());
            assertNotSame(narrowIcon, expand.getIcon());

            expand.doClick();
            frame.validate();
            assertEquals(TreePanel.COMPACTED_WIDTH, tree.getWidth());
            // The second click brings back the very icon object seen before the first click, not
            // just an equal one.
            assertSame(narrowIcon, expand.getIcon());
            frame.dispose();
        });
    }
}
