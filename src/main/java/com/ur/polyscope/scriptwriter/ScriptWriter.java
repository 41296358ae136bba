/*
 * Collects URScript as a list of lines that are indented when appended, and joins them into one
 * text only in generateScript or toString. Each writing method formats one statement and passes it
 * to appendLine, which prefixes the current indentation level. Block openers raise the level after
 * their header, while end, elif and else lower it first so that those lines align with their
 * opener. ScriptGenerator reads getLineCount before and after writing to record the 1-based range
 * it produced, and a ScriptPosition from a controller error is matched against that range.
 * writeNode and writeChildren hand control to program nodes, which call back into this writer.
 */
package com.ur.polyscope.scriptwriter;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes URScript line by line. Blocks (def, thread, if/elif/else, while) indent the lines inside them by
 * two spaces until their end(); the indentation never falls below the minimum indentation.
 */
public class ScriptWriter {
    private static final String INDENTATION = "  ";

    /**
     * Each entry is stored with its indentation already applied, so later level changes never
     * alter lines already written.
     */
    private final List<String> lines = new ArrayList<>();
    private int indentation = 0;
    private int minimumIndentation = 0;

    /**
     * A place in the generated script, as the controller reports a runtime error (lines counted from 1),
     * with labels that the node at that place adds to describe itself.
     */
    public static class ScriptPosition {
        private final int line;
        private final int column;
        /**
         * Insertion order is kept, so labels are listed in the order they were added; adding a
         * name again replaces its value but keeps its first position.
         */
        private final Map<String, String> labels = new LinkedHashMap<>();

        public ScriptPosition(int line, int column) {
            this.line = line;
            this.column = column;
        }

        public int getLine() {
            return line;
        }

        public void addLabel(String name, String value) {
            labels.put(name, value);
        }

        public Map<String, String> getLabels() {
            return labels;
        }
    }

    /** Appends one line (or several, separated by line breaks) at the current indentation. */
    public ScriptWriter appendLine(String line) {
        // Splitting on any line break gives each part its own indented line; trailing breaks yield
        // no extra line, and an empty string still adds one line holding only the indentation.
        for (String each : line.split("\\R")) {
            StringBuilder indented = new StringBuilder();
            for (int i = 0; i < indentation; i++) {
                indented.append(INDENTATION);
            }
            lines.add(indented.append(each).toString());
        }
        return this;
    }

    /** Appends a line of script code. */
    public void writeScript(String code) {
        appendLine(code);
    }

    private void beginBlock(String line) {
        appendLine(line);
        // The header is written at the outer level, and only the lines after it are indented.
        indentation++;
    }

    /** Ends the innermost block. */
    public void end() {
        // Lowering first puts "end" at the opener's level; at the minimum it stays there, so extra
        // end() calls cannot push output to the left of it.
        indentation = Math.max(minimumIndentation, indentation - 1);
        appendLine("end");
    }

    public void setMinimumIndentation(int minimumIndentation) {
        this.minimumIndentation = minimumIndentation;
        // Raising the current level keeps the minimum in force at once, not only after the next
        // end().
        indentation = Math.max(indentation, minimumIndentation);
    }

    public void forceIndentation(int indentation) {
        // Sets the level directly, with no comparison against the minimum; the next end, elif or
        // else clamps it again.
        this.indentation = indentation;
    }

    public void defineFunction(String name) {
        beginBlock("def " + name + "():");
    }

    public void defineFunctionWithParameters(String name, String[] parameters) {
        beginBlock("def " + name + "(" + String.join(", ", parameters) + "):");
    }

    public void defineThread(String name) {
        beginBlock("thread " + name + "():");
    }

    public void runThread(String handle, String threadName) {
        appendLine(handle + " = run " + threadName + "()");
    }

    public void killThread(String handle) {
        appendLine("kill " + handle);
    }

    public void whileTrue() {
        beginBlock("while (True):");
    }

    public void whileCondition(String condition) {
        beginBlock("while (" + condition + "):");
    }

    public void ifCondition(String condition) {
        beginBlock("if (" + condition + "):");
    }

    public void ifNotCondition(String condition) {
        beginBlock("if not(" + condition + "):");
    }

    public void elseIfCondition(String condition) {
        // Stepping back one level puts elif beside its if, and beginBlock indents the branch
        // again. From an if body at level 2, elif is written at 1 and its body at 2, with no end
        // between the branches.
        indentation = Math.max(minimumIndentation, indentation - 1);
        beginBlock("elif (" + condition + "):");
    }

    public void elseCondition() {
        indentation = Math.max(minimumIndentation, indentation - 1);
        beginBlock("else:");
    }

    public void assign(String variable, String value) {
        appendLine(variable + " = " + value);
    }

    public void localVariable(String variable, String value) {
        appendLine("local " + variable + " = " + value);
    }

    public void globalVariable(String variable, String value) {
        appendLine("global " + variable + " = " + value);
    }

    public void incrementVariable(String variable) {
        assign(variable, variable + " + 1");
    }

    /** Appends the script code that sets a pin. */
    public void assignPinToValue(String setterScriptCode) {
        appendLine(setterScriptCode);
    }

    public void comment(String text) {
        appendLine("# " + text);
    }

