package gui.polyscope.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.extensible.MenuExtension;
import com.ur.view.modbus.FieldBusMenuHeaderExtension;
import com.ur.view.modbus.ModbusSetupMenuExtension;

import gui.polyscope.setup.treenodes.geom.menu.FeatureMenuHeaderExtension;
import gui.polyscope.setup.treenodes.geom.menu.LineFeatureMenuExtension;
import gui.polyscope.setup.treenodes.geom.menu.PlaneFeatureMenuExtension;
import gui.polyscope.setup.treenodes.geom.menu.PointFeatureMenuExtension;
import gui.tools.LanguagePack;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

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
        MenuExtension elsewhere = new MenuExtension() {
            @Override
            public MenuContribution create() {
                return new MenuContribution(null, "general");
            }
        };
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
}
