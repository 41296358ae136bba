package com.ur.polyscope.scriptwriter;

import java.util.ArrayList;
import java.util.List;

/**
 * The line ranges that the script generators of one script wrote.
 */
public class ScriptGeneratorLookup {
    private final List<Object[]> ranges = new ArrayList<>();

    void add(ScriptGenerator generator, int firstLine, int lastLine) {
        ranges.add(new Object[]{generator, firstLine, lastLine});
    }

    public void clear() {
        ranges.clear();
    }

    /** The generator with the narrowest range holding the position's line, or null. */
    public ScriptGenerator findScriptGenerator(ScriptWriter.ScriptPosition position) {
        ScriptGenerator result = null;
        int narrowest = Integer.MAX_VALUE;
        for (Object[] each : ranges) {
            int first = (Integer) each[1];
            int last = (Integer) each[2];
            if (position.getLine() >= first && position.getLine() <= last && last - first < narrowest) {
                narrowest = last - first;
                result = (ScriptGenerator) each[0];
            }
        }
        return result;
    }
}
