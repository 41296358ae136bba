/*
 * Persists SafeHomeSettings as two attributes, the enabled flag and the joint array of its
 * position, and rebuilds an instance from them. unmarshal takes a fresh instance from the injected
 * provider and passes the SafeHomeSettings defaults as fallbacks for attributes the reader lacks.
 */
package com.ur.view.polyscope.persistence.installation.safehome;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class SafeHomeConversionStrategy extends ConversionStrategyTemplate<SafeHomeSettings> implements InstallationComponentConversionStrategy<SafeHomeSettings> {

   static final String ENABLED = "enabled";
   static final String POSITION = "position";

   private Provider<SafeHomeSettings> provider;

   @Inject
   public SafeHomeConversionStrategy(Provider<SafeHomeSettings> provider) {
      super(SafeHomeSettings.class);
      this.provider = provider;
   }

   @Override
   public void marshal(SafeHomeSettings source, PersistWriter writer) {
      writer.addAttribute(ENABLED, source.isEnabled());
      writer.addAttribute(POSITION, source.getPosition().getJoints());
   }

   @Override
   public SafeHomeSettings unmarshal(PersistReader reader) {
      SafeHomeSettings safeHome = provider.get();
      safeHome.setEnabled(reader.getBooleanAttribute(ENABLED, SafeHomeSettings.DEFAULT_ENABLED));
      // Wraps the double array in a new JointPositionVector before setPosition, mirroring marshal,
      // which writes getJoints() of the vector.
      JointPositionVector position = new JointPositionVector(reader.getDoubleArrayAttribute(POSITION, SafeHomeSettings.DEFAULT_POSITION));
      safeHome.setPosition(position);
      return safeHome;
   }

   @Override
   public Map<String, Class<? extends SafeHomeSettings>> getClassAliases(boolean forMarshalling) {
      // Both alias maps hold the single key "SafeHomeSettings", since getSimpleName yields that
      // same text; forMarshalling does not change the result.
      return Collections.singletonMap("SafeHomeSettings", SafeHomeSettings.class);
   }

   @Override
   public Map<String, Class<? extends SafeHomeSettings>> getTypeAliases(boolean forMarshalling) {
      return Collections.singletonMap(SafeHomeSettings.class.getSimpleName(), SafeHomeSettings.class);
   }

}
