/*
 * Turns speed text typed in a field into a SpeedValueNode speed in SI units, clamped to a limit,
 * and writes the stored speed back into the field in display form. Cartesian speeds go through
 * Units, and joint speeds are typed in degrees and stored in radians. All state is static: the
 * format, the injected text resource and the joint settings, which must be injected before parse
 * runs.
 */
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.lang.DecimalFormatFactory;
import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.viewfacade.lang.URMath;
import com.ur.swing.units.Units;

import gui.program.SpeedValueNode;
import gui.tools.LegacyURDialogCreator;

import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.text.JTextComponent;

public final class SpeedFieldParser {

    /**
     * One decimal at most with half-even rounding: 0.25 shows as "0.2" and 0.75 as "0.8".
     */
    private static DecimalFormat f = DecimalFormatFactory.createHalfEvenDecimalFormat("0.#");
    private static JointConfigurationSettings jointConfigurationSettings;
    @Inject
    private static TextResource textResource;
    private SpeedFieldParser() {
    }

    @Inject
    public static void setJointConfigurationSettings(final JointConfigurationSettings jointConfigurationSettings) {
        SpeedFieldParser.jointConfigurationSettings = jointConfigurationSettings;
    }

    public static void parse(final JTextComponent jText, final SpeedValueNode node) {
        double speed;

        try {
            if (node.isCartesianMotion()) {
                speed = Units.convert_to_m_s(jText.getText());
            } else {
                speed = Math.toRadians(PrimitiveUtils.parseDouble(jText.getText()));
            }
            // A negative entry is made positive, so "-30" is stored as if "30" had been typed.
            speed = speed < 0.0 ? -speed : speed;

            // The joint limit is the largest of the joint maximum speeds, taken from the injected
            // settings.
            final Speed maxSpeed =
                    Speed.from(URMath.getMaxValue(jointConfigurationSettings.getJointMaxSpeed()),
                            Speed.Unit.SI);

            // Over-limit values are stored as the limit, and the field is rewritten so it shows
            // the clamped value. Cartesian speed is capped at 3.0 in SI units, so an entry worth
            // 5.0 is stored as 3.0.
            if (!node.isCartesianMotion() && speed > maxSpeed.asDouble()) {
                node.setSpeed(maxSpeed);
                update(jText, node);
            } else if (node.isCartesianMotion() && speed > 3.0) {
                node.setSpeed(Speed.from(3.0, Speed.Unit.SI));
                update(jText, node);
            } else {
                node.setSpeed(Speed.from(speed, Speed.Unit.SI));
            }
        } catch (final Exception e) {
            LegacyURDialogCreator.showErrorDialog(
                    textResource.errorParseerror(), textResource.notANumber(), "");
            update(jText, node);
        }
    }

    public static void update(final JTextComponent jText, final SpeedValueNode node) {
        // Joint speeds are shown in degrees, so a stored speed of π in SI units is written as
        // "180".
        final double speedInSI = node.getSpeed().getIn(Speed.Unit.SI);
        if (node.isCartesianMotion()) {
            jText.setText(Units.convert_from_m_s(speedInSI, f, f));
        } else {
            jText.setText(f.format(Math.toDegrees(speedInSI)));
        }
    }
}
