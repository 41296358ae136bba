/*
 * Assembles an English validation error: a first sentence that optionally names the field, then a
 * range, minimum or maximum sentence depending on which limits are non-empty. Setters return the
 * builder for chaining, and fields left unset stay empty strings.
 */
package gui.program.validation;

public class ErrorMessageBuilder {
    private String name = "";
    private String lowerLimit = "";
    private String upperLimit = "";
    private String unit = "";

    /**
     * Arguments must not be null, since build calls isEmpty on every field.
     */
    public ErrorMessageBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public ErrorMessageBuilder setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
        return this;
    }

    public ErrorMessageBuilder setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
        return this;
    }

    public ErrorMessageBuilder setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    /**
     * Both limits give a range sentence, one limit gives a minimum or maximum sentence, and
     * neither adds nothing; a non-empty unit follows each limit. For example, name speed, lower 0,
     * upper 10 and unit mm/s yield "Validation error: Value is not valid for speed. Valid range is
     * from 0 mm/s to 10 mm/s."
     */
    public String build() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Validation error: ")
                .append("Value is not valid")
                .append(name.isEmpty() ? "" : " for " + name)
                .append(".");

        if (!lowerLimit.isEmpty() && !upperLimit.isEmpty()) {
            stringBuilder.append(" Valid range is from ")
                    .append(lowerLimit)
                    .append(unit.isEmpty() ? "" : " " + unit)
                    .append(" to ")
                    .append(upperLimit)
                    .append(unit.isEmpty() ? "" : " " + unit)
                    .append(".");
        } else if (!lowerLimit.isEmpty()) {
            stringBuilder.append(" Minimum value is ")
                    .append(lowerLimit)
                    .append(unit.isEmpty() ? "" : " " + unit)
                    .append(".");
        } else if (!upperLimit.isEmpty()) {
            stringBuilder.append(" Maximum value is ")
                    .append(upperLimit)
                    .append(unit.isEmpty() ? "" : " " + unit)
                    .append(".");
        }

        return stringBuilder.toString();
    }

}
