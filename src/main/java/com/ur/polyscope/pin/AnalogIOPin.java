/*
 * An analog input or output of the control box or the tool. Its range (inputs) or domain (outputs)
 * is current (0, 4-20 mA) or voltage (1, 0-10 V); a tool analog input is taken by the tool
 * communication interface while that is enabled.
 */
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class AnalogIOPin extends AbstractPin<Double> {

    private volatile int analogInputRange;
    private volatile int analogOutputDomain;
    private volatile boolean assignedForToolComm;

    public AnalogIOPin(String kind, String namePrefix, String shortPrefix, int index, boolean input) {
        super(kind, namePrefix, shortPrefix, index, input, IOServiceType.ANALOG, 0.0);
    }

    public int getAnalogInputRange() {
        return analogInputRange;
    }

    public void setAnalogInputRange(int analogInputRange) {
        this.analogInputRange = analogInputRange;
    }

    public int getAnalogOutputDomain() {
        return analogOutputDomain;
    }

    public void setAnalogOutputDomain(int analogOutputDomain) {
        this.analogOutputDomain = analogOutputDomain;
    }

    public boolean isAssignedForToolComm() {
        return assignedForToolComm;
    }

    public void setAssignedForToolComm(boolean assignedForToolComm) {
        this.assignedForToolComm = assignedForToolComm;
    }

    @Override
    public boolean isUnassigned() {
        return super.isUnassigned() && !assignedForToolComm;
    }
}
