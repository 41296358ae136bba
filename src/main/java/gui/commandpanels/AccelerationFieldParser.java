/*
 * Turns the text of an acceleration field into a stored acceleration on an AccelerationValueNode,
 * and writes the node's value back into the field. parse reads the text as m/s² for Cartesian
 * motion, or as degrees converted to radians for joint motion. It then drops the sign, clamps the
 * value and stores it, and calls update to rewrite the field when the value was clamped or could
 * not be read. Both static collaborators must be injected before parse runs.
 */
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.lang.DecimalFormatFactory;
import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.viewfacade.lang.URMath;
import com.ur.swing.units.Units;

import gui.program.AccelerationValueNode;
import gui.tools.LegacyURDialogCreator;

import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.text.JTextComponent;

public final class AccelerationFieldParser {

    /**
     * Shared one-decimal, half-even format, so 2.25 is shown as 2.2 and 2.75 as 2.8.
     */
    private static DecimalFormat decimalFormat = DecimalFormatFactory.createHalfEvenDecimalFormat("0.#");

    private static JointConfigurationSettings jointConfigurationSettings;

    @Inject
    private static TextResource textResource;

    private AccelerationFieldParser() {
    }

    @Inject
    public static void setJointConfigurationSettings(JointConfigurationSettings jointConfigurationSettings) {
        AccelerationFieldParser.jointConfigurationSettings = jointConfigurationSettings;
    }

    public static void parse(JTextComponent jText, AccelerationValueNode node) {
        try {
            double acceleration;
            if (node.isCartesianMotion()) {
                acceleration = Units.convert_to_m_s2(jText.getText());
            }
            else {
                acceleration = Math.toRadians(PrimitiveUtils.parseDouble(jText.getText()));
            }

            // The sign is discarded, so an input of -3 is stored as 3.
            if (acceleration < 0) {
                acceleration = -acceleration;
            }

            // max acceleration in SI units
            double maxValue = URMath.getMaxValue(jointConfigurationSettings.getJointMaxAcceleration());
            Acceleration maxAcceleration = Acceleration.from(maxValue, Acceleration.Unit.SI);

            // Joint values above the largest configured joint limit are clamped to that limit, and
            // the field is rewritten so it shows the stored value in degrees.
            if (!node.isCartesianMotion() && acceleration > maxValue) {
                node.setAcceleration(maxAcceleration);

                update(jText, node);
            }
            else if (node.isCartesianMotion() && acceleration > 150) {
                node.setAcceleration(Acceleration.from(150, Acceleration.Unit.SI));

                update(jText, node);
            }
            else {
                node.setAcceleration(Acceleration.from(acceleration, Acceleration.Unit.SI));
            }
        } catch (Exception e) {
            LegacyURDialogCreator.showErrorDialog(textResource.errorParseerror(), textResource.notANumber(), "");
            update(jText, node);
        }
    }

    /**
     * Rewrites the field from the node. Cartesian acceleration goes through
     * Units.convert_from_m_s2, and joint acceleration is converted from radians to degrees; both
     * use the one-decimal format.
     */
    public static void update(JTextComponent jText, AccelerationValueNode node) {
        if (node.isCartesianMotion()) {
            jText.setText(Units.convert_from_m_s2(node.getCartesianAcceleration(), decimalFormat, decimalFormat));
        }
        else {
            jText.setText(decimalFormat.format(Math.toDegrees(node.getJointAcceleration())));
        }
    }
}
