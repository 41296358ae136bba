/*
 * Rules for names that end up in the robot script: legal characters, a leading letter, reserved
 * words, and the "_N" numbers that make names unique.
 */
package com.ur.lang;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NamingUtils {

    private static final Pattern VALID_NAME = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]*");
    private static final Pattern APPENDED_NUMBER = Pattern.compile("^(.*)_(\\d+)$");
    private static final int MAX_NAME_LENGTH = 15;
    private static final int ROOM_FOR_NUMBERING = 3;

    private NamingUtils() {
    }

    public static boolean isNameValid(String name, int maxLength) {
        return name != null && name.length() <= maxLength && VALID_NAME.matcher(name).matches();
    }

    public static String replaceSpacesWithUnderscores(String name) {
        return name.trim().replace(' ', '_');
    }

    /** Shortens a default name so that "_N" numbering still fits the name length. */
    public static String truncateNameToSupportNumbering(String name) {
        int length = MAX_NAME_LENGTH - ROOM_FOR_NUMBERING;
        return name.length() > length ? name.substring(0, length) : name;
    }

    public static boolean hasAppendedNumber(String name) {
        return APPENDED_NUMBER.matcher(name).matches();
    }

    /** The number after the last underscore, or 0 when the name has none. */
    public static int getAppendedNumberFromName(String name) {
        Matcher matcher = APPENDED_NUMBER.matcher(name);
        return matcher.matches() ? Integer.parseInt(matcher.group(2)) : 0;
    }

    public static String replaceAppendedNumber(String name, int number) {
        Matcher matcher = APPENDED_NUMBER.matcher(name);
        return (matcher.matches() ? matcher.group(1) : name) + "_" + number;
    }

    /** "name_12" and "name12" give "name". */
    public static String stripNumbersOffEndOfName(String name) {
        String result = name;
        while (!result.isEmpty() && Character.isDigit(result.charAt(result.length() - 1))) {
            result = result.substring(0, result.length() - 1);
        }
        if (result.endsWith("_") && result.length() < name.length()) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /** Drops the characters before the first letter. */
    public static String makeFirstCharLetter(String name) {
        int start = 0;
        while (start < name.length() && !Character.isLetter(name.charAt(start))) {
            start++;
        }
        return name.substring(start);
    }

    /** Accented letters become plain ones and white space becomes underscores. */
    public static String makeLegalCharacters(String name) {
        String plain = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.replaceAll("\\s", "_");
    }

    /** A name that is a reserved word gets a prefix. */
    public static String makeReservedNamePrefixed(String name, String[] reservedNames) {
        return Arrays.asList(reservedNames).contains(name) ? "p" + name : name;
    }
}
