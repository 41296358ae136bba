/*
 * Holds the three doubles vToolDefault, aToolDefault and eqRadius as one streamed model, set once
 * by the package-level constructor and read through package-level getters. Value equality and
 * hashing both cover all three fields, so instances carrying the same numbers are interchangeable
 * in comparisons and as keys.
 */
package gui.configuration;

import com.ur.monitor.StreamedModel;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ToolConfiguration implements StreamedModel {

    private final double vToolDefault;
    private final double aToolDefault;
    private final double eqRadius;

    ToolConfiguration(final double vToolDefault, final double aToolDefault, final double eqRadius) {
        this.vToolDefault = vToolDefault;
        this.aToolDefault = aToolDefault;
        this.eqRadius = eqRadius;
    }

    double getvToolDefault() {
        return this.vToolDefault;
    }

    double getaToolDefault() {
        return this.aToolDefault;
    }

    double getEqRadius() {
        return this.eqRadius;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ToolConfiguration that = (ToolConfiguration) o;

        // Fields are compared in the same order that hashCode appends them; a field added later
        // must be added to both methods to keep them consistent.
        return new EqualsBuilder()
            .append(vToolDefault, that.vToolDefault)
            .append(aToolDefault, that.aToolDefault)
            .append(eqRadius, that.eqRadius)
            .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
            .append(vToolDefault)
            .append(aToolDefault)
            .append(eqRadius)
            .toHashCode();
    }
}
