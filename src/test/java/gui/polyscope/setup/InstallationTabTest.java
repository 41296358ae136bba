/*
 * Tests the installation screen's menu and its screens. The first test gives
 * InstallationTab.menuEntries a set of menu extensions and checks the order of the entries and
 * which one is dropped. The second starts the whole program through a proxied OSGi BundleContext
 * that supplies one binding module. That module registers a proxied installation module with its
 * own card and node. The test then clicks menu entries on the event thread and checks which card
 * is shown and what the features tree has selected.
 */
package gui.polyscope.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.extensible.MenuExtension;
import com.ur.view.modbus.FieldBusMenuHeaderExtension;
import com.ur.view.modbus.ModbusSetupMenuExtension;
import com.ur.view.polyscope.module.BindingModule;
import com.ur.view.polyscope.module.UIInstallationNode;
import com.ur.view.polyscope.module.UserToCardPanelProvider;
import com.ur.view.polyscope.module.installation.InstallationContributionsProvider;
import com.ur.view.polyscope.module.installation.InstallationModule;

import gui.main.URGUI;
import gui.polyscope.setup.treenodes.geom.FeaturesTab;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import gui.polyscope.setup.treenodes.geom.menu.FeatureMenuHeaderExtension;
import gui.polyscope.setup.treenodes.geom.menu.LineFeatureMenuExtension;
import gui.polyscope.setup.treenodes.geom.menu.PlaneFeatureMenuExtension;
import gui.polyscope.setup.treenodes.geom.menu.PointFeatureMenuExtension;
import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.junit.Test;
import org.osgi.framework.BundleContext;

public class InstallationTabTest {

    @Test
    public void boundExtensionsReachTheInstallationMenuByCategoryHeaderFirst() {
        TextResource text = LanguagePack.getTextResource();
        ModbusSetupMenuExtension modbus = new ModbusSetupMenuExtension(text);
        FieldBusMenuHeaderExtension fieldbus = new FieldBusMenuHeaderExtension(text);
        RobotMountingMenuExtension mounting = new RobotMountingMenuExtension(text);
        FeatureMenuHeaderExtension features = new FeatureMenuHeaderExtension(text);
        CommandNamesResource names = LanguagePack.getCommandNamesResource();
        PlaneFeatureMenuExtension plane = new PlaneFeatureMenuExtension(names, null, null);
        LineFeatureMenuExtension line = new LineFeatureMenuExtension(names, null, null);
        PointFeatureMenuExtension point = new PointFeatureMenuExtension(names, null, null);
        // Its contribution belongs to the "general" category, so menuEntries leaves it out, and
        // seven of the eight entries are kept.
        MenuExtension elsewhere = new MenuExtension() {
            @Override
            public MenuContribution create() {
                return new MenuContribution(null, "general");
            }
        };
        // A HashSet has no set order, so the order checked below comes from menuEntries alone.
        // Robot mounting comes first. The features header is followed by point, line and plane,
        // and the fieldbus header is followed by Modbus.
        Set<MenuExtension> bound = new HashSet<MenuExtension>(Arrays.asList(modbus, fieldbus, mounting, features, elsewhere,
                plane, line, point));

        List<MenuExtension.MenuContribution> menu = InstallationTab.menuEntries(bound);

        assertEquals(7, menu.size());
        assertSame(mounting, menu.get(0).contribution);
        assertSame(features, menu.get(1).contribution);
        assertSame(point, menu.get(2).contribution);
        assertSame(line, menu.get(3).contribution);
        assertSame(plane, menu.get(4).contribution);
        assertSame(fieldbus, menu.get(5).contribution);
        assertSame(modbus, menu.get(6).contribution);
    }

