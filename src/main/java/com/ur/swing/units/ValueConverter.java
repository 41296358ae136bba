package com.ur.swing.units;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Converts between the text a field shows (G) and the model value (M), in the field's unit.
 * DUMMY_CONVERTER reads and writes plain decimal numbers, INTEGER_CONVERTER whole numbers.
 */
public interface ValueConverter<G, M> {

    ValueConverter<String, Double> DUMMY_CONVERTER = new Numbers<Double>(new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.ROOT))) {
        @Override
        public Double fromGui(String text) {
            return Double.valueOf(text.trim());
        }
    };

    ValueConverter<String, Integer> INTEGER_CONVERTER = new Numbers<Integer>(new DecimalFormat("0")) {
        @Override
        public Integer fromGui(String text) {
            return Integer.valueOf(text.trim());
        }
    };

    G fromModel(M value);

    M fromGui(G value);

    String getUnit();

    DecimalFormat getFormat();

    /** Plain numbers without a unit. */
    abstract class Numbers<N extends Number> implements ValueConverter<String, N> {
        private final DecimalFormat format;

        protected Numbers(DecimalFormat format) {
            this.format = format;
        }

        @Override
        public String fromModel(N value) {
            return format.format(value);
        }

        @Override
        public String getUnit() {
            return "";
        }

        @Override
        public DecimalFormat getFormat() {
            return format;
        }
    }
}
