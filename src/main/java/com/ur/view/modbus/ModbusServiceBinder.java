/*
 * Registers the Modbus services with the injection binder: the installation lookup and the IO tab
 * layout as class bindings, plus handlers for installation changes, IO, controller messages,
 * naming, persistence and the installation component as extension points. One handler class is
 * bound to both the pre- and post-set-installation points, so it runs on both sides of an
 * installation change. load adds nothing.
 */
package com.ur.view.modbus;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.naming.NamedEntitySource;
import com.ur.polyscope.controllerinterface.MessageConsumer;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.domain.PostSetInstallation;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.pin.PersistIOPart;
import com.ur.polyscope.pin.service.IOInterface;

public class ModbusServiceBinder implements ServicesBinder {

  @Override
  public void bind(final Binder binder) {
    binder.bindClass(ModbusInstallation.class, ModbusInstallationImpl.class);
    binder.bindToExtensionPoint(PreSetInstallation.class,
        StopStartModbusSignalsOnInstallationChanged.class);
    binder.bindToExtensionPoint(PostSetInstallation.class,
        StopStartModbusSignalsOnInstallationChanged.class);
    binder.bindToExtensionPoint(IOInterface.class, ModbusIOInterface.class);
    binder.bindToExtensionPoint(MessageConsumer.class, ModbusMessageConsumer.class);
    binder.bindToExtensionPoint(NamedEntitySource.class, ModbusNamedEntitySource.class);
    binder.bindToExtensionPoint(PersistIOPart.class, PersistModbusPart.class);
    binder.bindToExtensionPoint(InstallationComponent.class, ModbusComponent.class);

    binder.bindClass(ModbusIOTabLayout.class, ModbusIOTabLayoutImpl.class);
  }

  @Override
  public void load(final Builder builder) {
  }
}