    /**
     * J17: Point, Line and Plane chosen from the Mounting screen show the new feature selected on the features screen;
     * J29: a contributed installation module's node is in the menu and opens its card panel with its installation.
     */
    @Test
    public void featureEntriesShowTheNewFeatureAndContributedNodesOpenTheirCards() throws Exception {
        // Home and programs are redirected to a fresh temporary folder before the program starts,
        // so its files stay out of the real home.
        File home = Files.createTempDirectory("installationtab").toFile();
        System.setProperty("ur.programs", new File(home, "programs").getPath());
        System.setProperty("user.home", home.getPath());
        CardPanel contributedCard = new ContributedCard();
        // An empty anonymous subclass, titled "Contributed screen", is the only node the module
        // contributes.
        UIInstallationNode node = new UIInstallationNode("contributed", "Contributed screen") {
        };
        // Dispatches on the method name alone. Methods the test does not care about return false
        // when the return type is boolean and null otherwise. A proxy returning null for a
        // primitive boolean would throw a NullPointerException, so the boolean case is needed.
        InstallationModule module = (InstallationModule) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {InstallationModule.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "registerCardPanel":
                            ((FlippablePanel) args[0]).addCardPanel(contributedCard);
                            return null;
                        case "registerUserTypeToCardPanel":
                            ((UserToCardPanelProvider) args[0]).getUserTypeToCardPanel(String.class, ContributedCard.class);
                            return null;
                        case "getUIInstallationNodes":
                            return Collections.singletonList(node);
                        case "getModuleName":
                            return "contributed";
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        // A one-element array lets the lambda hand back the builder, because a local captured by a
        // lambda cannot be reassigned.
        Builder[] started = new Builder[1];
        // Registers the module while the services are being bound, then keeps the builder for the
        // test to look things up in.
        BindingModule contribution = builder -> {
            builder.get(InstallationContributionsProvider.class).registerModule(module);
            return started[0] = builder;
        };
        // Only a query for BindingModule gets a list, holding a single null reference, and
        // getService answers every reference with contribution. The program therefore finds
        // exactly one binding module, and every other BundleContext call returns null.
        URGUI.run((BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {BundleContext.class},
                (proxy, method, args) -> method.getName().equals("getServiceReferences") ? args[0] == BindingModule.class
                        ? Collections.singletonList(null) : Collections.emptyList()
                        : method.getName().equals("getService") ? contribution : null));
        InstallationTab tab = started[0].get(InstallationTab.class);

        // For each kind, the test goes to robot mounting first and then picks the matching feature
        // entry from there.
        for (Class<?> feature : Arrays.asList(GeomPoseNode.class, GeomLineNode.class, GeomPlaneNode.class)) {
            TreeNode features = (TreeNode) started[0].get(FeaturesLookup.class).getFeatureContainer();
            // The feature container's children before the click, so the test can check that the
            // selected feature is new.
            List<?> before = Collections.list(features.children());
            click(tab, RobotMountingMenuExtension.class);
            assertTrue(tab.getCurrentCard() instanceof RobotMountingTab);
            click(tab, feature == GeomPoseNode.class ? PointFeatureMenuExtension.class
                    : feature == GeomLineNode.class ? LineFeatureMenuExtension.class : PlaneFeatureMenuExtension.class);
            // An empty task waits until the events queued by the click have run, before the
            // current card is read.
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(tab.getCurrentCard() instanceof FeaturesTab);
            JTree tree = (JTree) find(tab.getCurrentCard(), each -> FeaturesTab.FEATURES_TREE.equals(each.getName()));
            // the new feature, or the point of it that is to be taught
            TreeNode selected = (TreeNode) ((DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent()).getUserObject();
            // Climbs from the selected tree node to the direct child of the feature container,
            // which is the feature itself.
            while (selected.getParent() != features) {
                selected = selected.getParent();
            }
            assertSame(feature, selected.getClass());
            assertFalse(before.contains(selected));
        }

        // Finds the contributed node's menu button by its title text.
        AbstractButton contributed = (AbstractButton) find(tab, each -> each instanceof AbstractButton
                && "Contributed screen".equals(((AbstractButton) each).getText()));
        SwingUtilities.invokeAndWait(contributed::doClick);
        assertSame(contributedCard, tab.getCurrentCard());
        // The card is handed the node's title as its data object.
        assertEquals("Contributed screen", contributedCard.getDataObject());
    }

    /**
     * Public and static so it can be named by class, as registerUserTypeToCardPanel does above.
     */
    public static class ContributedCard extends CardPanel {
    }

    /**
     * Finds the first button whose Action is an instance of the given class and clicks it on the
     * event thread, waiting until the click has been handled.
     */
    private static void click(Container tab, Class<?> action) throws Exception {
        AbstractButton entry = (AbstractButton) find(tab, each -> each instanceof AbstractButton
                && action.isInstance(((AbstractButton) each).getAction()));
        SwingUtilities.invokeAndWait(entry::doClick);
    }

    /**
     * Searches depth first in component order and returns the first match, without looking inside
     * a match. Returns null if nothing matches, which makes the caller's cast-and-click fail.
     */
    private static Component find(Container container, Predicate<Component> test) {
        for (Component each : container.getComponents()) {
            Component found = test.test(each) ? each : each instanceof Container ? find((Container) each, test) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
