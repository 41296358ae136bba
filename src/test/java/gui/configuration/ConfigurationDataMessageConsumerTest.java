/*
 * Writes a configuration message of 29 big-endian doubles and feeds it to
 * ConfigurationDataMessageConsumer. It then checks the settings objects that were built on the
 * same joint and tool models before consume ran, so the assertions pass only if consume updates
 * those models.
 */
package gui.configuration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ur.view.stream.JointConfigurationModelSource;
import com.ur.view.stream.ToolConfigurationModelSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/** J23: the joint and tool limits that the controller sends reach the settings that moves read. */
public class ConfigurationDataMessageConsumerTest {

    @Test
    public void configurationDataFromTheControllerReachesTheJointAndToolSettings() throws Exception {
        JointConfigurationModelSource joints = new JointConfigurationModelSource();
        ToolConfigurationModelSource tools = new ToolConfigurationModelSource();
        JointConfigurationSettingsImpl jointSettings = new JointConfigurationSettingsImpl(joints.get());
        ToolConfigurationSettingsImpl toolSettings = new ToolConfigurationSettingsImpl(tools.get());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        // The first 24 values equal their own indexes, 0 through 23, so each asserted value shows
        // which slot it came from; slots 0 to 11 are written but not checked here.
        for (int i = 0; i < 24; i++) {
            data.writeDouble(i);
        }
        // Five more values follow; the test checks the second, third and fifth (1.4, 0.25 and
        // 0.1).
        for (double each : new double[] {1.05, 1.4, 0.25, 1.2, 0.1}) {
            data.writeDouble(each);
        }

        // The length passed is the whole 232 bytes, 29 doubles of 8 bytes each.
        new ConfigurationDataMessageConsumer(joints, tools).consume(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), bytes.size());

        // Slots 12 to 17 become the joint speed limits and slots 18 to 23 the acceleration limits;
        // a delta of 0.0 demands exact equality.
        assertArrayEquals(new double[] {12, 13, 14, 15, 16, 17}, jointSettings.getJointMaxSpeed(), 0.0);
        assertArrayEquals(new double[] {18, 19, 20, 21, 22, 23}, jointSettings.getJointMaxAcceleration(), 0.0);
        assertEquals(1.4, jointSettings.getAJointDefault(), 0.0);
        assertEquals(0.25, toolSettings.getVToolDefault(), 0.0);
        assertEquals(0.1, toolSettings.getEqRadius(), 0.0);
    }
}
