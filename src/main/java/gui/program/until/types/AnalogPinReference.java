/*
 * Describes an analog until condition: an optional pin, a greater-than or less-than comparison and
 * a threshold. The threshold is clamped on read to the pin's range, 4 to 20 mA for current inputs
 * and 0 to 10 V otherwise, and float registers are not clamped. getScript turns the condition into
 * a comparison expression and rescales current values for the script.
 */
package gui.program.until.types;

import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.GeneralPurposeFloatRegister;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.Optional;

public class AnalogPinReference {

	public enum Comparision {
		GREATER_THAN, LESS_THAN
	}

	private static final Comparision DEFAULT_ANALOG_COMPARISON = Comparision.GREATER_THAN;
	private static final double DEFAULT_ANALOG_VALUE = 0.0;

	private static final int MAX_VOLTAGE = 10;
	private static final int MIN_VOLTAGE = 0;

	private static final int MAX_MILLIAMPS = 20;
	private static final int MIN_MILLIAMPS = 4;

	private Optional<PinReference> pinReference;
	private final Comparision comparision;
	private final double value;
	/**
	 * Range code for current inputs, also assumed when there is no pin or the pin reports a
	 * negative range.
	 */
	public static final int _4_TO_20mA = 0;


	public AnalogPinReference() {
		this(Optional.<PinReference> empty(), DEFAULT_ANALOG_COMPARISON, DEFAULT_ANALOG_VALUE);
	}

	public AnalogPinReference(Comparision comparision, double value) {
		this(Optional.<PinReference> empty(), comparision, value);
	}

	public AnalogPinReference(Optional<PinReference> pinReference, Comparision comparision, double value) {
		this.pinReference = pinReference;
		this.comparision = comparision;
		this.value = value;
	}

	/**
	 * Requires a present pin reference. Example: a current pin with a stored value of 25 reads as
	 * 20 through getValue, then becomes 0.02 in the script, giving "<getter> > 0.02".
	 */
	public String getScript() {
		return pinReference.get().dereference().generateGetterScriptCode()
				+ (comparision == Comparision.GREATER_THAN ? " > " : " < ")
				+ getAnalogValueForScript(pinReference.get().dereference(), getValue());
	}

	/**
	 * Only an AnalogIOPin reports its own range; null, other pin kinds and negative codes all map
	 * to the 4-20 mA code.
	 */
	public static int getAnalogInputRange(Pin<?> pin) {
		if (pin == null) {
			return _4_TO_20mA;
		}
		if (pin instanceof AnalogIOPin) {
			int analogInputRange = ((AnalogIOPin) pin).getAnalogInputRange();
			if (analogInputRange < 0)
				analogInputRange = _4_TO_20mA;
			return analogInputRange;
		} else {
			return _4_TO_20mA;
		}
	}

	private double getAnalogValue(double value) {
		double returnValue = value;
		Pin<?> analogInput = null;
		if (pinReference.isPresent()) {
			analogInput = pinReference.get().dereference();
		}
		// Float registers accept any value. For other pins, including no pin at all, the range
		// sets the clamp bounds: 2.5 on a current input reads as 4, and 12 on a voltage input
		// reads as 10.
		if (!(analogInput instanceof GeneralPurposeFloatRegister)) {
			if (getAnalogInputRange(analogInput) == _4_TO_20mA) {
				if (value > MAX_MILLIAMPS) {
					// Values greater than 20 mA are not allowed.
					returnValue = MAX_MILLIAMPS;
				} else if (value < MIN_MILLIAMPS) {
					// Values smaller than 4 mA are not allowed.
					returnValue = MIN_MILLIAMPS;
				}
			} else {
				if (value > MAX_VOLTAGE) {
					// Values greater than 10 V are not allowed
					returnValue = MAX_VOLTAGE;
				} else if (value < MIN_VOLTAGE) {
					// Values smaller than 0 V are not allowed.
					returnValue = MIN_VOLTAGE;
				}
			}
		}
		return returnValue;
	}

	/**
	 * Also true when no pin is set, because that case defaults to the current range.
	 */
	public boolean getIsCurrent() {
		Pin<?> analogInput = null;
		if (pinReference.isPresent()) {
			analogInput = pinReference.get().dereference();
		}
		if (getAnalogInputRange(analogInput) == _4_TO_20mA) {
			return true;
		} else {
			return false;
		}
	}

	public double getValue() {
		return getAnalogValue(value);
	}

	private double getAnalogValueForScript(Pin<?> pin, double analogValue) {
		double value = analogValue;
		if (!(pin instanceof GeneralPurposeFloatRegister)) {
			int analogInputRange = getAnalogInputRange(pin);
			// range: (0) 4-20mA/(1)0-10V
			if (analogInputRange == _4_TO_20mA) {
				// Converts milliamps to amperes, so 12 becomes 0.012; voltage values and float
				// registers pass through unchanged.
				value = value / 1000.0;
			}
		}
		return value;
	}

	public Optional<PinReference> getPinReference() {
		return pinReference;
	}

	public Comparision getComparision() {
		return comparision;
	}
}
