/*
 * Contract with one argument-less void method; implementations decide what asking involves.
 */
package gui.polyscope.setup;

public interface UseInstallationInCurrentProgramDialogCreator
{
    void askToUseInstallationInCurrentProgram();
}
