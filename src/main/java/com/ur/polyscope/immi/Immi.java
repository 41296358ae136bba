package com.ur.polyscope.immi;

// The Euromap 67 (injection moulding machine interface) part of the installation: whether the
// interface is in use, which standard it follows, and what its outputs do when a program stops.
import com.ur.polyscope.installation.IgnorePersistence;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.view.constants.immi.ImmiType;

import java.util.Map;
import java.util.TreeMap;

public class Immi implements InstallationComponent, IgnorePersistence {
    private boolean enabled;
    private ImmiType immiType = ImmiType.E67;
    private final Map<Integer, OutputPinAction> outputPinActions = new TreeMap<>();
    private int[] outputModificationChoice = new int[0];

    @Override
    public Class<?> getType() {
        return Immi.class;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ImmiType getImmiType() {
        return immiType;
    }

    public void setImmiOutputPinAction(int output, OutputPinAction outputPinAction) {
        outputPinActions.put(output, outputPinAction);
    }

    public void setImmiOutputModificationChoice(int[] outputModificationChoice) {
        this.outputModificationChoice = outputModificationChoice.clone();
    }
}

