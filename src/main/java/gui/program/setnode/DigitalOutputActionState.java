/*
 * Sets a digital output on or off. The integer value works as a flag in both script and command
 * text: 0 means off and any other number means on. The state counts as defined only while its
 * reference resolves to a pin that SetNode.VALID_DIGITAL_OUTPUT accepts.
 */
package gui.program.setnode;

import com.ur.lang.StringUtils;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.pin.Pin;

import gui.tools.LanguagePack;

import java.util.Collection;

public class DigitalOutputActionState implements ActionState {

    public final PinReference pinReference;
    public final int value;


    public DigitalOutputActionState(PinReference pinReference, int digitalValue) {
        this.pinReference = pinReference;
        this.value = digitalValue;
    }

    public DigitalOutputActionState() {
        this(null, 0);
    }

    @Override
    public void generateCode(ScriptWriter scriptGenerator) {
        // Only 0 maps to "False"; e.g. 1 and -5 both produce "True".
        getGeneratedScriptCode(scriptGenerator, value == 0 ? "False" : "True");
    }

    private void getGeneratedScriptCode(ScriptWriter writer, String value) {
        // Nothing is written when the reference is null or no longer resolves to a pin.
        if(pinReference == null) { return; }
        Pin<?> pin = pinReference.dereference();
        if(pin == null) { return; }
        writer.assignPinToValue(pin.generateSetterScriptCode(value));
    }


    @Override
    public ActionState substituteReference(Object old, Object substitute) {
        // Matched by identity against the held reference; any other substitution returns this
        // state unchanged.
        if (pinReference == old && substitute instanceof PinReference) {
            return new DigitalOutputActionState((PinReference) substitute, value);
        }

        return this;
    }
    @Override
    public void collectInternalEntities(Collection<Object> result) {
        result.add(pinReference);
    }

    @Override
    public boolean isUndefined() {
        // Defers to getDigitalOutputPin, so a pin that resolves but fails the digital-output test
        // also counts as undefined.
        if(getDigitalOutputPin() == null){
            return true;
        }
        return false;
    }

    @Override
    public String getCommand(String NA_FOR_LANGUAGE_PACK) {
        if(pinReference == null) { return NA_FOR_LANGUAGE_PACK; }
        Pin<?> pin = pinReference.dereference();
        String pinName;

        // Same name fallback as the other output states: key when unresolved, then short name,
        // then defined name.
        if(pin == null) {
            pinName = pinReference.getKey();
        }
        else if(StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName())) {
            pinName = pin.getShortName();
        }
        else {
            pinName = pin.getDefinedName();
        }

        // On/Off text comes from the language pack, so the assignment part is localized while the
        // pin name is not.
        String assignment = value == 0 ? LanguagePack.getTextResource().Off() : LanguagePack.getTextResource().On();

        return NA_FOR_LANGUAGE_PACK + " " + pinName + "=" + assignment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DigitalOutputActionState)) return false;

        DigitalOutputActionState that = (DigitalOutputActionState) o;

        if (value != that.value) return false;
        return pinReference != null ? pinReference.equals(that.pinReference) : that.pinReference == null;

    }

    @Override
    public int hashCode() {
        int result = pinReference != null ? pinReference.hashCode() : 0;
        result = 31 * result + value;
        return result;
    }

    public Pin<?> getDigitalOutputPin() {
        // Dereferences once to rule out a missing pin, then again to get the pin for the test.
        if(pinReference == null ||pinReference.dereference() == null) return null;

        Pin<?>  result = pinReference.dereference();

        if(SetNode.VALID_DIGITAL_OUTPUT.test(result)){
            return result;
        }
        return null;
    }
}
