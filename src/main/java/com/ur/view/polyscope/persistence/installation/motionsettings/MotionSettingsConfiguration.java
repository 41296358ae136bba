/*
 * Holds the chosen motion version for the installation and writes it into the script preamble.
 * When the stored version is UNDEFINED, the preamble uses a default fixed at construction from the
 * robot type. That default is CLASSIC if the type name is in the allowed list and JERK_LIMITED
 * otherwise. The same list check is exposed for a robot type identifier, so loading code can
 * refuse a classic setting on a robot that does not allow it.
 */
package com.ur.view.polyscope.persistence.installation.motionsettings;

import com.ur.polyscope.installation.InstallationChangedEvent;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.robot.configuration.RobotID;
import com.ur.polyscope.robot.configuration.robotidentification.RobotTypeIdentifier;
import com.ur.polyscope.scriptwriter.PreambleScript;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import java.util.Arrays;

import javax.inject.Inject;

public class MotionSettingsConfiguration implements InstallationComponent, PreambleScript
{
  private final MotionVersion defaultMotionVersionIfUndefined;
  /**
   * UNDEFINED means no explicit choice. Only the preamble resolves it to the default;
   * getMotionVersion returns it as stored.
   */
  private MotionVersion motionVersion = MotionVersion.UNDEFINED;
  // Robot type names for which classic motion may still be used
  private static final String[] ALLOWED_CLASSIC_MOTION = {
    "UNDEFINED", "UR3",
    "UR5", "UR7",
    "UR10", "UR12",
    "UR16", "UR20",
    "UR30"};

  @Inject
  public MotionSettingsConfiguration(RobotConfigurationProvider robotConfigurationProvider)
  {
    this(robotConfigurationProvider.getRobotID());
    // An injected instance starts with an explicit JERK_LIMITED choice, so its default matters
    // only if UNDEFINED is set later.
    motionVersion = MotionVersion.JERK_LIMITED;
  }

  public MotionSettingsConfiguration(RobotID robotID)
  {
    // For example, the type string "UR5" is in the list, so the default is CLASSIC; any type
    // string outside the list gives JERK_LIMITED.
    defaultMotionVersionIfUndefined = isClassicMotionDisabled(robotID) ? MotionVersion.JERK_LIMITED : MotionVersion.CLASSIC;
  }

  public Class<?> getType()
  {
    return MotionSettingsConfiguration.class;
  }

  @Override
  public boolean canGenerateScriptCode()
  {
    return true;
  }

  @Override
  public void generatePreambleScript(ScriptWriter scriptWriter, ScriptGeneratorLookup scriptGeneratorLookup)
  {
    scriptWriter.appendLine(MotionSettingsSendToController.getMotionVersionScript(getMotionVersionOrDefault()));
  }

  @InstallationChangedEvent
  public void setMotionVersion(MotionVersion version)
  {
    this.motionVersion = version;
  }

  public MotionVersion getMotionVersion()
  {
    return motionVersion;
  }

  private MotionVersion getMotionVersionOrDefault()
  {
    return motionVersion != MotionVersion.UNDEFINED ? motionVersion : defaultMotionVersionIfUndefined;
  }

  public MotionVersion getDefaultMotionVersionIfUndefined()
  {
    return defaultMotionVersionIfUndefined;
  }

  public boolean isClassicMotionDisabled(RobotTypeIdentifier robotTypeId)
  {
    String robotTypeName = robotTypeId.getRobotTypeName();
    return isClassicMotionDisabled(robotTypeName);
  }

  private boolean isClassicMotionDisabled(RobotID robotId)
  {
    String robotTypeName = robotId.getTypeAsString();
    return isClassicMotionDisabled(robotTypeName);
  }

  private boolean isClassicMotionDisabled(String robotTypeName)
  {
    // The match against the array is exact and case-sensitive, so a name differing only in case
    // counts as not allowed.
    return !Arrays.asList(ALLOWED_CLASSIC_MOTION).contains(robotTypeName);
  }
}
