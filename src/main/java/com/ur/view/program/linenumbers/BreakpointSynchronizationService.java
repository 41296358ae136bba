/*
 * Contract for keeping breakpoints in step with a sync target: start with a program name and
 * breakpoint ids, stop, push single changes, and report whether sync is active. Template only
 * tracks the active flag; startSync ignores its arguments and syncUpdate does nothing.
 */
package com.ur.view.program.linenumbers;

import java.util.List;

public abstract interface BreakpointSynchronizationService
{
  public abstract void startSync(String paramString, List<Integer> paramList);

  public abstract void stopSync();

  public abstract void syncUpdate(int paramInt, boolean paramBoolean);

  public abstract boolean isSyncActive();

  public static class Template
    implements BreakpointSynchronizationService
  {
    /**
     * Package-private; false until startSync and reset to false by stopSync.
     */
    boolean isSyncActive = false;

    public void startSync(String programName, List<Integer> breakpoints)
    {
      this.isSyncActive = true;
    }

    public void stopSync() {
      this.isSyncActive = false;
    }

    public void syncUpdate(int labelId, boolean value)
    {
    }

    public boolean isSyncActive() {
      return this.isSyncActive;
    }
  }
}
