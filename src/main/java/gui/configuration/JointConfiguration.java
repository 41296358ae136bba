/*
 * Holds one immutable set of per-joint values for six joints (minimum limit, maximum limit,
 * maximum speed, maximum acceleration) plus the two defaults vJointDefault and aJointDefault. The
 * package-level constructor fills it once, and afterwards it is only read. The array getters and
 * the two default getters fetch their values through Synchronized.copyOf guarded by the shared
 * sync object, while the per-joint limit lookups index the arrays directly by joint number.
 * equals, hashCode and toString all cover the same six fields, so two instances holding identical
 * numbers compare equal and hash alike.
 */
package gui.configuration;

import com.ur.monitor.StreamedModel;
import com.ur.monitor.model.JointType;
import com.ur.util.Synchronized;

import java.util.Arrays;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class JointConfiguration implements StreamedModel {
    private final double[] jointMinLimit = new double[6];
    private final double[] jointMaxLimit = new double[6];
    private final double[] jointMaxSpeed = new double[6];
    private final double[] jointMaxAccel = new double[6];
    private final double vJointDefault;
    private final double aJointDefault;
    /**
     * Lock object passed to every Synchronized.copyOf call in the getters; nothing outside the
     * instance can reach it.
     */
    private final Object sync = new Object();

    JointConfiguration(
        final double[] jointMinLimit,
        final double[] jointMaxLimit,
        final double[] jointMaxSpeed,
        final double[] jointMaxAccel,
        final double vJointDefault,
        final double aJointDefault) {
        // Copies exactly six elements from each argument into the object's own arrays. Each
        // argument must therefore hold at least six values: a shorter array throws
        // IndexOutOfBoundsException and a null one throws NullPointerException. Extra elements are
        // ignored, and later changes to the caller's arrays do not reach this object.
        System.arraycopy(jointMinLimit, 0, this.jointMinLimit, 0, 6);
        System.arraycopy(jointMaxLimit, 0, this.jointMaxLimit, 0, 6);
        System.arraycopy(jointMaxSpeed, 0, this.jointMaxSpeed, 0, 6);
        System.arraycopy(jointMaxAccel, 0, this.jointMaxAccel, 0, 6);
        this.vJointDefault = vJointDefault;
        this.aJointDefault = aJointDefault;
    }


    double[] getJointMinLimit() {
        return Synchronized.<double[]>copyOf(sync, jointMinLimit);
    }

    double[] getJointMaxLimit() {
        return Synchronized.<double[]>copyOf(sync, jointMaxLimit);
    }

    double[] getJointMaxSpeed() {
        return Synchronized.<double[]>copyOf(sync, jointMaxSpeed);
    }

    double[] getJointMaxAccel() {
        return Synchronized.<double[]>copyOf(sync, jointMaxAccel);
    }

    double getvJointDefault() {
        return Synchronized.<Double>copyOf(sync, vJointDefault);
    }

    double getaJointDefault() {
        return Synchronized.<Double>copyOf(sync, aJointDefault);
    }

    double getMaximumJointLimit(JointType jointType) {
        // getJointNumber() is used directly as the array index, so it must lie in 0 to 5; for
        // example, joint number 2 returns jointMaxLimit[2].
        return this.jointMaxLimit[jointType.getJointNumber()];
    }

    double getMinimumJointLimit(JointType jointType) {
        return this.jointMinLimit[jointType.getJointNumber()];
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final JointConfiguration that = (JointConfiguration) o;

        // EqualsBuilder compares the double[] fields element by element rather than by reference,
        // which matches the per-element hashing in hashCode.
        return new EqualsBuilder()
            .append(vJointDefault, that.vJointDefault)
            .append(aJointDefault, that.aJointDefault)
            .append(jointMinLimit, that.jointMinLimit)
            .append(jointMaxLimit, that.jointMaxLimit)
            .append(jointMaxSpeed, that.jointMaxSpeed)
            .append(jointMaxAccel, that.jointMaxAccel)
            .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
            .append(jointMinLimit)
            .append(jointMaxLimit)
            .append(jointMaxSpeed)
            .append(jointMaxAccel)
            .append(vJointDefault)
            .append(aJointDefault)
            .toHashCode();
    }

    @Override
    public String toString() {
        return "JointConfiguration{" +
            "jointMinLimit=" + Arrays.toString(jointMinLimit) +
            ", jointMaxLimit=" + Arrays.toString(jointMaxLimit) +
            ", jointMaxSpeed=" + Arrays.toString(jointMaxSpeed) +
            ", jointMaxAccel=" + Arrays.toString(jointMaxAccel) +
            ", vJointDefault=" + vJointDefault +
            ", aJointDefault=" + aJointDefault +
            '}';
    }
}
