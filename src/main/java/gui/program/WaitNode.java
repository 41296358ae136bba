package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class WaitNode extends AbstractProgramNode {
    public enum Type {
        UNDEFINED,
        NO_WAIT,
        TIMER_WAIT,
        DIGITAL_SENSOR_WAIT,
        ANALOG_SENSOR_WAIT,
        EXPRESSION_WAIT
    }
}

