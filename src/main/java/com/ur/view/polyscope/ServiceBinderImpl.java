/*
 * Registers this module's services with the injection binder: the persistence implementation for
 * the installation service, a no-op value parser, a breakpoint-hit message consumer, and six menu
 * extensions. Nothing is built at load time.
 */
package com.ur.view.polyscope;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.urcaps.domain.ValueParser;
import com.ur.polyscope.viewfacade.safety.RobotInstallationPersistenceService;
import com.ur.swing.extensible.MenuExtension;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.modbus.FieldBusMenuHeaderExtension;
import com.ur.view.modbus.ModbusSetupMenuExtension;
import com.ur.view.polyscope.persistence.installation.MotionHeaderMenuExtension;
import com.ur.view.polyscope.persistence.installation.RobotInstallationPersistence;
import com.ur.view.polyscope.persistence.installation.motionsettings.MotionSettingsMenuExtension;
import com.ur.view.polyscope.persistence.installation.smoothtransition.SmoothTransitionMenuExtension;
import com.ur.view.polyscope.persistence.installation.toolwrench.ToolWrenchMenuExtension;
import com.ur.view.program.linenumbers.BreakPointHitMessageConsumer;

public class ServiceBinderImpl implements ServicesBinder
{

   @Override
   public void bind(Binder b)
   {
      // Requests for the installation persistence service are met by RobotInstallationPersistence.
      b.bindClass(RobotInstallationPersistenceService.class, RobotInstallationPersistence.class);
      // Adds a parser to the ValueParser extension point that accepts no input.
      b.bindToExtensionPoint(ValueParser.class, new ValueParserStub());
      // The consumer is keyed by message type, so it receives only breakpoint-hit robot messages.
      b.bindKeyToExtensionPoint(RobotMessageType.BREAKPOINT_HIT, RobotMessageConsumer.class, BreakPointHitMessageConsumer.class);
      // Each of the six lines below adds one class to the same MenuExtension point.
      b.bindToExtensionPoint(MenuExtension.class, FieldBusMenuHeaderExtension.class);
      b.bindToExtensionPoint(MenuExtension.class, SmoothTransitionMenuExtension.class);
      b.bindToExtensionPoint(MenuExtension.class, MotionSettingsMenuExtension.class);
      b.bindToExtensionPoint(MenuExtension.class, ToolWrenchMenuExtension.class);
      b.bindToExtensionPoint(MenuExtension.class, ModbusSetupMenuExtension.class);
      b.bindToExtensionPoint(MenuExtension.class, MotionHeaderMenuExtension.class);
   }

   @Override
   public void load(Builder b)
   {
      // nothing to load
   }

   /**
    * canRead always returns false, so a caller that checks it first never reaches readKey or
    * readValue, which return null.
    */
   private static class ValueParserStub implements ValueParser
   {
      @Override
      public boolean canRead(String input)
      {
         return false;
      }

      @Override
      public String readKey(PersistReader reader)
      {
         return null;
      }

      @Override
      public Object readValue(PersistReader reader)
      {
         return null;
      }

   }

}
