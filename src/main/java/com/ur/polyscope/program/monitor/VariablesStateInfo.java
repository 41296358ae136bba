package com.ur.polyscope.program.monitor;

// The values of the program variables as the controller last reported them.
import java.util.List;

public class VariablesStateInfo {
    private final List<VariableSnapshot> values;

    public VariablesStateInfo(List<VariableSnapshot> values) {
        this.values = values;
    }

    public static class VariableSnapshot {
        private final String name;
        private final String value;

        public VariableSnapshot(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}

