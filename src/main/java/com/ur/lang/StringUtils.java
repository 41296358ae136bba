/*
 * Null-safe string helpers.
 */
package com.ur.lang;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEmpty(String text) {
        // Behaves exactly like isNullOrEmpty, so whitespace-only text is not empty.
        return isNullOrEmpty(text);
    }

    public static boolean isNullOrOnlyWhitespace(String text) {
        // trim drops every character up to and including the space character, so tabs and newlines
        // count as whitespace.
        return text == null || text.trim().isEmpty();
    }

    /** Trims, keeping null as null. */
    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    public static boolean startsAndEndsWith(String affix, String text) {
        // A single occurrence can satisfy both ends: affix "'" with text "'" gives true.
        return text != null && text.startsWith(affix) && text.endsWith(affix);
    }

    public static boolean equalsAny(String text, String... candidates) {
        for (String each : candidates) {
            // EqualsUtil matches null to null, so a null text equals a null candidate.
            if (EqualsUtil.equals(text, each)) {
                return true;
            }
        }
        return false;
    }

    /** Splits at every occurrence of the separator, taken literally. */
    public static String[] split(String separator, String text) {
        // Quoting makes "." literal, and limit -1 keeps trailing empty parts: split(",", "a,,b,")
        // gives ["a", "", "b", ""]. An empty text gives [""].
        return text.split(Pattern.quote(separator), -1);
    }

    public static String join(Object[] parts, String separator) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                result.append(separator);
            }
            // A null part is appended as "null".
            result.append(parts[i]);
        }
        return result.toString();
    }

    public static String joinStringsWith(String separator, double[] values) {
        List<String> parts = new ArrayList<String>();
        for (double each : values) {
            // Double.toString always shows a fraction or exponent: {1, 0.5} with "," gives
            // "1.0,0.5".
            parts.add(Double.toString(each));
        }
        return join(parts.toArray(), separator);
    }

    public static String getCommonPrefix(String first, String second) {
        int length = 0;
        // The result is a prefix of the first string: "robot1" and "robot2" give "robot".
        while (length < first.length() && length < second.length() && first.charAt(length) == second.charAt(length)) {
            length++;
        }
        return first.substring(0, length);
    }

    public static String padLeftWith(String text, String pad, int width) {
        StringBuilder result = new StringBuilder(text);
        while (result.length() < width) {
            // The whole pad goes in each round, so a longer pad can overshoot the width:
            // padLeftWith("7", "ab", 4) gives "abab7". Text already at the width is returned
            // unchanged.
            result.insert(0, pad);
        }
        return result.toString();
    }

    /** Replaces each search string with the replacement of the same index. */
    public static String replaceEach(String text, String[] searchList, String[] replacementList) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        int start = 0;
        // Each round takes the earliest match after start; on a tie the lower index wins because
        // the comparison is strict. replaceEach("ab", {"a","ab"}, {"x","y"}) gives "xb". Replaced
        // text is never rescanned, so {"a","b"} to {"b","c"} turns "a" into "b", not "c".
        while (true) {
            int found = -1;
            int which = -1;
            for (int i = 0; i < searchList.length; i++) {
                // An empty search string would match at start forever, so it is skipped.
                if (searchList[i].isEmpty()) {
                    continue;
                }
                int at = text.indexOf(searchList[i], start);
                if (at >= 0 && (found < 0 || at < found)) {
                    found = at;
                    which = i;
                }
            }
            if (which < 0) {
                break;
            }
            result.append(text, start, found).append(replacementList[which]);
            // Scanning resumes after the matched text, so matches never overlap.
            start = found + searchList[which].length();
        }
        // Once nothing else matches, the unmatched tail is appended.
        result.append(text.substring(start));
        return result.toString();
    }
}
