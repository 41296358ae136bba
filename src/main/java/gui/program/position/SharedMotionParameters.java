/*
 * Supplies motion parameters from the motion-defining node the provider returns, or from the
 * fallback parameters when the provider returns null. Each getter calls the provider again, so the
 * source is chosen at call time rather than fixed at construction. generateParameters builds a
 * text suffix from these getters: percentage values when the node uses OptiMove, otherwise
 * acceleration and speed converted to SI units. The object always reports shared parameters, never
 * a next-motion time, and always returns a SharedConfiguration.
 */
package gui.program.position;

import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Percentage;
import com.ur.polyscope.valueobjects.Speed;

import gui.program.MotionDefiningNode;

import javax.inject.Provider;

class SharedMotionParameters implements MotionParameters {

    /**
     * Used for every value whenever the provider has no node; with no node, OptiMove also counts
     * as off.
     */
    private final MotionParameters fallbackMotionParameters;
    /**
     * The provider is queried on every call and never cached, so a node that appears or disappears
     * later changes the values returned.
     */
    private final Provider<MotionDefiningNode> motionDefiningNodeProvider;

    SharedMotionParameters(final Provider<MotionDefiningNode> motionDefiningNodeProvider, final MotionParameters fallbackMotionParameters) {
        this.motionDefiningNodeProvider = motionDefiningNodeProvider;
        this.fallbackMotionParameters = fallbackMotionParameters;
    }
    
    @Override
    public boolean isSharedParameters() {
        return true;
    }

    @Override
    public boolean isNextMotionTime() {
        return false;
    }

    @Override
    public boolean isOptiMove() {
        // With no node, OptiMove is off, so generateParameters takes the SI acceleration and speed
        // branch.
        if (motionDefiningNodeProvider.get() == null) {
            return false;
        } else {
            return motionDefiningNodeProvider.get().isUsingOptiMove();
        }
    }

    @Override
    public Percentage getSpeedPercentage() {
        if (motionDefiningNodeProvider.get() == null) {
            return fallbackMotionParameters.getSpeedPercentage();
        } else {
            // With a node, the percentage comes from the node's OptiMove speed, not from the
            // fallback's percentage.
            return motionDefiningNodeProvider.get().getOptiMoveSpeed();   
        }
    }

    @Override
    public Percentage getAccelerationPercentage() {
        if (motionDefiningNodeProvider.get() == null) {
            return fallbackMotionParameters.getAccelerationPercentage();
        } else {
            return motionDefiningNodeProvider.get().getOptiMoveAcceleration();
        }
    }

    @Override
    public Speed getSpeed() {
        if (motionDefiningNodeProvider.get() == null) {
            return fallbackMotionParameters.getSpeed();
        } else {
            return motionDefiningNodeProvider.get().getSpeed();
        }
    }

    @Override
    public double getJointSpeed() {
        if (motionDefiningNodeProvider.get() == null) {
            return fallbackMotionParameters.getJointSpeed();
        } else {
            return motionDefiningNodeProvider.get().getJointSpeed();
        }
    }

    @Override
    public double getCartesianSpeed() {
        if (motionDefiningNodeProvider.get() == null) {
            return fallbackMotionParameters.getCartesianSpeed();
        } else {
            return motionDefiningNodeProvider.get().getCartesianSpeed();
        }
    }

    @Override
    public Acceleration getAcceleration() {
        if (motionDefiningNodeProvider.get() == null) {
            return fallbackMotionParameters.getAcceleration();
        } else {
            return motionDefiningNodeProvider.get().getAcceleration();
        }
    }

    @Override
    public double getJointAcceleration() {
        if (motionDefiningNodeProvider.get() == null) {
            return fallbackMotionParameters.getJointAcceleration();
        } else {
            return motionDefiningNodeProvider.get().getJointAcceleration();
        }
    }

    @Override
    public double getCartesianAcceleration() {
        if (motionDefiningNodeProvider.get() == null) {
            return fallbackMotionParameters.getCartesianAcceleration();
        } else {
            return motionDefiningNodeProvider.get().getCartesianAcceleration();
        }
    }

    @Override
    public String generateParameters() {
        // OptiMove switches the output from absolute SI values to raw percentage values.
        if (isOptiMove()) {
            return generateOptiMoveParameters();
        }
        
        // For example, an acceleration of 1.2 and a speed of 0.25 in SI units give ", a=1.2,
        // v=0.25"; the leading ", " lets the text be appended straight after other arguments.
        return ", a=" + getAcceleration().getIn(Acceleration.Unit.SI) + ", v=" + getSpeed().getIn(Speed.Unit.SI);
    }
    
    private String generateOptiMoveParameters() {
        // Percentage values are written as getValue() returns them, with no unit conversion.
        return ", a=" + getAccelerationPercentage().getValue() + ", v=" + getSpeedPercentage().getValue();
    }

    @Override
    public MotionConfigurationFactory.MotionConfiguration getMotionConfiguration() {
        // A new configuration object is created on every call.
        return new MotionConfigurationFactory.SharedConfiguration();
    }
    
}
