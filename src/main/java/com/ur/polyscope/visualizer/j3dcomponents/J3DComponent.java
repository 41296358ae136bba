/*
 * A control drawn on a 3D view (a toggle button, the zoom buttons).
 */
package com.ur.polyscope.visualizer.j3dcomponents;

public interface J3DComponent {
}
