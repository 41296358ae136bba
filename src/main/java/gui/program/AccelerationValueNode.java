/*
 * Exposes a node's acceleration both as an Acceleration value object and as separate joint and
 * Cartesian doubles, plus a flag for Cartesian motion.
 */
package gui.program;

import com.ur.polyscope.valueobjects.Acceleration;

public interface AccelerationValueNode {
    boolean isCartesianMotion();

    Acceleration getAcceleration();

    void setAcceleration(Acceleration acceleration);

    double getJointAcceleration();

    void setJointAcceleration(double acceleration);

    double getCartesianAcceleration();

    void setCartesianAcceleration(double acceleration);
}
