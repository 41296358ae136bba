/*
 * Builds the label and icon that the program tree shows for an Until node. getText reads the
 * node's selected condition type and hands it to one helper per type. The distance and
 * tool-contact helpers share one length converter to turn metre values into the user's display
 * units. The I/O helpers pass the pin, the comparison sign and the right-hand value to
 * generateDisplayable. That method picks the pin's display name and joins the parts into one line.
 */
package gui.program.until.contribution;

import static gui.program.until.types.UntilContactDetection.NO_RETRACTION;
import static gui.program.until.types.UntilDistanceNode.EMPTY_DISTANCE;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.StringUtils;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.resources.ViewImageResource;
import com.ur.swing.units.ValueConverter;
import com.ur.util.Optional;
import com.ur.view.Settings;

import gui.program.until.UntilNode;
import gui.program.until.types.AnalogPinReference.Comparision;
import gui.program.until.types.UntilContactDetection;
import gui.program.until.types.UntilContactDetection.RetractOnContact;
import gui.program.until.types.UntilDistanceNode;
import gui.program.until.types.UntilExpressionNode;
import gui.program.until.types.UntilIONode;
import gui.program.until.types.UntilIONode.IOType;
import gui.program.until.types.UntilReachedWaypointNode;
import gui.tools.LanguagePack;

import java.math.BigDecimal;

import javax.inject.Inject;
import javax.swing.Icon;

public class UntilNodeRenderer implements ProgramTreeNodeRenderer {
    /**
     * Created once per renderer and used both to convert lengths into display strings and to
     * supply the unit label that follows them.
     */
    private final ValueConverter<String, Length> lengthConverter = UnitsValueConverterFactory.getLengthConverter();
    private TextResource text;
    private CommandNamesResource names;
    
    @Inject
    public UntilNodeRenderer(TextResource text, CommandNamesResource names) {
        this.text = text;
        this.names = names;
    }

    @Override
    public boolean isSupported(AbstractProgramNode programNode) {
        return programNode instanceof UntilNode;
    }

