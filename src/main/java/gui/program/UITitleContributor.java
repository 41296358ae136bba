/*
 * Lets a type report whether it adds a part to the user interface title.
 */
package gui.program;

public interface UITitleContributor {

    boolean isContributingTitleComponent();

}
