/*
 * A rule that accepts some values whatever else it checks.
 */
package com.ur.swing.validation;

public interface ValidValuesValidator {

    void setValidValues(String... validValues);
}
