/*
 * Switches the global unit setting with Settings.setUnitsForTesting and checks that the converters
 * from UnitsValueConverterFactory give the unit name, format model values and parse typed text in
 * that system. The setting is set through a static call and so outlives a test; the @After method
 * puts it back to metric so that later tests start the same way.
 */
package com.ur.polyscope.valueobjects.converters;

import static org.junit.Assert.assertEquals;

import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.Length;
import com.ur.swing.units.ValueConverter;
import com.ur.view.Settings;

import org.junit.After;
import org.junit.Test;

/** Values are shown, and read back, in the unit system that the settings select. */
public class UnitsValueConverterFactoryTest {

    @After
    public void metric() {
        Settings.setUnitsForTesting(UnitType.METRIC);
    }

    @Test
    public void theSettingsChooseMillimetresOrInches() {
        Settings.setUnitsForTesting(UnitType.METRIC);
        ValueConverter<String, Length> metric = UnitsValueConverterFactory.getLengthConverter();
        assertEquals("mm", metric.getUnit());
        // 0.254 m is 254 mm, shown with one decimal.
        assertEquals("254.0", metric.fromModel(Length.from(0.254, Length.Unit.SI)));
        // A comma is accepted as the decimal separator: 12,5 mm is 0.0125 m.
        assertEquals(0.0125, metric.fromGui("12,5").getIn(Length.Unit.M), 1e-12);

        Settings.setUnitsForTesting(UnitType.IMPERIAL);
        ValueConverter<String, Length> imperial = UnitsValueConverterFactory.getLengthConverter();
        assertEquals("in", imperial.getUnit());
        // The same 0.254 m is 10 inches, shown with two decimals.
        assertEquals("10.00", imperial.fromModel(Length.from(0.254, Length.Unit.SI)));
        assertEquals("lb", UnitsValueConverterFactory.getForceConverter().getUnit());
        // Typed text is read in pounds, so "1" gives one pound.
        assertEquals(Force.from(1, Force.Unit.LB),
                UnitsValueConverterFactory.getForceConverter().fromGui("1"));
        // 1 m/s² is about 39.37 in/s², shown with two decimals.
        assertEquals("39.37", UnitsValueConverterFactory.getAccelerationConverter()
                .fromModel(Acceleration.from(1, Acceleration.Unit.SI)));
    }
}
