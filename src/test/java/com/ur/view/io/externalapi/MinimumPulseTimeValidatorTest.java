/*
 * Checks that a pulse time written with a decimal comma is read as a number, found below the
 * minimum, and answered with the message that names the minimum, 0.002.
 */
package com.ur.view.io.externalapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ur.i18n.TextResource;

import gui.tools.LanguagePack;

import org.junit.Test;

public class MinimumPulseTimeValidatorTest {

    @Test
    public void aPulseTimeWithACommaBelowTheMinimumIsToldTheMinimum() {
        TextResource textResource = LanguagePack.getTextResource();
        MinimumPulseTimeValidator validator = new MinimumPulseTimeValidator(textResource);
        assertFalse(validator.isValid("0,001"));
        assertEquals(textResource.MinimumPulseValue("0.002"), validator.getErrorMessage("0,001"));
    }
}
