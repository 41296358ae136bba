package com.ur.view.polyscope.program;

import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;

import gui.program.ProgramRootNode;

public interface ProgramCorrectionService {

    /**
     * Checks if a program correction needs to be applied.
     *
     * @param installationFileName  fully qualified file name of the installation file
     * @param kinematics            kinematics of the installation
     * @param robotIdentification   robot identification of the installation
     * @return                      {@code true} if the program needs to be corrected or
     *                              {@code false} otherwise
     */
    boolean isProgramCorrectionApplicable(String installationFileName,
                                          KinematicsCalibration kinematics,
                                          RobotIdentification robotIdentification);

    /**
     * Corrects the program
     *
     * @param installationFileName  fully qualified file name of the installation file
     * @param programRootNode       program root node
     * @return                      {@code true} if applying the correction succeeded or {@code false} otherwise
     */
    boolean applyProgramCorrection(String installationFileName, ProgramRootNode programRootNode);

    /**
     * Default behaviour - no correction
     */
    final class DummyProgramCorrectionService implements ProgramCorrectionService {

        @Override
        public boolean isProgramCorrectionApplicable(String installationFileName,
                                                     KinematicsCalibration kinematics,
                                                     RobotIdentification robotSerialNumber) {
            return false;
        }

        @Override
        public boolean applyProgramCorrection(String installationFileName, ProgramRootNode program) {
            return true;
        }
    }
}
