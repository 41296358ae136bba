/*
 * A position of the robot: joint positions and the tool pose they give. Subclasses tell their
 * subscribers of each change through notifyListeners.
 */
package com.ur.move;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Point3d;

public abstract class Position implements Cloneable {

    private transient List<IPositionChangeListener> subscribers;

    public abstract JointPositionVector getJointPositionVector();

    public abstract Point3d getToolPosition();

    public abstract Point3d getToolAxisAngle();

    /** The pose of the output flange, or null when it cannot be found. */
    public abstract Pose6d getOutputFlangePose();

    public abstract boolean isUndefined();

    @Override
    public abstract Position clone();

    public List<IPositionChangeListener> getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(List<IPositionChangeListener> subscribers) {
        this.subscribers = subscribers;
    }

    protected void notifyListeners() {
        if (subscribers != null) {
            for (IPositionChangeListener each : new ArrayList<IPositionChangeListener>(subscribers)) {
                each.positionChanged(this);
            }
        }
    }
}
