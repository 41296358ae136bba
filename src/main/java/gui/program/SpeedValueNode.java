package gui.program;

import com.ur.polyscope.valueobjects.Speed;

/**
 * Interface that identifies a {@link AbstractProgramNode} capable of handling
 * the several different speed types. Implementers of this interface ensure that 
 * individual implementations of the speed types operate on the appropriate types
 * of this motion.
 */
public interface SpeedValueNode {
  boolean isCartesianMotion();

  Speed getSpeed();
  void setSpeed(final Speed speed);
  
  double getJointSpeed();
  void setJointSpeed(double jointSpeed);
  
  double getCartesianSpeed();
  void setCartesianSpeed(double cartesianSpeed);
}
