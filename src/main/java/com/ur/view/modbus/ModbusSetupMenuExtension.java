/*
 * Adds a Modbus client entry to the installation menu that opens ModbusSetupTab. The action's name
 * comes from the text resource, along with a fixed internal name and help id, and create places it
 * under the fieldbus category.
 */
package com.ur.view.modbus;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.menu.InstallationMenuCategory;
import com.ur.polyscope.installation.menu.InstallationMenuContribution;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Extension("InstallationMenu")
public class ModbusSetupMenuExtension extends ShowScreenActionImpl implements MenuExtension {
  @Inject
  public ModbusSetupMenuExtension(
      final TextResource textResource) {
    // The screen to open is given by its class; the second argument is passed as null.
    super(ModbusSetupTab.class, null);

    putValue("Name", textResource.modbusClient());
    putValue("InternalName", "showModbusAction.ModbusSetupTab");
    putValue("HelpId", "gui:installation_modbus_setup");
  }

  @Override
  public MenuContribution create() {
    return new InstallationMenuContribution(this, InstallationMenuCategory.FIELDBUS);
  }
}
