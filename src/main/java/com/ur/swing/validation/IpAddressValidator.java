/*
 * An IPv4 address: four numbers from 0 to 255 separated by dots.
 */
package com.ur.swing.validation;

import gui.tools.LanguagePack;

public class IpAddressValidator implements ValidationStrategy {

    @Override
    public boolean isValid(String text) {
        if (text == null) {
            return false;
        }
        // Limit -1 keeps trailing empty parts, so "1.2.3.4." gives five parts and fails instead of
        // passing as four.
        String[] parts = text.trim().split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String each : parts) {
            if (!isByte(each)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isByte(String part) {
        // At most three digits keeps parseInt in range; leading zeros pass, so "010" counts as 10.
        if (part.isEmpty() || part.length() > 3 || !part.chars().allMatch(Character::isDigit)) {
            return false;
        }
        return Integer.parseInt(part) <= 255;
    }

    @Override
    public String getErrorMessage(String text) {
        if (isValid(text)) {
            return "";
        }
        String[] parts = text == null ? new String[0] : text.trim().split("\\.", -1);
        // A part holding a non-digit character gets the not-a-number message; a wrong part count,
        // an empty part or a number over 255 gets the general one, so "1.a.3.4" and "1.2.3" get
        // different messages.
        for (String each : parts) {
            if (!each.isEmpty() && !each.chars().allMatch(Character::isDigit)) {
                return LanguagePack.getTextResource().eachClassInTheIpMaskMustBeANumber();
            }
        }
        return LanguagePack.getTextResource().provideAValidIpAddressOfTheForm();
    }
}
