/*
 * Decimal formats that round half-even, in the default locale or a given one.
 */
package com.ur.lang;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class DecimalFormatFactory {

    private DecimalFormatFactory() {
    }

    /**
     * The default locale is read at each call, so the separators follow it; with a German default,
     * pattern "0.00" prints 1.5 as "1,50".
     */
    public static DecimalFormat createHalfEvenDecimalFormat(String pattern) {
        return createHalfEvenDecimalFormatWithLocale(pattern, Locale.getDefault());
    }

    public static DecimalFormat createHalfEvenDecimalFormatWithLocale(String pattern, Locale locale) {
        // An invalid pattern makes the constructor throw IllegalArgumentException.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(locale));
        // Ties round to the even digit: with pattern "0", 2.5 gives "2" and 3.5 gives "4".
        format.setRoundingMode(RoundingMode.HALF_EVEN);
        return format;
    }
}
