/*
 * Motion parameters for a move defined by duration: it keeps a mutable next-motion time, 2.0 in SI
 * units by default, and passes every speed, acceleration and percentage query to the fallback
 * parameters. generateParameters writes a ", t=" term only when that time is positive and the
 * process-move provider reports false; otherwise it returns the fallback's text. The same provider
 * chooses between a shared and a time configuration, so both methods switch together. The copying
 * constructor carries over only the time.
 */
package gui.program.position;

import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Percentage;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.valueobjects.Time;

import javax.inject.Provider;

class TimeMotionParameters implements MotionParameters {

    private static final Time DEFAULT_MOTION_TIME = Time.from(2.0, Time.Unit.SI);
    
    private final MotionParameters fallbackMotionParameters;
    private final Provider<Boolean> isProcessMove;
    /**
     * Starts at the default and changes only through the copying constructor or setNextMotionTime,
     * which never stores null.
     */
    private Time nextMotionTime = DEFAULT_MOTION_TIME;
    
    /**
     * Chains to the main constructor first, so both final fields are set before the copied time
     * replaces the default; fallback and provider come from the arguments, not from
     * timeParameters.
     */
    TimeMotionParameters(final TimeMotionParameters timeParameters, final MotionParameters fallbackMotionParameters, final Provider<Boolean> isProcessMove) {
        this(fallbackMotionParameters, isProcessMove);
        this.nextMotionTime = timeParameters.getNextMotionTime();
    }
    
    TimeMotionParameters(final MotionParameters fallbackMotionParameters, final Provider<Boolean> isProcessMove) {
        this.fallbackMotionParameters = fallbackMotionParameters;
        this.isProcessMove = isProcessMove;
    }
    
    @Override
    public boolean isSharedParameters() {
        return false;
    }

    @Override
    public boolean isNextMotionTime() {
        return true;
    }

    @Override
    public boolean isOptiMove() {
        return false;
    }

    @Override
    public Percentage getSpeedPercentage() {
        return fallbackMotionParameters.getSpeedPercentage();
    }

    @Override
    public Percentage getAccelerationPercentage() {
        return fallbackMotionParameters.getAccelerationPercentage();
    }

    @Override
    public Speed getSpeed() {
        return fallbackMotionParameters.getSpeed();
    }

    @Override
    public double getJointSpeed() {
        return fallbackMotionParameters.getJointSpeed();
    }

    @Override
    public double getCartesianSpeed() {
        return fallbackMotionParameters.getCartesianSpeed();
    }

    @Override
    public Acceleration getAcceleration() {
        return fallbackMotionParameters.getAcceleration();
    }

    @Override
    public double getJointAcceleration() {
        return fallbackMotionParameters.getJointAcceleration();
    }

    @Override
    public double getCartesianAcceleration() {
        return fallbackMotionParameters.getCartesianAcceleration();
    }

    public Time getNextMotionTime() {
        return nextMotionTime;
    }

    public void setNextMotionTime(final Time nextMotionTime) {
        // Null resets to the 2.0 default, so the getter and generateParameters never see a null
        // time.
        this.nextMotionTime = (nextMotionTime == null) ? DEFAULT_MOTION_TIME : nextMotionTime;
    }
    
    @Override
    public String generateParameters() {
        // The negated comparison also sends NaN to the fallback; a time of 0 or -1 uses the
        // fallback text, while 1.5 with no process move gives ", t=1.5".
        if (!(getNextMotionTime().getIn(Time.Unit.SI) > 0) || isProcessMove.get()) {
            return fallbackMotionParameters.generateParameters();
        } else {
            return ", t=" + nextMotionTime.getIn(Time.Unit.SI);
        }
    }

    @Override
    public MotionConfigurationFactory.MotionConfiguration getMotionConfiguration() {
        // A process move uses the shared configuration, which matches generateParameters falling
        // back in the same case.
        if (isProcessMove.get()) {
            return new MotionConfigurationFactory.SharedConfiguration();
        }
        return new MotionConfigurationFactory.TimeConfiguration();
    }

}
