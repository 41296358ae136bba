/*
 * Checks the validators the factory builds. It covers range validators with their two messages,
 * and clamping to the nearest limit through the decorators. It also covers a range given in base
 * units but checked in the unit shown, plus the IP address, number, text width, whole number and
 * non-empty rules, alone and combined. The unit system is static, so the test that switches it
 * relies on the method that runs after each test.
 */
package com.ur.swing.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.swing.units.UnitType;
import com.ur.swing.units.Units;

import gui.tools.LanguagePack;

import org.junit.After;
import org.junit.Test;

/** The rules, messages and corrections of the validators that the cards use. */
public class ValidationFactoryTest {

    /**
     * Resets the static unit system after every test, so the imperial setting of one test cannot
     * leak into the next.
     */
    @After
    public void metric() {
        Units.setUnitType(UnitType.METRIC);
    }

    @Test
    public void rangeRulesGiveTheirMessagesAndAutoCorrectToTheNearestLimit() {
        // The range message covers values out of range and the second message covers text that is
        // not a number; the decorator clamps to the same limits of 4 and 20.
        AutoCorrectionValidator current = new AutoCorrectionRangeDecorator(
                ValidationFactory.getRangeValidator(4.0, 20.0, false, "4 to 20 mA", "not a number"), 4.0, 20.0);
        // A decimal comma is accepted: "12,5" is valid just like "12.5".
        assertTrue(current.isValid("12,5"));
        assertEquals("", current.getErrorMessage("12.5"));
        assertFalse(current.isValid("25"));
        assertEquals("4 to 20 mA", current.getErrorMessage("25"));
        assertEquals("not a number", current.getErrorMessage("x"));
        // 25 lies above 20 and is clamped to "20"; -1 lies below 4 and becomes "4".
        assertEquals("20", current.getNearestValidValue("25"));
        assertEquals("4", current.getNearestValidValue("-1"));
        // Text that cannot be parsed comes back unchanged.
        assertEquals("x", current.getNearestValidValue("x"));

        // The true flag makes this range accept whole numbers only, so 2.5 fails while 3 passes.
        ValidationStrategy loopCount = ValidationFactory.getRangeValidator(0, 100, true, "0 to 100");
        assertFalse(loopCount.isValid("2.5"));
        assertTrue(loopCount.isValid("3"));
        // The decorator's own upper limit of 5 applies here rather than the validator's 100, so
        // 7.6 comes back as the whole number "5".
        assertEquals("5", new AutoCorrectionRangeLongDecorator(loopCount, 0, 5).getNearestValidValue("7.6"));
    }

    @Test
    public void aRangeInBaseUnitsIsCheckedInTheShownUnit() {
        Units.setUnitType(UnitType.IMPERIAL);
        ValidationStrategy upToOneMetre = ValidationFactory.getRangeValidator(0, 1, Units.getMetersConverter());
        // One metre is about 39.37 inches, so in imperial units 39 lies inside the range and 40
        // lies outside it.
        assertTrue(upToOneMetre.isValid("39"));
        assertFalse(upToOneMetre.isValid("40"));
    }

    @Test
    public void ipAddressesTextLengthAndCompositesHoldTheirRules() {
        ValidationStrategy ip = ValidationFactory.getIpAddressValidator();
        assertTrue(ip.isValid("192.168.0.1"));
        assertFalse(ip.isValid("256.1.1.1"));
        assertFalse(ip.isValid("1.2.3"));
        // A non-numeric class gives the per-class message, while too few classes give the message
        // about the address form.
        assertEquals(LanguagePack.getTextResource().eachClassInTheIpMaskMustBeANumber(), ip.getErrorMessage("a.1.1.1"));
        assertEquals(LanguagePack.getTextResource().provideAValidIpAddressOfTheForm(), ip.getErrorMessage("1.2.3"));

        // Both rules apply: "abc" fails the number rule with its message, and "1234" fails the
        // three-character width with the length message.
        ValidationStrategy shortNumber = new ValidationStrategy.Composite(ValidationFactory.getNumberValidator(),
                ValidationFactory.getTextWidthLimitValidator(3));
        assertTrue(shortNumber.isValid("123"));
        assertEquals(LanguagePack.getTextResource().notANumber(), shortNumber.getErrorMessage("abc"));
        assertEquals(LanguagePack.getTextResource().maximumTextLength(3), shortNumber.getErrorMessage("1234"));
        assertFalse(ValidationFactory.getWholeNumberValidator().isValid("1.5"));
        // A text of only spaces counts as empty.
        assertFalse(ValidationFactory.getCannotBeEmptyValidatorNoErrorMessage().isValid(" "));
    }
}
