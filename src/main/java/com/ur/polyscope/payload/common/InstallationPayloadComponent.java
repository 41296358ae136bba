/*
 * A payload of the installation: its name, mass, center of gravity and inertia matrix.
 */
package com.ur.polyscope.payload.common;

import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.valueobjects.Weight;

import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

/**
 * The fields are final, but the getters hand out the stored Vector3d and Matrix3d themselves, so a
 * caller that changes them changes this payload.
 */
public class InstallationPayloadComponent implements InstallationComponent {
    private final String name;
    /**
     * Kept as a Weight; the conversion strategy writes it in SI units (kg).
     */
    private final Weight mass;
    private final Vector3d centerOfGravity;
    private final Matrix3d inertia;

    public InstallationPayloadComponent(String name, Weight mass, Vector3d centerOfGravity, Matrix3d inertia) {
        this.name = name;
        this.mass = mass;
        this.centerOfGravity = centerOfGravity;
        this.inertia = inertia;
    }

    public String getName() {
        return name;
    }

    public Weight getMass() {
        return mass;
    }

    public Vector3d getCenterOfGravity() {
        return centerOfGravity;
    }

    public Matrix3d getInertia() {
        return inertia;
    }

    /**
     * Reports its own class as its type, as TCPSettings does for itself.
     */
    public Class<?> getType() {
        return InstallationPayloadComponent.class;
    }
}
