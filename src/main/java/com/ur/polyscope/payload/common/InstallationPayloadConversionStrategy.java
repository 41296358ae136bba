/*
 * Writes the installation's payload (name, mass in kg, center of gravity, inertia matrix) and reads it back.
 */
package com.ur.polyscope.payload.common;

import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.valueobjects.Weight;

import java.util.Collections;
import java.util.Map;

import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

public class InstallationPayloadConversionStrategy extends ConversionStrategyTemplate<InstallationPayloadComponent>
        implements InstallationComponentConversionStrategy<InstallationPayloadComponent> {

    public InstallationPayloadConversionStrategy() {
        super(InstallationPayloadComponent.class);
    }

    @Override
    public void marshal(InstallationPayloadComponent source, PersistWriter writer) {
        double[] centerOfGravity = new double[3];
        double[] inertia = new double[9];
        // Tuple3d.get copies x, y and z into the first three slots.
        source.getCenterOfGravity().get(centerOfGravity);
        for (int i = 0; i < 9; i++) {
            // Row-major flattening: i / 3 is the row and i % 3 the column, so i = 5 reads row 1,
            // column 2. The Matrix3d(double[]) constructor in unmarshal reads the nine values in
            // the same order.
            inertia[i] = source.getInertia().getElement(i / 3, i % 3);
        }
        writer.addAttribute("name", source.getName());
        // Written in SI units and read back with the same unit, so the stored number is kilograms
        // whatever unit the Weight was created in.
        writer.addAttribute("mass", source.getMass().getIn(Weight.Unit.SI));
        writer.addAttribute("centerOfGravity", centerOfGravity);
        writer.addAttribute("inertia", inertia);
    }

    @Override
    public InstallationPayloadComponent unmarshal(PersistReader reader) {
        // Reads the four attributes that marshal writes; the centerOfGravity array needs at least
        // three values and inertia at least nine, or the vecmath constructors throw
        // ArrayIndexOutOfBoundsException.
        return new InstallationPayloadComponent(reader.getStringAttribute("name"),
                Weight.from(reader.getDoubleAttribute("mass"), Weight.Unit.SI),
                new Vector3d(reader.getDoubleArrayAttribute("centerOfGravity")),
                new Matrix3d(reader.getDoubleArrayAttribute("inertia")));
    }

    @Override
    public Map<String, Class<? extends InstallationPayloadComponent>> getClassAliases(boolean forMarshalling) {
        // The element name Payload stands for exactly this class.
        return Collections.singletonMap("Payload", InstallationPayloadComponent.class);
    }
}
