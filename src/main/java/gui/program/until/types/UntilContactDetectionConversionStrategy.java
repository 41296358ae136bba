/*
 * Stores a tool-contact-detection until node as persisted attributes and restores it. Retraction
 * is written as "NONE" or as a distance number, which is read back in SI. Custom deceleration
 * stores both its linear and angular values, while shared deceleration writes nothing, so on
 * reading, a missing deceleration attribute selects shared deceleration. The force threshold is
 * written only when one is present, and its absence reads back as null. unmarshal also installs
 * the rebuilt node as the until node's selected type.
 */
package gui.program.until.types;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.until.UntilNode;
import com.ur.polyscope.program.nodes.until.persistence.UntilTypeConversionStrategy;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.AngularAcceleration;
import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.Length;

import gui.program.until.deceleration.UntilDeceleration;
import gui.program.until.deceleration.UntilDecelerationCustom;
import gui.program.until.deceleration.UntilDecelerationShared;

public class UntilContactDetectionConversionStrategy implements UntilTypeConversionStrategy {

    public static final String NONE = "NONE";

    public static final String RETRACTION = "retraction";
    public static final String DECELERATION_SPEED = "decelerationAcceleration";
    public static final String DECELERATION_ANGLE = "decelerationAngularAcceleration";

    @Override
    public void marshal(UntilTypeNode untilTypeNode, PersistWriter persistWriter) {
        final UntilContactDetection node = (UntilContactDetection) untilTypeNode;
        // Uses an identity comparison with the NO_RETRACTION sentinel. Any other retraction is
        // written as its distance number, for example "0.005", which unmarshal parses as SI
        // meters.
        persistWriter.addAttribute(RETRACTION, node.retractOnContact() == UntilContactDetection.NO_RETRACTION ? NONE : String.valueOf(node.retractOnContact().distance().asDouble()));
        final UntilDeceleration deceleration = node.getUntilDeceleration();
        // Shared deceleration adds no attributes. That absence is what makes unmarshal choose
        // UntilDecelerationShared.
        if (deceleration.getType() == UntilDeceleration.Type.CUSTOM) {
            persistWriter.addAttribute(DECELERATION_SPEED, node.getUntilDeceleration().getCartesianDeceleration().asDouble());
            persistWriter.addAttribute(DECELERATION_ANGLE, node.getUntilDeceleration().getAngularDeceleration().asDouble());
        }
        if (node.getForceThreshold()!= null) {
            persistWriter.addAttribute("forceThreshold", node.getForceThreshold().getForce().asDouble());
        }
    }

    @Override
    public UntilTypeNode unmarshal(PersistReader persistReader, UntilNode untilNode) {
        final UntilContactDetection result;
        final String retractValue = persistReader.getStringAttribute(RETRACTION);
        UntilContactDetection.RetractOnContact retractOnContact;
        UntilContactDetection.ForceThreshold forceThreshold = null;
        // The retraction attribute is read as a string, because it holds either the literal NONE
        // or a parsable number.
        if (retractValue.equals(NONE)) {
            retractOnContact = UntilContactDetection.NO_RETRACTION;
        } else {
            retractOnContact = new UntilContactDetection.RetractOnContact(Length.from(Double.parseDouble(retractValue), Length.Unit.SI));
        }
        if (persistReader.hasOneOfAttributes("forceThreshold")) {
            Force force = Force.from(persistReader.getDoubleAttribute("forceThreshold"), Force.Unit.SI);
            forceThreshold = new UntilContactDetection.ForceThreshold(force);
        }
        // Only the linear attribute is checked, because marshal always writes the angular one
        // alongside it.
        if (persistReader.hasOneOfAttributes(DECELERATION_SPEED)) {
            final Acceleration decelerationAcceleration = Acceleration.from(persistReader.getDoubleAttribute(DECELERATION_SPEED), Acceleration.Unit.SI);
            final AngularAcceleration decelerationAngularAcceleration = AngularAcceleration.from(persistReader.getDoubleAttribute(DECELERATION_ANGLE), AngularAcceleration.Unit.SI);
            result = new UntilContactDetection(retractOnContact, new UntilDecelerationCustom(decelerationAcceleration, decelerationAngularAcceleration), forceThreshold);
        } else {
            // The cast is needed because the parameter is the library UntilNode, while the shared
            // deceleration needs this package's UntilNode.
            result = new UntilContactDetection(retractOnContact, new UntilDecelerationShared((gui.program.until.UntilNode) untilNode), forceThreshold);
        }
        ((gui.program.until.UntilNode) untilNode).setSelectedTypeNode(result);
        return result;
    }

    @Override
    public UntilTypeNode.Type getType() {
        return UntilTypeNode.Type.TOOL_CONTACT_DETECTION;
    }
}