    public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
        return isNodeDefined ? ViewImageResource.programUntil() : ViewImageResource.programUntilUndefined();
    }

    /* (non-Javadoc)
     * @see com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer#getText(com.ur.polyscope.program.nodes.AbstractProgramNode, boolean)
     */
    @SuppressWarnings("incomplete-switch")
    @Override
    public String getText(AbstractProgramNode node, boolean isNodeDefined) {
        // The cast relies on callers having checked isSupported first; any other node type throws
        // ClassCastException here.
        UntilNode untilNode = (UntilNode)node;
        UntilTypeNode selectedTypeNode = untilNode.getSelectedTypeNode();
        
        // Each case casts to the concrete class that matches the reported type. A type value and a
        // node class that disagree would fail in the cast.
        switch(selectedTypeNode.getType()) {
            case NONE: return names.Until();
            case EXPRESSION: return getStringForUntilExpression((UntilExpressionNode)selectedTypeNode);
            case DISTANCE: return getStringForDistance((UntilDistanceNode)selectedTypeNode);
            case TOOL_CONTACT_DETECTION: return getStringForToolContact((UntilContactDetection)selectedTypeNode);
            case REACHED_WAYPOINT : return getStringForReachedWaypoint((UntilReachedWaypointNode)selectedTypeNode);
            case IO: return getStringForUntilIO((UntilIONode)selectedTypeNode);
        }
        // Reached only when getType returns a constant that none of the cases above list.
        return "Unknown type:";
    }

    private String getStringForUntilExpression(UntilExpressionNode expressionNode) {
        // generateText appends the expression's text to the buffer, which then follows the
        // Until-expression label after a space.
        StringBuffer buffer = new StringBuffer();
        expressionNode.getExpression().generateText(buffer);
        return text.UntilExpression() + " " + buffer.toString();
    }

    @SuppressWarnings("incomplete-switch")
    private String getStringForUntilIO(UntilIONode ioNode) {
        IOType ioType = ioNode.getIOType();
        
        switch (ioType){
        case DIGITAL_INPUT: return getDigitalInputDisplayable(ioNode);
        case ANALOG_INPUT: return getAnalogInputDisplayable(ioNode);
        }
        
        // Any I/O type other than digital or analog input falls back to the plain Until text with
        // no pin details.
        return text.Until();
    }

    private String getAnalogInputDisplayable(UntilIONode ioNode) {
        if(ioNode.getAnalogPinReference().isPresent()){
            // The comparison is ">" for GREATER_THAN and "<" for anything else. The threshold is
            // printed with Double.toString, so a value of 2.5 gives the suffix "<" or ">" followed
            // by "2.5".
            return generateDisplayable(ioNode.getAnalogPinReference().get().getPinReference(),
                    text.Until(), ioNode.getAnalogPinReference().get().getComparision() == Comparision.GREATER_THAN ?">" : "<",
                            Double.toString(ioNode.getAnalogPinReference().get().getValue()));
        }
        return text.Until();
    }

    private String getDigitalInputDisplayable(UntilIONode ioNode) {
        if(ioNode.getDigitalPinReference().isPresent()){
            // HI and LO come from the LanguagePack command names rather than the injected names
            // field.
            String hiOrLow = ioNode.getDigitalPinReference().get().getValue() ?  LanguagePack.getCommandNamesResource().HI() :  LanguagePack.getCommandNamesResource().LO();
            return generateDisplayable(ioNode.getDigitalPinReference().get().getPinReference(),
                    text.Until(), "=",hiOrLow);
        }
        return text.Until();
    }

	private String getStringForDistance(UntilDistanceNode distanceNode) {
		// The check compares references, so only the EMPTY_DISTANCE instance itself counts as
		// unset.
		if(distanceNode.getDistance() == EMPTY_DISTANCE){
			return text.UntilDistance();
		}else{
		    // The stored distance is read as metres before the converter turns it into the display
		    // unit.
		    Length distance = Length.from(distanceNode.getDistance().asDouble(), Length.Unit.M);
		    String formattedValue = (String) lengthConverter.fromModel(distance);
            // Whole numbers lose their decimals. For example "250.0" becomes "250". Other values
            // get three decimals in US units and two otherwise, so 12.5 in metric becomes "12.50".
            if (Double.parseDouble(formattedValue) % 1 == 0) {
                formattedValue = String.format("%.0f", Double.parseDouble(formattedValue));
            } else {
                if (Settings.getUnits().isUS()) {
                    formattedValue = String.format("%.3f", Double.parseDouble(formattedValue));
                } else {
                    formattedValue = String.format("%.2f", Double.parseDouble(formattedValue));
                }
            }
		    // String.format follows the default locale and may produce a comma separator.
		    // BigDecimal needs a dot, so the comma is swapped out, trailing zeros are stripped and
		    // the comma is put back: "12,50" becomes "12,5".
		    if (formattedValue.contains(",")) {
		        formattedValue = new BigDecimal(formattedValue.replace(',', '.')).stripTrailingZeros().toPlainString().replace('.', ',');
		    } else {
		        // stripTrailingZeros on "100" gives 1E+2, and toPlainString turns it back into
		        // "100" instead of scientific notation.
		        formattedValue = new BigDecimal(formattedValue).stripTrailingZeros().toPlainString();
		    }
		    String unit = lengthConverter.getUnit();
		    return text.UntilDistance() + ": " + formattedValue + " " + unit;
		}
	}
	private String getStringForToolContact(UntilContactDetection contactDetection) {
		RetractOnContact retractOnContact = contactDetection.retractOnContact();
		// Like EMPTY_DISTANCE, NO_RETRACTION is matched by reference, so the label then shows only
		// the tool-contact text with no distance.
		if(retractOnContact == NO_RETRACTION){
			return text.untilToolContact();
		}else{
			Length distance = retractOnContact.distance();
			// Unlike the distance label, the retraction distance uses the converter's own number
			// format on the parsed display value rather than fixed decimal counts.
			String formattedDistance = lengthConverter.getFormat().format(Double.parseDouble((String)lengthConverter.fromModel(distance)));
			return text.untilToolContact() + ": " + text.retractOnContact(formattedDistance, lengthConverter.getUnit());
		}
	}
	
	private String getStringForReachedWaypoint(UntilReachedWaypointNode reachedWaypointNode) {
		// Without a waypoint parent the reached-waypoint condition has no name to show, so a
		// separate suppressed text is used.
		if(reachedWaypointNode.hasWaypointParent()){
			return text.UntilReached() +": "+ reachedWaypointNode.getWaypointName();
		}else{
			return text.UntilReachedWaypointSuppressed();
		}
	}

    private String generateDisplayable(Optional<PinReference> pinReference, String commandName,
            String comparison, String rightHandSide) {
        if(pinReference.isPresent()){
            // A reference whose pin cannot be resolved falls back to its key, so the label still
            // names something.
            Pin<?> pin = pinReference.get().dereference();
            String pinName;
            if(pin==null){
                pinName = pinReference.get().getKey();
            }else{
                // A defined name that is blank or whitespace-only is ignored in favour of the
                // pin's short name.
                if(StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName())){
                    pinName = pin.getShortName();
                }else{
                    pinName = pin.getDefinedName();
                }
            }

            return commandName + " " + pinName + comparison + rightHandSide;
        } else {
            return commandName;
        }
    }
}
