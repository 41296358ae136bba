/*
 * Registers the controller-interface services with the injection binder. Seven robot message types
 * are each keyed to a RobotMessageConsumer implementation, with THREAD_TIMES and URCONTROL_INFO
 * both going to IgnoringMessageConsumer. RobotMessageMessageConsumer is added to the
 * MessageConsumer extension point, and ExportAction is supplied through a provider class. One
 * implementation class, ControllerRPCImpl, backs four interfaces, so code asking for any of them
 * receives that delegating type.
 */
package gui.controllerinterface;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.log.ExportAction;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.move.KinematicsController;
import com.ur.polyscope.controllerinterface.MessageConsumer;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.hmc.ControllerRPC;
import com.ur.view.hmc.JointControllerRPC;
import com.ur.view.hmc.KinematicsControllerRPC;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.IgnoringMessageConsumer;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.ProgramLabelThreadsMessageConsumer;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.RobotMessageMessageConsumer;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.SafetyModeMessageConsumer;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.TextMessageConsumer;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.VersionMessageConsumer;
import com.ur.view.runtimeexception.ExportActionProvider;
import com.ur.view.runtimeexception.RuntimeExceptionMessageConsumer;

public class ControllerInterfaceBinding implements ServicesBinder {
    @Override
    public void bind(final Binder binder) {
        // Handling a new robot message type means adding a key binding here; a type with no line
        // here has no consumer registered by this binder.
        binder.bindKeyToExtensionPoint(RobotMessageType.VERSION, RobotMessageConsumer.class, VersionMessageConsumer.class);
        binder.bindKeyToExtensionPoint(RobotMessageType.RUNTIME_EXCEPTION, RobotMessageConsumer.class, RuntimeExceptionMessageConsumer.class);
        binder.bindKeyToExtensionPoint(RobotMessageType.TEXT, RobotMessageConsumer.class, TextMessageConsumer.class);
        binder.bindKeyToExtensionPoint(RobotMessageType.THREAD_TIMES, RobotMessageConsumer.class, IgnoringMessageConsumer.class);
        binder.bindKeyToExtensionPoint(RobotMessageType.URCONTROL_INFO, RobotMessageConsumer.class, IgnoringMessageConsumer.class);
        binder.bindKeyToExtensionPoint(RobotMessageType.SAFETY_MODE, RobotMessageConsumer.class, SafetyModeMessageConsumer.class);
        binder.bindKeyToExtensionPoint(RobotMessageType.PROGRAM_LABEL_THREADS, RobotMessageConsumer.class, ProgramLabelThreadsMessageConsumer.class);
        binder.bindProvider(ExportAction.class, ExportActionProvider.class);
        binder.bindToExtensionPoint(MessageConsumer.class, RobotMessageMessageConsumer.class);
        // Changing which class backs these four bindings does not affect the expression
        // validators, because they construct ControllerRPCImpl directly.
        binder.bindClass(ControllerRPC.class, ControllerRPCImpl.class);
        binder.bindClass(KinematicsControllerRPC.class, ControllerRPCImpl.class);
        binder.bindClass(JointControllerRPC.class, ControllerRPCImpl.class);
        binder.bindClass(KinematicsController.class, ControllerRPCImpl.class);
    }

    /**
     * Nothing is built at load time; all registration happens in bind.
     */
    @Override
    public void load(Builder builder) {

    }
}
