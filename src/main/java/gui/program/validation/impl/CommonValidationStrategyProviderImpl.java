/*
 * Exposes the three validators shared across motion nodes by forwarding each one to the injected
 * waypoint provider. Next-motion time maps to the waypoint time validator. Joint speed and
 * acceleration come from the speed and acceleration interfaces that the waypoint provider extends.
 */
package gui.program.validation.impl;

import com.ur.swing.validation.AutoCorrectionValidator;

import gui.program.validation.CommonValidations;
import gui.program.validation.WaypointNodeValidationStrategyProvider;

import javax.inject.Inject;

public class CommonValidationStrategyProviderImpl implements CommonValidations {
    /**
     * Sole source of every validator returned here; each call returns whatever this provider
     * returns.
     */
    private final WaypointNodeValidationStrategyProvider provider;

    @Inject
    public CommonValidationStrategyProviderImpl(WaypointNodeValidationStrategyProvider provider) {
        this.provider = provider;
    }

    @Override
    public AutoCorrectionValidator getNextMotionTimeValidator() {
        return provider.getTimeValidator();
    }

    @Override
    public AutoCorrectionValidator getJointSpeedLimitValidator() {
        return provider.getJointSpeedLimitValidator();
    }

    @Override
    public AutoCorrectionValidator getJointAccelerationLimitValidator() {
        return provider.getJointAccelerationLimitValidator();
    }
}
