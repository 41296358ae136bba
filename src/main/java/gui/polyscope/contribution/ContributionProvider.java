/*
 * Single-method interface for objects that can supply their Contribution.
 */
package gui.polyscope.contribution;

public interface ContributionProvider {
    public Contribution getContribution();
}
