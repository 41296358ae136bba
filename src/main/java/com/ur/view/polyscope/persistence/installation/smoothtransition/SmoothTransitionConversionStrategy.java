/*
 * Persists smooth-transition settings as a single attribute holding the transition hardness.
 * marshal writes that attribute, and unmarshal gets a fresh settings object from the injected
 * provider and reads the value back. unmarshal passes HARD as the fallback to use when the
 * attribute cannot be read. Both alias maps bind the name "SmoothTransitionSettings" to the
 * settings class.
 */
package com.ur.view.polyscope.persistence.installation.smoothtransition;

import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class SmoothTransitionConversionStrategy extends ConversionStrategyTemplate<SmoothTransitionSettings> implements InstallationComponentConversionStrategy<SmoothTransitionSettings> {

  /**
   * This is the attribute key in saved installations. Renaming it would stop existing files from
   * supplying the value, and they would all read as HARD.
   */
  static final String TRANSITION_HARDNESS = "transitionHardness";

  private Provider<SmoothTransitionSettings> provider;

  @Inject
  public SmoothTransitionConversionStrategy(Provider<SmoothTransitionSettings> provider) {
    super(SmoothTransitionSettings.class);
    this.provider = provider;
  }

  @Override
  public void marshal(SmoothTransitionSettings smoothTransitionSettings, PersistWriter writer) {
    writer.addAttribute(TRANSITION_HARDNESS, smoothTransitionSettings.getTransitionHardness());
  }

  @Override
  public SmoothTransitionSettings unmarshal(PersistReader reader) {
    // A new object starts at SOFT, but the next line always overwrites that value. For example, an
    // installation saved without the attribute loads as HARD, not SOFT.
    SmoothTransitionSettings smoothTransitionSettings = provider.get();
    smoothTransitionSettings.setTransitionHardness(reader.getEnumAttribute(TRANSITION_HARDNESS,
            SmoothTransitionSettings.TransitionHardness.class,
            SmoothTransitionSettings.DEFAULT_HARDNESS_FOR_OLD_INSTALLATION));
    return smoothTransitionSettings;
  }

  @Override
  public Map<String, Class<? extends SmoothTransitionSettings>> getClassAliases(boolean forMarshalling) {
    // The same single alias is returned whether forMarshalling is true or false.
    return Collections.<String, Class<? extends SmoothTransitionSettings>>singletonMap("SmoothTransitionSettings",  SmoothTransitionSettings.class);
  }

  @Override
  public Map<String, Class<? extends SmoothTransitionSettings>> getTypeAliases(boolean forMarshalling) {
    return Collections.<String, Class<? extends SmoothTransitionSettings>>singletonMap("SmoothTransitionSettings",  SmoothTransitionSettings.class);
  }
}
