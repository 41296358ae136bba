/*
 * The streams of robot state models that the controller link feeds: each source is the provider
 * of "@Source(Model.class) Recipe<Model>", and holds the value of a robot not yet heard from until
 * the first robot state arrives.
 */
package com.ur.polyscope.controllerinterface;

import com.ur.monitor.ModelSource;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Masterboard;
import com.ur.monitor.model.Pose6d;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.view.constants.dev.CalibrationStatus;
import com.ur.view.constants.dev.SafetyMode;

import javax.inject.Singleton;

/**
 * Holds one singleton source class for each streamed model. Each constructor pushes a starting
 * value into the inherited broadcaster. The package-private emit then lets only code of this
 * package, such as the message consumers, push later values.
 */
public final class RobotStateSources {

    /**
     * No instances: the class only holds the nested sources.
     */
    private RobotStateSources() {
    }

    @Singleton
    @Source(RobotState.class)
    public static class RobotStateSource extends ModelSource<RobotState> {
        public RobotStateSource() {
            // Starts from a clone of the latest robot state, not that shared object, which
            // RobotStateMessageConsumer edits in place under its lock.
            broadcaster.next(RobotState.getLatestRobotState().clone());
        }

        void emit(RobotState value) {
            // RobotStateMessageConsumer passes a clone here for each ROBOT_STATE package.
            broadcaster.next(value);
        }
    }

    @Singleton
    @Source(Arm.class)
    public static class ArmSource extends ModelSource<Arm> {
        public ArmSource() {
            // Until the first package arrives: power off, a default joint vector and a default
            // tool pose.
            broadcaster.next(new Arm(false, new JointPositionVector(), new Pose6d()));
        }

        void emit(Arm value) {
            broadcaster.next(value);
        }
    }

    @Singleton
    @Source(RobotMode.class)
    public static class RobotModeSource extends ModelSource<RobotMode> {
        public RobotModeSource() {
            // NO_CONTROLLER with normal safety stands for a robot not yet heard from; the first
            // ROBOT_STATE package replaces it.
            broadcaster.next(new RobotMode(com.ur.view.constants.dev.RobotMode.NO_CONTROLLER, SafetyMode.NORMAL));
        }

        void emit(RobotMode value) {
            broadcaster.next(value);
        }
    }

    @Singleton
    @Source(Masterboard.class)
    public static class MasterboardSource extends ModelSource<Masterboard> {
        public MasterboardSource() {
            // Two zero bytes, matching the two analog input range bytes that a ROBOT_STATE package
            // carries.
            broadcaster.next(new Masterboard(new byte[2]));
        }

        void emit(Masterboard value) {
            broadcaster.next(value);
        }
    }

    @Singleton
    @Source(AdditionalInfo.class)
    public static class AdditionalInfoSource extends ModelSource<AdditionalInfo> {
        public AdditionalInfoSource() {
            // AdditionalInfo has no fields, so each later emit only signals that another robot
            // state arrived.
            broadcaster.next(new AdditionalInfo());
        }

        void emit(AdditionalInfo value) {
            broadcaster.next(value);
        }
    }

    @Singleton
    @Source(ToolCommInfo.class)
    public static class ToolCommInfoSource extends ModelSource<ToolCommInfo> {
        public ToolCommInfoSource() {
            // Tool communication counts as off until a package says otherwise.
            broadcaster.next(new ToolCommInfo(false));
        }

        void emit(ToolCommInfo value) {
            broadcaster.next(value);
        }
    }

    @Singleton
    @Source(KinematicsCalibration.class)
    public static class KinematicsCalibrationSource extends ModelSource<KinematicsCalibration> {
        public KinematicsCalibrationSource() {
            // Six zeros for each parameter, the joint count that KinematicsInfoMessageConsumer
            // reads, with NOT_INITIALIZED status and checksums marked invalid.
            broadcaster.next(new KinematicsCalibration(new double[6], new double[6], new double[6], new double[6], new int[6],
                    CalibrationStatus.NOT_INITIALIZED, false));
        }

        void emit(KinematicsCalibration value) {
            broadcaster.next(value);
        }
    }
}
