/*
 * Notifications for refreshing the command tab and reporting how many feature-name clashes were
 * found.
 */
package gui.installation.naming;

public interface NotificationFacade {
	void updateCommandTab();
	void notifyFeatureNameClash(int count);
}
