/*
 * Publishes tool configuration updates: emit passes each value to the inherited broadcaster,
 * shared through singleton scope.
 */
package com.ur.view.stream;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;

import gui.configuration.ToolConfiguration;

import javax.inject.Singleton;

@Singleton
@Source(ToolConfiguration.class)
public class ToolConfigurationModelSource extends ModelSource<ToolConfiguration>
{
  public void emit(ToolConfiguration toolConfiguration)
  {
    broadcaster.next(toolConfiguration);
  }		
}
