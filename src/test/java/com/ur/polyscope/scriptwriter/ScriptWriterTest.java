/*
 * Checks three things: the text and indentation that ScriptWriter produces, the mapping from
 * script positions back to generators kept by ScriptGeneratorLookup, and how ScriptConverter turns
 * names into identifiers or quoted literals.
 */
package com.ur.polyscope.scriptwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ur.polyscope.scriptconverter.ScriptConverter;

import org.junit.Test;

public class ScriptWriterTest {

    @Test
    public void blocksIndentTheirLinesUntilTheirEnd() {
        ScriptWriter writer = new ScriptWriter();
        writer.defineFunction("prog");
        // Level 1 becomes a floor: the second end after else would drop below it, yet it still
        // writes at two spaces.
        writer.setMinimumIndentation(1);
        writer.defineThread("Thread_1");
        writer.whileTrue();
        writer.sync();
        writer.end();
        writer.end();
        writer.ifCondition("a > 1");
        writer.assign("a", "0");
        writer.elseIfCondition("a < 0");
        // A value holding a newline is split, and each line is indented; only the first line
        // carries local.
        writer.localVariable("b", "1\nc = 2");
        writer.elseCondition();
        writer.comment("nothing");
        writer.end();
        writer.end();
        writer.setMinimumIndentation(0);
        // With the floor back at 0, indentation is set to 1, so the last end closes the function
        // at column 0.
        writer.forceIndentation(1);
        writer.end();

        // Each level indents by two spaces, and elif and else step back one level for their own
        // line.
        assertEquals("def prog():\n"
                + "  thread Thread_1():\n"
                + "    while (True):\n"
                + "      sync()\n"
                + "    end\n"
                + "  end\n"
                + "  if (a > 1):\n"
                + "    a = 0\n"
                + "  elif (a < 0):\n"
                + "    local b = 1\n"
                + "    c = 2\n"
                + "  else:\n"
                + "    # nothing\n"
                + "  end\n"
                + "  end\n"
                + "end\n", writer.generateScript());
    }

    @Test
    public void errorLineIsTracedToTheInnermostGenerator() {
        ScriptGeneratorLookup lookup = new ScriptGeneratorLookup();
        ScriptGenerator inner = new ScriptGenerator() {
            @Override
            public ScriptWriter generateScriptCode(ScriptWriter writer) {
                writer.sync();
                return writer;
            }
        };
        ScriptGenerator outer = new ScriptGenerator() {
            @Override
            public ScriptWriter generateScriptCode(ScriptWriter writer) {
                writer.defineFunction("f");
                inner.generateScriptCodeWithRangeEncapsulation(writer, lookup);
                writer.halt();
                writer.end();
                return writer;
            }
        };
        ScriptWriter writer = new ScriptWriter();
        writer.comment("before");
        outer.generateScriptCodeWithRangeEncapsulation(writer, lookup);

        assertSame(inner, lookup.findScriptGenerator(new ScriptWriter.ScriptPosition(3, 1)));
        assertSame(outer, lookup.findScriptGenerator(new ScriptWriter.ScriptPosition(4, 1)));
        assertNull(lookup.findScriptGenerator(new ScriptWriter.ScriptPosition(1, 1)));
    }

    @Test
    public void namesBecomeIdentifiersOrLiterals() {
        // As an identifier, the space and the hyphen become underscores; as a literal, the text is
        // wrapped in quotes and its inner quotes are escaped with backslashes.
        assertEquals("my_var_2", ScriptConverter.toScriptCode("my var-2", false));
        assertEquals("\"say \\\"hi\\\"\"", ScriptConverter.toScriptCode("say \"hi\"", true));
    }
}
