/*
 * The streams of robot state models that the controller link feeds: each source is the provider
 * of "@Source(Model.class) Recipe<Model>".
 */
package com.ur.polyscope.controllerinterface;

import com.ur.monitor.ModelSource;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.Masterboard;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.io.tool.ToolCommInfo;

import javax.inject.Singleton;

public final class RobotStateSources {

    private RobotStateSources() {
    }

    @Singleton
    @Source(RobotState.class)
    public static class RobotStateSource extends ModelSource<RobotState> {
        void emit(RobotState value) {
            broadcaster.next(value);
        }
    }

    @Singleton
    @Source(Arm.class)
    public static class ArmSource extends ModelSource<Arm> {
        void emit(Arm value) {
            broadcaster.next(value);
        }
    }

    @Singleton
    @Source(RobotMode.class)
    public static class RobotModeSource extends ModelSource<RobotMode> {
        void emit(RobotMode value) {
            broadcaster.next(value);
        }
    }

    @Singleton
    @Source(Masterboard.class)
    public static class MasterboardSource extends ModelSource<Masterboard> {
        void emit(Masterboard value) {
            broadcaster.next(value);
        }
    }

    @Singleton
    @Source(AdditionalInfo.class)
    public static class AdditionalInfoSource extends ModelSource<AdditionalInfo> {
        void emit(AdditionalInfo value) {
            broadcaster.next(value);
        }
    }

    @Singleton
    @Source(ToolCommInfo.class)
    public static class ToolCommInfoSource extends ModelSource<ToolCommInfo> {
        void emit(ToolCommInfo value) {
            broadcaster.next(value);
        }
    }
}
