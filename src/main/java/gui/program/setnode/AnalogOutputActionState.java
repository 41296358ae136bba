/*
 * Sets an analog output or float register to a number. The value is clamped using the domain of
 * the pin the reference resolves to: 4–20 for domain 0, 0–10 otherwise, and registers are not
 * clamped. generateCode converts it to a 0–1 fraction for analog pins, while getCommand shows the
 * unscaled value.
 */
package gui.program.setnode;

import com.ur.lang.StringUtils;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.GeneralPurposeFloatRegister;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.pin.Pin;

import java.util.Collection;

public class AnalogOutputActionState implements ActionState {

    public static final int VOLTAGE_DOMAIN = 1; // current domain is treated as default, so 0 - just default


    public final PinReference pinReference;
    /**
     * Mutable: getAnalogValue writes its clamped result back here.
     */
    public double value;


    public AnalogOutputActionState(PinReference analogOutput, double analogValue) {
        pinReference = analogOutput;
        // pinReference is assigned first because initAnalogValue reads the pin's domain to pick
        // the clamp range.
        value = initAnalogValue(analogValue);
    }

    public AnalogOutputActionState() {
        // With no pin the domain is 0, so 4.0 is the low end of the 4–20 range and passes the
        // clamp unchanged.
        this(null, 4.0);
    }

    @Override
    public void generateCode(ScriptWriter writer)
    {
        double computedValue = value;

        //Registers are not scalable, and do not have a domain ie. they are not voltage or current
        if(pinReference != null && !(pinReference.dereference() instanceof GeneralPurposeFloatRegister)){
            // Example: in the voltage branch a value of 5 gives 0.5. In the other branch 12 gives
            // (12 - 4) / 16 = 0.5. Either way the script receives a fraction of full scale.
            if(getAnalogOutputDomain() == AnalogDomain.VOLTAGE.asId()){
                computedValue = value / 10;
            }
            else{
                computedValue = (value - 4) / 16; //normalising 4-20 mA to [0,1]
            }
        }
        getGeneratedScriptCode(writer, computedValue + "");
    }

    private void getGeneratedScriptCode(ScriptWriter writer, String value) {
        if(pinReference == null) { return; }
        Pin<?> pin = pinReference.dereference();
        if(pin == null) { return; }
        writer.assignPinToValue(pin.generateSetterScriptCode(value));
    }



    @Override
    public ActionState substituteReference(Object old, Object substitute) {
        // The old reference is matched by identity. The replacement goes through the constructor,
        // so the value is re-clamped for the new pin; e.g. 15 becomes 10 when the new pin reports
        // a nonzero domain.
        if (pinReference == old && substitute instanceof PinReference) {
            return new AnalogOutputActionState((PinReference) substitute, value);
        }

        return this;
    }

    @Override
    public void collectInternalEntities(Collection<Object> result) {
        result.add(pinReference);
    }

    @Override
    public boolean isUndefined() {
        return pinReference == null || pinReference.isUndefined();
    }

    @Override
    public String getCommand(String NA_FOR_LANGUAGE_PACK) {
        // Name shown is the reference key when the pin no longer resolves, the short name when the
        // defined name is blank, and otherwise the defined name; the value is appended as Java
        // prints a double, e.g. 4.0.
        if(pinReference == null) { return NA_FOR_LANGUAGE_PACK; }
        Pin<?> pin = pinReference.dereference();

        String pinName;

        if(pin == null) {
            pinName = pinReference.getKey();
        }
        else if(StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName())) {
            pinName = pin.getShortName();
        }
        else {
            pinName = pin.getDefinedName();
        }

        return NA_FOR_LANGUAGE_PACK + " " + pinName  + "=" + value;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AnalogOutputActionState)) return false;

        AnalogOutputActionState that = (AnalogOutputActionState) o;

        if (Double.compare(that.value, value) != 0) return false;
        return pinReference != null ? pinReference.equals(that.pinReference) : that.pinReference == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = pinReference != null ? pinReference.hashCode() : 0;
        temp = Double.doubleToLongBits(value);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // Mixes in the current output domain alongside the pin hash and the 64-bit value folded to
        // 32 bits.
        result = 31 * result + getAnalogOutputDomain();
        return result;
    }

    public Pin<?> getAnalogOutput() {
        if(pinReference == null) return null;

        Pin<?> result = pinReference.dereference();

        // Input pins yield null, so domain lookups and clamping treat them as if no output were
        // set.
        if(result != null && result.isInput()) {
            result = null;
        }

        return result;
    }

    public int getAnalogOutputDomain(){
        Pin<?> pin = getAnalogOutput();
        if(pin == null){
            return 0;
        }else if(pin instanceof AnalogIOPin) {
            int analogOutputDomain = ((AnalogIOPin) pin).getAnalogOutputDomain();
            // Negative domain ids are treated as 0, the same as pins that are not an AnalogIOPin.
            analogOutputDomain = analogOutputDomain < 0 ? 0 : analogOutputDomain;
            return analogOutputDomain;
         }
        return 0;
    }

    public double initAnalogValue(double analogValue){
        // Example: with domain 0, 25 becomes 20 and 2 becomes 4; with any other domain, 12 becomes
        // 10 and -1 becomes 0.
        if(!(getAnalogOutput() instanceof Register)) {
            if (getAnalogOutputDomain() == 0) {
                if (analogValue > 20) {
                    analogValue = 20;
                } else if (analogValue < 4) {
                    analogValue = 4;
                }
            } else {
                if (analogValue > 10) {
                    analogValue = 10;
                } else if (analogValue < 0) {
                    analogValue = 0;
                }
            }
        }
        return analogValue;
    }

    /**
     * Same clamping as initAnalogValue, but the result is also stored into value, so a read can
     * change the field when the pin's domain differs from the one used at construction.
     */
    public double getAnalogValue(){
        if(!(getAnalogOutput() instanceof Register)) {
            if (getAnalogOutputDomain() == 0) {
                if (value > 20) {
                    value = 20;
                } else if (value < 4) {
                    value = 4;
                }
            } else {
                if (value > 10) {
                    value = 10;
                } else if (value < 0) {
                    value = 0;
                }
            }
            return value;
        }else{// Registers are generically scalable
            return value;
        }

    }


}
