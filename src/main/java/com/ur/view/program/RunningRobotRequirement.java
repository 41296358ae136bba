/*
 * Allows a program to play only when the robot mode from the recipe's last-value provider is
 * RUNNING. The provider is kept rather than a single value, so each check sees the current latest
 * mode.
 */
package com.ur.view.program;

import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.RobotMode;
import com.ur.monitor.requirements.PlayProgramRequirement;

import javax.inject.Inject;
import javax.inject.Provider;

public class RunningRobotRequirement implements PlayProgramRequirement {

  private final Provider<RobotMode> provider;

  @Inject
  private RunningRobotRequirement(@Source(RobotMode.class) Recipe<RobotMode> robotModeRecipe) {
    provider = robotModeRecipe.lastProvider();
  }

  @Override
  public boolean check() {
    if (provider.get().getRobotMode() == com.ur.view.constants.dev.RobotMode.RUNNING) {
      return true;
    }
    return false;
  }

}
