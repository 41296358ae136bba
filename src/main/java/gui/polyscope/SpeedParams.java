/*
 * Immutable snapshot of the speed slider state, meaning the chosen speed fraction, the runtime
 * scaling, the pause and run flags, and the safety and speed modes. It converts fractions to and
 * from whole display percentages, builds the slider label text and decides whether motion counts
 * as paused. epsilonEquals compares two snapshots while allowing a small numeric tolerance.
 */
package gui.polyscope;

import com.ur.lang.EqualsUtil;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.SpeedMode;

/**
 * Logic for converting between different speedScaling (etc) parameters.
 */
public class SpeedParams {

    public static final double MANUAL_LOW_SPEED = 0.25;

    public final double speedFraction;
    public final double speedScaling;
    public final double speedFractionLimit;
    public final boolean programPaused;
    public final boolean programRunning;
    public final SafetyMode masterSafetyState;
    public final SpeedMode speedMode;

    public SpeedParams() {
        // Zero speeds, false flags and null modes.
        this(0, 0, 0, false, false, null, null);
    }

    public SpeedParams(final double speedFraction,
            final double speedScaling,
            final double speedFractionLimit,
            final boolean programPaused,
            final boolean programRunning,
            final SafetyMode masterSafetyState,
            final SpeedMode speedMode) {
        this.speedFraction = speedFraction;
        this.speedScaling = speedScaling;
        this.speedFractionLimit = speedFractionLimit;
        this.programPaused = programPaused;
        this.programRunning = programRunning;
        this.masterSafetyState = masterSafetyState;
        this.speedMode = speedMode;
    }

    public static int toDisplaySpeedFraction(final double speed) {
        // Rounds to the nearest percent, for example 0.255 becomes 26.
        return (int) Math.round(speed * 100);
    }

    public static double fromDisplaySpeedFraction(final int speed) {
        // Inverse of toDisplaySpeedFraction, for example 26 becomes 0.26.
        return speed / 100d;
    }

    public boolean epsilonEquals(final SpeedParams other) {
        // Doubles match within 0.001; flags and modes must match exactly, with the modes compared
        // by reference.
        return EqualsUtil.equals(speedFraction, other.speedFraction, 0.001)
                && EqualsUtil.equals(speedScaling, other.speedScaling, 0.001)
                && EqualsUtil.equals(speedFractionLimit, other.speedFractionLimit, 0.001)
                && programPaused == other.programPaused
                && programRunning == other.programRunning
                && masterSafetyState == other.masterSafetyState
                && speedMode == other.speedMode;
    }

    public String getActualAndDesiredSpeedText() {
        int desiredSpeedPercentage = getDesiredSpeedPercent();
        String newSpeedSliderTextValue = desiredSpeedPercentage + "%";

        // The actual speed is appended only while a program runs.
        if (programRunning) {
            String actualSpeedPercentage = createActualSpeedPercentage();
            newSpeedSliderTextValue += actualSpeedPercentage;
        }

        return newSpeedSliderTextValue;
    }

    private String createActualSpeedPercentage() {
        String actualSpeedPercentage = "";
        int actualSpeedPercent = getActualSpeedPercent();
        // Example with speedFraction 0.5 and speedScaling 0.8: desired is 50 and actual is 40,
        // giving the label "50% (40%)"; when both are equal only "50%" is shown.
        if (actualSpeedPercent != getDesiredSpeedPercent()) {
            actualSpeedPercentage = " (" + actualSpeedPercent + "%)";
        }
        return actualSpeedPercentage;
    }

    public int getDesiredSpeedPercent() {
        return (int) Math.round(speedFraction * 100);
    }

    public int getActualSpeedPercent() {
        // Truncates rather than rounds, so a scaling of 0.999 on 50 gives 49.
        return (int) (speedScaling * getDesiredSpeedPercent());
    }

    private boolean isRobotInMobileSafetyMode() {
        return EqualsUtil.equalsOneOf(masterSafetyState, SafetyMode.NORMAL, SafetyMode.REDUCED,
                SafetyMode.RECOVERY, SafetyMode.VALIDATE_JOINT_ID);
    }

    public boolean isPaused() {
        // A fraction under 0.00001 counts as zero; any safety mode outside the four listed ones
        // also counts as paused.
        return (speedFraction < 0.00001 || programPaused) || !isRobotInMobileSafetyMode();
    }
}