    public void sync() {
        appendLine("sync()");
    }

    public void sleep(double seconds) {
        // BigDecimal keeps the number out of exponent form: 0.0001 is written as 0.00010 instead
        // of 1.0E-4.
        appendLine("sleep(" + BigDecimal.valueOf(seconds).toPlainString() + ")");
    }

    public void halt() {
        appendLine("halt");
    }

    /** Appends a popup from the template of its type, filled with the message and whether it blocks. */
    public <T> void popup(Map<T, String> templates, T type, String message, boolean blocking) {
        // The template is looked up by type and receives the message as its first argument and
        // "True" or "False" as its second.
        appendLine(String.format(templates.get(type), message, blocking ? "True" : "False"));
    }

    public void movej(JointPositionVector position, double acceleration, double speed) {
        appendLine("movej(" + joints(position) + ", a=" + acceleration + ", v=" + speed + ")");
    }

    public void movej(JointPositionVector position, double time) {
        appendLine("movej(" + joints(position) + ", t=" + time + ")");
    }

    public void movel(String pose, Object acceleration, Object speed) {
        appendLine("movel(" + pose + ", a=" + acceleration + ", v=" + speed + ")");
    }

    public void movel(String pose, Object acceleration, Object speed, Object blendRadius) {
        appendLine("movel(" + pose + ", a=" + acceleration + ", v=" + speed + ", r=" + blendRadius + ")");
    }

    public void movep(String pose, Object acceleration, Object speed) {
        appendLine("movep(" + pose + ", a=" + acceleration + ", v=" + speed + ")");
    }

    public void movep(String pose, Object acceleration, Object speed, Object blendRadius) {
        appendLine("movep(" + pose + ", a=" + acceleration + ", v=" + speed + ", r=" + blendRadius + ")");
    }

    public void stopl(double deceleration) {
        appendLine("stopl(" + deceleration + ")");
    }

    public void stopj(double deceleration) {
        appendLine("stopj(" + deceleration + ")");
    }

    public void set_pos(JointPositionVector position) {
        appendLine("set_pos(" + joints(position) + ")");
    }

    public void set_tcp(Pose6d pose) {
        // The "p" prefix turns the list into a pose literal: p[x, y, z, rx, ry, rz].
        appendLine("set_tcp(p" + list(new double[]{pose.getX(), pose.getY(), pose.getZ(), pose.getRX(), pose.getRY(), pose.getRZ()}) + ")");
    }

    public void set_payload(double mass) {
        appendLine("set_payload(" + mass + ")");
    }

    public void set_payload_mass(double mass) {
        appendLine("set_payload_mass(" + mass + ")");
    }

    /** Starts force mode; the block ends with endForceMode(). */
    public void forceMode(String frame, int[] selectionVector, double[] wrench, int type, double[] limits) {
        appendLine("force_mode(" + frame + ", " + list(selectionVector) + ", " + list(wrench) + ", " + type + ", " + list(limits) + ")");
    }

    public void endForceMode() {
        appendLine("end_force_mode()");
    }

    /** Labels the code of a program node so that the controller can report the node it runs. */
    public void writeProgramLabel(AbstractProgramNode node) {
        // Double quotes in the node's text become single quotes and line breaks become spaces, so
        // the label stays a single line and a single string literal.
        appendLine("$ " + node.getId() + " \"" + String.valueOf(node).replace("\"", "'").replaceAll("\\R", " ") + "\"");
    }

    public void writeNode(AbstractProgramNode node) {
        if (node != null) {
            // A null node writes nothing; any other node writes its own script through this
            // writer.
            node.generateScriptCode(this);
        }
    }

    public void writeChildren(Collection<?> children) {
        if (children != null) {
            for (Object each : children) {
                // Every element must be an AbstractProgramNode, because each one is cast before it
                // is written.
                writeNode((AbstractProgramNode) each);
            }
        }
    }

    /** The number of lines written so far. */
    public int getLineCount() {
        // This is also the 1-based number of the last line written, which is why ScriptGenerator
        // adds one to it to get the number of the next line.
        return lines.size();
    }

    public String generateScript() {
        StringBuilder result = new StringBuilder();
        for (String each : lines) {
            // Every line, including the last, ends with a newline.
            result.append(each).append('\n');
        }
        return result.toString();
    }

    @Override
    public boolean equals(Object other) {
        // Only the written lines are compared; the current and minimum indentation are ignored, so
        // writers at different levels can be equal.
        return other instanceof ScriptWriter && lines.equals(((ScriptWriter) other).lines);
    }

    @Override
    public int hashCode() {
        return lines.hashCode();
    }

    @Override
    public String toString() {
        return generateScript();
    }

    private static String joints(JointPositionVector position) {
        return list(position.getJoints());
    }

    private static String list(double[] values) {
        StringBuilder result = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            // Values are separated by ", " and enclosed in brackets; an empty array gives "[]".
            result.append(i > 0 ? ", " : "").append(values[i]);
        }
        return result.append(']').toString();
    }

    private static String list(int[] values) {
        StringBuilder result = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            result.append(i > 0 ? ", " : "").append(values[i]);
        }
        return result.append(']').toString();
    }
}
