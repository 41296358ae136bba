/*
 * Installation-menu header action labelled with the localized fieldbus text. It is built on
 * ModbusSetupTab as its screen class, and create() contributes it under the FIELDBUS category.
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
import javax.swing.Action;

@Singleton
@Extension("InstallationMenuHeader")
public class FieldBusMenuHeaderExtension extends ShowScreenActionImpl implements MenuExtension {

   @Inject
   public FieldBusMenuHeaderExtension(TextResource textResource) {
      // Gives ModbusSetupTab to the base action as its screen class. The second argument is null.
      super(ModbusSetupTab.class, null);
      putValue(Action.NAME, textResource.fieldbus());
   }

   @Override
   public MenuContribution create() {
      return new InstallationMenuContribution(this, InstallationMenuCategory.FIELDBUS);
   }
}
