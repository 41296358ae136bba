/*
 * Whether the robot is real or simulated, and who holds the views locked or vetoes the simulated
 * device.
 */
package com.ur.polyscope.simulation;

public interface RobotDeviceService {

    void addViewLock(Class<?> type);

    void removeViewLock(Class<?> type);

    boolean isSimulated();

    boolean isReal();

    void addSimulatedDeviceVeto(Class<?> type);

    void removeSimulatedDeviceVeto(Class<?> type);
}
