/*
 * Keeps the most recent JointConfiguration pushed through the injected recipe and serves its
 * arrays and defaults to callers. The subscriber set up in the constructor replaces the whole
 * configuration object and sets the received flag. Each getter first calls
 * checkIfDataFromControllerReceived, which logs at most one warning if a value is read before any
 * configuration has arrived, and then reads from whichever configuration is current.
 */
package gui.configuration;

import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.util.logging.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The joint limits and defaults that the controller reports, kept from the latest JointConfiguration
 * streamed to it; zeros until the controller has sent one.
 */
@Singleton
public class JointConfigurationSettingsImpl implements JointConfigurationSettings {

    /**
     * Six zeros, shared by all four array slots of the placeholder configuration.
     */
    private static final double[] NONE = new double[6];

    private JointConfiguration jointConfiguration = new JointConfiguration(NONE, NONE, NONE, NONE, 0.0, 0.0);
    /**
     * Set only by the subscriber; once true, it never goes back to false.
     */
    private boolean configurationDataReceived = false;
    /**
     * Set on the first early read and never reset, which keeps the warning to a single log line.
     */
    private boolean dataReceivedCheckAlreadyPerformed;

    @Inject
    public JointConfigurationSettingsImpl(@Source(JointConfiguration.class) Recipe<JointConfiguration> jointConfigurationRecipe) {
        jointConfigurationRecipe.subscribe(new Consumer<JointConfiguration>() {
            @Override
            public void accept(JointConfiguration jointConfiguration) {
                configurationDataReceived = true;
                // The qualified this is needed because the lambda parameter has the same name as
                // the field.
                JointConfigurationSettingsImpl.this.jointConfiguration = jointConfiguration;
            }
        });
    }

    @Override
    public double[] getJointMaxSpeed() {
        checkIfDataFromControllerReceived();
        return jointConfiguration.getJointMaxSpeed();
    }

    @Override
    public double[] getJointMaxSpeedWithoutTolerances() {
        // Returns exactly what getJointMaxSpeed returns; there is no separate value without
        // tolerances.
        return getJointMaxSpeed();
    }

    @Override
    public double[] getJointMaxAcceleration() {
        checkIfDataFromControllerReceived();
        return jointConfiguration.getJointMaxAccel();
    }

    @Override
    public double getVJointDefault() {
        checkIfDataFromControllerReceived();
        return jointConfiguration.getvJointDefault();
    }

    @Override
    public double getAJointDefault() {
        checkIfDataFromControllerReceived();
        return jointConfiguration.getaJointDefault();
    }

    /**
     * For example, three reads before any data arrives: the first logs the warning and the next
     * two stay silent. Reads made after data has arrived never log.
     */
    private void checkIfDataFromControllerReceived() {
        if (!configurationDataReceived && !dataReceivedCheckAlreadyPerformed) {
            dataReceivedCheckAlreadyPerformed = true;
            Log.warning("Joint configuration used before it has been received from the controller");
        }
    }
}
