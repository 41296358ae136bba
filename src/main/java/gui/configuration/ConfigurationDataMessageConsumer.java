/*
 * Reads CONFIGURATION_DATA packages, the joint and tool limits and defaults of the controller, and
 * feeds them as the streamed JointConfiguration and ToolConfiguration. Layout (big-endian): six
 * doubles each of joint minimum limits, maximum limits, maximum speeds and maximum accelerations;
 * doubles of the default joint speed and acceleration, the default tool speed and acceleration,
 * and the equivalent radius.
 */
package gui.configuration;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.MessageConsumer;
import com.ur.view.constants.comm.MessageType;
import com.ur.view.stream.JointConfigurationModelSource;
import com.ur.view.stream.ToolConfigurationModelSource;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Inject;

public class ConfigurationDataMessageConsumer implements MessageConsumer {

    private final JointConfigurationModelSource jointConfigurationSource;
    private final ToolConfigurationModelSource toolConfigurationSource;

    @Inject
    ConfigurationDataMessageConsumer(JointConfigurationModelSource jointConfigurationSource,
                                     ToolConfigurationModelSource toolConfigurationSource) {
        this.jointConfigurationSource = jointConfigurationSource;
        this.toolConfigurationSource = toolConfigurationSource;
    }

    @Override
    public MessageType getPackageType() {
        return MessageType.CONFIGURATION_DATA;
    }

    @Override
    public void initialize(RobotState robotStateToEditHere) {
    }

    @Override
    public int consume(DataInput in, int messageLength) throws IOException {
        double[] minLimits = readDoubles(in);
        double[] maxLimits = readDoubles(in);
        double[] maxSpeeds = readDoubles(in);
        double[] maxAccelerations = readDoubles(in);
        jointConfigurationSource.emit(new JointConfiguration(minLimits, maxLimits, maxSpeeds, maxAccelerations, in.readDouble(), in.readDouble()));
        toolConfigurationSource.emit(new ToolConfiguration(in.readDouble(), in.readDouble(), in.readDouble()));
        return messageLength;
    }

    private static double[] readDoubles(DataInput in) throws IOException {
        double[] result = new double[6];
        for (int i = 0; i < result.length; i++) {
            result[i] = in.readDouble();
        }
        return result;
    }
}
