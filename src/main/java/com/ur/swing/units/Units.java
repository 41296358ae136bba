/*
 * Keeps one unit type for the whole program in a static field and derives every factor, converter
 * and symbol from it at call time. A UnitConverter keeps the factor it was made with, so
 * converters made before setUnitType keep converting in the old units. The text conversions read
 * or write a number in millimetres (metric) or inches (imperial) for a value in metres.
 */
package com.ur.swing.units;

import com.ur.lang.PrimitiveUtils;

import java.text.DecimalFormat;

/**
 * The unit type the screens use (metric or imperial), with converters from the program's base
 * units into the shown units, their symbols, and text conversions for lengths, speeds and
 * accelerations in metres.
 */
public final class Units {

    private static final double INCH_IN_METRES = 0.0254;
    private static final double POUND_FORCE_IN_NEWTONS = 4.4482216152605;
    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("0.0");

    private static UnitType unitType = UnitType.METRIC;

    private Units() {
    }

    public static void setUnitType(UnitType type) {
        unitType = type;
    }

    private static boolean isImperial() {
        return unitType == UnitType.IMPERIAL;
    }

    /** Millimetres (metric) or inches (imperial) in one metre. */
    private static double lengthFactor() {
        // Metric gives 1000, imperial 1 / 0.0254, about 39.37.
        return isImperial() ? 1 / INCH_IN_METRES : 1000.0;
    }

    public static UnitTexts getText() {
        return new UnitTexts(isImperial());
    }

    /** The unit text of a key such as UNIT_mm_s, in the current unit type. */
    public static String getText(String key) {
        String unit = key.startsWith("UNIT_") ? key.substring(5) : key;
        // _s2 is replaced first, or _s would turn UNIT_mm_s2 into mm/s2; UNIT_mm_s2 gives mm/s²,
        // and in/s² when imperial.
        unit = unit.replace("_s2", "/s²").replace("_s", "/s");
        return isImperial() ? unit.replace("mm", "in") : unit;
    }

    public static UnitConverter getMetersConverter() {
        return new UnitConverter(lengthFactor());
    }

    public static UnitConverter getMmConverter() {
        // From base millimetres: factor 1 in metric, about 0.03937 in imperial.
        return new UnitConverter(lengthFactor() / 1000.0);
    }

    public static UnitConverter getMmSConverter() {
        return getMmConverter();
    }

    public static UnitConverter getMmPerSecondConverter() {
        return getMetersConverter();
    }

    public static UnitConverter getNewtonsConverter() {
        return new UnitConverter(isImperial() ? 1 / POUND_FORCE_IN_NEWTONS : 1.0);
    }

    public static UnitConverter getTorqueConverter() {
        // One newton metre is about 8.85 lbf·in.
        return new UnitConverter(isImperial() ? 1 / (POUND_FORCE_IN_NEWTONS * INCH_IN_METRES) : 1.0);
    }

    public static UnitConverter getDegreesPerSecondConverter() {
        // About 57.3, so a value in radians shows in degrees.
        return new UnitConverter(Math.toDegrees(1.0));
    }

    public static UnitConverter getTimeConverter() {
        return new UnitConverter(1.0);
    }

    public static double convert_to_m(String text) {
        // Imperial "10" gives 10 / 39.37, about 0.254 m; metric "250" gives 0.25 m.
        return PrimitiveUtils.parseDouble(text) / lengthFactor();
    }

    public static String convert_from_m(double metres) {
        // One decimal: 0.25 m shows as 250.0 in metric and 9.8 in imperial.
        return DEFAULT_FORMAT.format(metres * lengthFactor());
    }

    public static double convert_to_m_s(String text) {
        return convert_to_m(text);
    }

    public static String convert_from_m_s(double metresPerSecond, DecimalFormat metricFormat, DecimalFormat imperialFormat) {
        // The caller's two formats allow a different number of decimals for each unit type.
        return (isImperial() ? imperialFormat : metricFormat).format(metresPerSecond * lengthFactor());
    }

    public static double convert_to_m_s2(String text) {
        return convert_to_m(text);
    }

    public static String convert_from_m_s2(double metresPerSecondSquared, DecimalFormat metricFormat, DecimalFormat imperialFormat) {
        return convert_from_m_s(metresPerSecondSquared, metricFormat, imperialFormat);
    }
}
