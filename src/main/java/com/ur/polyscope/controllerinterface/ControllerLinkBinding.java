/*
 * Binds the controller link: the robot state reader among the message consumers, the HMC request
 * channel, and the streams of robot state models.
 */
package com.ur.polyscope.controllerinterface;

import com.google.inject.TypeLiteral;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.Masterboard;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.controllerinterface.synchroneous.HMCInterface;
import com.ur.polyscope.io.tool.ToolCommInfo;

public class ControllerLinkBinding implements ServicesBinder {

    @Override
    public void bind(Binder binder) {
        binder.bindToExtensionPoint(MessageConsumer.class, RobotStateMessageConsumer.class);
        binder.bindClass(HMCInterface.class, ControllerInterface.class);
        binder.bindProvider(new TypeLiteral<Recipe<RobotState>>() {}, RobotStateSources.RobotStateSource.class);
        binder.bindProvider(new TypeLiteral<Recipe<Arm>>() {}, RobotStateSources.ArmSource.class);
        binder.bindProvider(new TypeLiteral<Recipe<RobotMode>>() {}, RobotStateSources.RobotModeSource.class);
        binder.bindProvider(new TypeLiteral<Recipe<Masterboard>>() {}, RobotStateSources.MasterboardSource.class);
        binder.bindProvider(new TypeLiteral<Recipe<AdditionalInfo>>() {}, RobotStateSources.AdditionalInfoSource.class);
        binder.bindProvider(new TypeLiteral<Recipe<ToolCommInfo>>() {}, RobotStateSources.ToolCommInfoSource.class);
    }

    @Override
    public void load(Builder builder) {
    }
}
