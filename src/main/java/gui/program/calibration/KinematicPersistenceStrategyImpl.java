/*
 * Stateless implementation whose query always answers true.
 */
package gui.program.calibration;

public class KinematicPersistenceStrategyImpl implements KinematicPersistenceStrategy
{
   @Override
   public boolean updateKinematicsInfo()
   {
      return true;
   }
}
