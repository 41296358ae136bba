/*
 * Checks that InputField.accept returns whether an entered text passes and that action listeners
 * fire only for passing text, with the post-processed text.
 */
package com.ur.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.swing.validation.ValidationStrategy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** An entered text reaches the node only post-processed, valid, and empty only where allowed. */
public class InputFieldTest {

    @Test
    public void anEnteredTextIsPostProcessedCheckedAndReported() {
        InputField field = new InputField();
        final List<String> reported = new ArrayList<String>();
        field.addActionListener(e -> reported.add(field.getText()));
        // Double quotes become single quotes, so "hi" in quotes is reported as 'hi'.
        field.setPostProcessor(original -> original.replaceAll("\"", "'"));
        field.setErrorValidationStrategy(new ValidationStrategy() {
            @Override
            public boolean isValid(String text) {
                return text.length() <= 5;
            }

            @Override
            public String getErrorMessage(String text) {
                return "too long";
            }
        });

        assertTrue(field.accept("\"hi\""));
        // Eight characters fail the five-character limit; nothing is reported.
        assertFalse(field.accept("too long"));
        // Empty text is refused by default, although the validator alone would pass it (0 ≤ 5).
        assertFalse(field.accept(""));
        field.setAllowEmpty(true);
        assertTrue(field.accept(""));

        // The listener reads getText, so when it fires the field already holds the processed text.
        assertEquals(List.of("'hi'", ""), reported);
    }
}
