/*
 * Converters between value objects and the text of an input field, in the unit of the current
 * unit system: millimetres or inches, mm/s or in/s, mm/s² or in/s², degrees, °/s², newtons or pounds.
 */
package com.ur.polyscope.valueobjects.converters;

import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Angle;
import com.ur.polyscope.valueobjects.AngularAcceleration;
import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.swing.units.ValueConverter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.function.DoubleFunction;
import java.util.function.ToDoubleFunction;

public final class UnitsValueConverterFactory {

    private UnitsValueConverterFactory() {
    }

    /**
     * Each getter reads the unit system when it is called, not when the converter is used, so a
     * converter fetched before Units.setUnitType keeps its old unit and a new one must be fetched
     * after a switch. Metric lengths show one decimal in millimetres, imperial lengths two
     * decimals in inches.
     */
    public static ValueConverter<String, Length> getLengthConverter() {
        return Units.isImperial()
                ? converter("in", "0.00", v -> v.getIn(Length.Unit.INCH), v -> Length.from(v, Length.Unit.INCH))
                : converter("mm", "0.0", v -> v.getIn(Length.Unit.MM), v -> Length.from(v, Length.Unit.MM));
    }

    public static ValueConverter<String, Speed> getSpeedConverter() {
        return Units.isImperial()
                ? converter("in/s", "0.00", v -> v.getIn(Speed.Unit.INCH_PER_SECOND), v -> Speed.from(v, Speed.Unit.INCH_PER_SECOND))
                : converter("mm/s", "0.0", v -> v.getIn(Speed.Unit.MM_PER_SECOND), v -> Speed.from(v, Speed.Unit.MM_PER_SECOND));
    }

    public static ValueConverter<String, Acceleration> getAccelerationConverter() {
        return Units.isImperial()
                ? converter("in/s²", "0.00", v -> v.getIn(Acceleration.Unit.INCH_PER_SECOND_SQUARED),
                        v -> Acceleration.from(v, Acceleration.Unit.INCH_PER_SECOND_SQUARED))
                : converter("mm/s²", "0.0", v -> v.getIn(Acceleration.Unit.MM_PER_SECOND_SQUARED),
                        v -> Acceleration.from(v, Acceleration.Unit.MM_PER_SECOND_SQUARED));
    }

    /**
     * Angular acceleration and angle (below) ignore the unit system and always use degrees.
     */
    public static ValueConverter<String, AngularAcceleration> getAngularAccelerationConverter() {
        return converter("°/s²", "0.0", v -> v.getIn(AngularAcceleration.Unit.DEGREES),
                v -> AngularAcceleration.from(v, AngularAcceleration.Unit.DEGREES));
    }

    public static ValueConverter<String, Angle> getAngleConverter() {
        return converter("°", "0.0", v -> v.getIn(Angle.Unit.DEGREES), v -> Angle.from(v, Angle.Unit.DEGREES));
    }

    public static ValueConverter<String, Force> getForceConverter() {
        return Units.isImperial()
                ? converter("lb", "0.0", v -> v.getIn(Force.Unit.LB), v -> Force.from(v, Force.Unit.LB))
                : converter("N", "0.0", v -> v.getIn(Force.Unit.N), v -> Force.from(v, Force.Unit.N));
    }

    /**
     * Builds one converter from a unit label, a DecimalFormat pattern and two functions between
     * the value object and the number in the shown unit; the format is created once here and
     * shared by fromModel and getFormat.
     */
    private static <M> ValueConverter<String, M> converter(final String unit, String pattern,
            final ToDoubleFunction<M> toShownUnit, final DoubleFunction<M> fromShownUnit) {
        // English symbols fix the decimal separator to a dot whatever the default locale is, so
        // the text matches what fromGui parses.
        final DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return new ValueConverter<String, M>() {
            @Override
            public String fromModel(M value) {
                // For example, a Length of 0.0125 m gives 12.5 mm and shows as "12.5"; in inches
                // it is 0.492..., shown as "0.49".
                return format.format(toShownUnit.applyAsDouble(value));
            }

            /** An empty or unreadable text reads as zero. */
            @Override
            public M fromGui(String text) {
                double value;
                try {
                    // Commas are read as decimal points, so "12,5" parses as 12.5; with the metric
                    // length converter that becomes 0.0125 m.
                    value = text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim().replace(',', '.'));
                } catch (NumberFormatException e) {
                    // Text that still fails to parse, such as "abc", becomes zero instead of an
                    // error.
                    value = 0;
                }
                return fromShownUnit.apply(value);
            }

            @Override
            public String getUnit() {
                return unit;
            }

            @Override
            public DecimalFormat getFormat() {
                // This is the same instance that fromModel formats with, so changing it changes
                // this converter's text.
                return format;
            }
        };
    }
}
