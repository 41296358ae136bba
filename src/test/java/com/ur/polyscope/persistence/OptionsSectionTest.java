/*
 * Saves an int array and a double array in an OptionsSection and writes its primitive entries as
 * key=value lines. That text is loaded into a new section to check that both arrays come back
 * unchanged, the doubles with zero tolerance.
 */
package com.ur.polyscope.persistence;

import static org.junit.Assert.assertArrayEquals;

import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class OptionsSectionTest {

    @Test
    public void arraysSavedAsTextAreReadBack() {
        OptionsSection saved = new OptionsSection();
        saved.setIntArray("ints", new int[] {1, -2});
        saved.setDoubleArray("doubles", new double[] {0.5, 3});
        StringBuilder text = new StringBuilder();
        // Each primitive entry becomes one line, the form loadFromStringRepresentation is given.
        for (Iterator<Map.Entry<String, String>> each = saved.getPrimitivesIterator(); each.hasNext(); ) {
            Map.Entry<String, String> entry = each.next();
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }

        OptionsSection loaded = new OptionsSection();
        loaded.loadFromStringRepresentation(text.toString());
        assertArrayEquals(new int[] {1, -2}, loaded.getIntArray("ints"));
        assertArrayEquals(new double[] {0.5, 3}, loaded.getDoubleArray("doubles"), 0);
    }
}
