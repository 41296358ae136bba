/*
 * Pairs an optional digital pin with its expected state. getScript requires a present pin and
 * yields the pin's getter code compared with True or False, as in "<getter> == True". Constructors
 * without a value expect false.
 */
package gui.program.until.types;

import com.ur.polyscope.pin.PinReference;
import com.ur.util.Optional;

public class DigitalPinReference {

	private final Optional<PinReference> pinReference;
	private final boolean value;

	public DigitalPinReference() {
		this(false);
	}

	public DigitalPinReference(boolean value) {
		this(Optional.<PinReference> empty(), value);
	}

	public DigitalPinReference(Optional<PinReference> pinReference) {
		this(pinReference, false);
	}

	public DigitalPinReference(Optional<PinReference> pinReference, boolean value) {
		this.pinReference = pinReference;
		this.value = value;
	}

	public String getScript() {
		return pinReference.get().dereference().generateGetterScriptCode() + " == " + (value ? "True" : "False");
	}

	public Optional<PinReference> getPinReference() {
		return pinReference;
	}

	public boolean getValue() {
		return value;
	}
}
