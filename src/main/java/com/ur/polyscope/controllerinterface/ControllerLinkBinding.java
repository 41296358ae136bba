/*
 * Binds the controller link: the robot state, kinematics and configuration readers among the message consumers,
 * the streams of robot state models, the move screen's strategy for position requests, and the
 * tool I/O settings among the installation's components.
 */
package com.ur.polyscope.controllerinterface;

import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.view.stream.JointConfigurationModelSource;
import com.ur.view.stream.ToolConfigurationModelSource;
import gui.configuration.ConfigurationDataMessageConsumer;
import gui.configuration.JointConfiguration;
import gui.configuration.JointConfigurationSettingsImpl;
import gui.configuration.ToolConfiguration;
import com.google.inject.TypeLiteral;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.Masterboard;
import com.ur.monitor.model.RobotMode;
import com.ur.move.MoveTabPointStrategy;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.move.legacy.PositionRequester;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;

/**
 * Registers with the injector, in bind, three readers of controller packages, the move screen's
 * position strategy and the tool I/O settings as extension points. It then binds a provider for
 * each streamed model Recipe and the implementation of the joint configuration settings. load adds
 * nothing.
 */
public class ControllerLinkBinding implements ServicesBinder {

    @Override
    public void bind(Binder binder) {
        // ControllerInterface takes this set lazily and keys it by each consumer's package type,
        // so two consumers of one type would leave only one of them in use.
        binder.bindToExtensionPoint(MessageConsumer.class, RobotStateMessageConsumer.class);
        binder.bindToExtensionPoint(MessageConsumer.class, KinematicsInfoMessageConsumer.class);
        binder.bindToExtensionPoint(MessageConsumer.class, ConfigurationDataMessageConsumer.class);
        binder.bindToExtensionPoint(MoveTabPointStrategy.class, PositionRequester.ListenerStrategy.class);
        binder.bindToExtensionPoint(InstallationComponent.class, ToolIOSettings.class);
        // The nested sources are singletons that the message consumers also receive by injection,
        // so what a consumer emits reaches whoever takes the matching Recipe.
        binder.bindProvider(new TypeLiteral<Recipe<RobotState>>() {}, RobotStateSources.RobotStateSource.class);
        binder.bindProvider(new TypeLiteral<Recipe<Arm>>() {}, RobotStateSources.ArmSource.class);
        binder.bindProvider(new TypeLiteral<Recipe<RobotMode>>() {}, RobotStateSources.RobotModeSource.class);
        binder.bindProvider(new TypeLiteral<Recipe<Masterboard>>() {}, RobotStateSources.MasterboardSource.class);
        binder.bindProvider(new TypeLiteral<Recipe<AdditionalInfo>>() {}, RobotStateSources.AdditionalInfoSource.class);
        // ToolCommInfo reaches this stream from the tool communication flag of each ROBOT_STATE
        // package.
        binder.bindProvider(new TypeLiteral<Recipe<ToolCommInfo>>() {}, RobotStateSources.ToolCommInfoSource.class);
        // Fed by KinematicsInfoMessageConsumer, one value for each KINEMATICS_INFO package.
        binder.bindProvider(new TypeLiteral<Recipe<KinematicsCalibration>>() {}, RobotStateSources.KinematicsCalibrationSource.class);
        // The joint and tool configuration models come from sources outside RobotStateSources.
        binder.bindProvider(new TypeLiteral<Recipe<JointConfiguration>>() {}, JointConfigurationModelSource.class);
        binder.bindProvider(new TypeLiteral<Recipe<ToolConfiguration>>() {}, ToolConfigurationModelSource.class);
        // Anything that asks for JointConfigurationSettings gets JointConfigurationSettingsImpl.
        binder.bindClass(JointConfigurationSettings.class, JointConfigurationSettingsImpl.class);
    }

    /**
     * Nothing to build at load, because every binding is made in bind.
     */
    @Override
    public void load(Builder builder) {
    }
}
