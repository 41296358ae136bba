/*
 * Saves and loads the motion settings as a single "motionVersion" attribute. Loading takes a fresh
 * configuration from the provider and reads the version, falling back to UNDEFINED when the
 * attribute is absent. It then checks the version against the current robot. A stored CLASSIC on a
 * robot type that disallows classic motion is replaced by UNDEFINED after a warning dialog, so the
 * preamble falls back to the configuration's default. Both alias methods map the same name to the
 * configuration class, whatever the direction.
 */
package com.ur.view.polyscope.persistence.installation.motionsettings;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.AggregateDialogCreator;
import com.ur.swing.dialog.WarningMessage;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class MotionSettingsConversionStrategy extends ConversionStrategyTemplate<MotionSettingsConfiguration>
    implements InstallationComponentConversionStrategy<MotionSettingsConfiguration>
{
  private static final String MOTION_VERSION = "motionVersion";
  private Provider<MotionSettingsConfiguration> provider;
  private final RobotIdentificationProvider robotIdentificationProvider;
  private final ViewContext viewContext;

  @Inject
  public MotionSettingsConversionStrategy(Provider<MotionSettingsConfiguration> provider,
                                          RobotIdentificationProvider robotIdentificationProvider,
                                          ViewContext viewContext)
  {
    super(MotionSettingsConfiguration.class);
    this.provider = provider;
    this.robotIdentificationProvider = robotIdentificationProvider;
    this.viewContext = viewContext;
  }

  @Override
  public void marshal(MotionSettingsConfiguration settings, PersistWriter writer)
  {
    // The stored version is written as is, so UNDEFINED stays UNDEFINED in the file rather than
    // being replaced by the default.
    writer.addAttribute(MOTION_VERSION, settings.getMotionVersion());
  }

  @Override
  public MotionSettingsConfiguration unmarshal(PersistReader reader)
  {
    // The setMotionVersion call below overwrites the JERK_LIMITED an injected instance starts
    // with, so the loaded value wins, including UNDEFINED.
    MotionSettingsConfiguration settings = provider.get();

    MotionVersion motionVersion = reader.getEnumAttribute(MOTION_VERSION, MotionVersion.class, MotionVersion.UNDEFINED);
    motionVersion = enforceClassicMotionDisabled(settings, motionVersion);
    settings.setMotionVersion(motionVersion);
    return settings;
  }

  private MotionVersion enforceClassicMotionDisabled(MotionSettingsConfiguration settings, MotionVersion motionVersion)
  {
    // The robot type comes from the identification provider at load time, not from the file. The
    // same file can therefore load unchanged on one robot and be altered on another.
    if (motionVersion == MotionVersion.CLASSIC
        && settings.isClassicMotionDisabled(robotIdentificationProvider.get().getRobotTypeId())) {
      showWarningDialog();
      return MotionVersion.UNDEFINED;
    } else {
      return motionVersion;
    }
  }

  private void showWarningDialog()
  {
    AggregateDialogCreator dialogCreator = viewContext.getDialogCreator();
    TextResource textResource = viewContext.getTextResource(TextResource.class);
    WarningMessage warningMessage = new WarningMessage(textResource.smoothMotionWarningDialogTitle(),
        textResource.smoothMotionWarningDialogDesc());
    // Loading carries on after this call and returns UNDEFINED whatever the dialog shows.
    dialogCreator.showWarningMessageDialog(warningMessage, null);
  }

  @Override
  public Map<String, Class<? extends MotionSettingsConfiguration>> getClassAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("MotionSettingsConfiguration", MotionSettingsConfiguration.class);
  }

  @Override
  public Map<String, Class<? extends MotionSettingsConfiguration>> getTypeAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("MotionSettingsConfiguration", MotionSettingsConfiguration.class);
  }

}
