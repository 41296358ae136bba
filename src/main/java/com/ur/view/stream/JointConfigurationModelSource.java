/*
 * Publishes joint configuration updates: emit passes each value to the inherited broadcaster, and
 * singleton scope means every injection point shares this one source.
 */
package com.ur.view.stream;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;

import gui.configuration.JointConfiguration;

import javax.inject.Singleton;

@Singleton
@Source(JointConfiguration.class)
public class JointConfigurationModelSource extends ModelSource<JointConfiguration>
{
  public void emit(JointConfiguration jointConfiguration)
  {
    broadcaster.next(jointConfiguration);
  }		
}
