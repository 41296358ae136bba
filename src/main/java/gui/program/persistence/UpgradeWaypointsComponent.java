/*
 * A marker program component whose getType reports its own class; it holds no data.
 */
package gui.program.persistence;

import com.ur.polyscope.program.ProgramComponent;

/**
 * Flag for upgrade process.
 */
public class UpgradeWaypointsComponent implements ProgramComponent {
  @Override
  public Class<? extends ProgramComponent> getType() {
    return UpgradeWaypointsComponent.class;
  }
}
