/*
 * Texts of the controller's error codes, shown as "C<code>A<argument>", and of safety modes, in the
 * language set last. The program holds no
 * catalogue of explanations and suggestions, so those come back in the "!key!" form of a missing
 * text, which the dialogs leave out.
 */
package com.ur.log.logentry;

import com.ur.view.constants.dev.SafetyMode;

import java.util.Locale;

public final class LanguagePack {

    private static Locale locale = Locale.getDefault();

    private LanguagePack() {
    }

    public static void setLanguage(Locale language) {
        locale = language;
    }

    public static String getMessageCode(int code, int argument) {
        return "C" + code + "A" + argument;
    }

    public static String getMessageCodeArgument(int code, int argument) {
        return getMessageCode(code, argument);
    }

    public static String getFriendlyMessageCodeExplanation(int code, int argument) {
        return missing(getMessageCode(code, argument) + "_explanation");
    }

    public static String getFriendlyMessageCodeSuggestion(int code, int argument) {
        return missing(getMessageCode(code, argument) + "_suggestion");
    }

    /** The safety mode's name in words: PROTECTIVE_STOP gives "Protective stop". */
    public static String getMasterboardSafetyStateText(SafetyMode safetyMode) {
        String words = safetyMode.name().replace('_', ' ').toLowerCase(locale);
        return words.substring(0, 1).toUpperCase(locale) + words.substring(1);
    }

    private static String missing(String key) {
        return "!" + key + "!";
    }
}
