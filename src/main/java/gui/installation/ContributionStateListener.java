/*
 * Three-phase contribution change callback; the Adapter's empty bodies let subclasses override
 * only the phases they need.
 */
package gui.installation;

public interface ContributionStateListener {

  void preContributionModified();
  void contributionModified();
  void postContributionModified();

  static abstract class Adapter implements ContributionStateListener {
    public void preContributionModified() { }
    public void contributionModified() { }
    public void postContributionModified() { }
  }
}
