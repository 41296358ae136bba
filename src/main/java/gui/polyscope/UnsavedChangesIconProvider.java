/*
 * Supplies a save icon while the installation has unsaved modifications and null otherwise, with
 * the value argument ignored. A listener registered in the constructor sets the flag on
 * modification, clears it on save or load, and repaints the given container.
 */
package gui.polyscope;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.resources.ViewImageResource;
import com.ur.swing.IconProvider;
import com.ur.util.event.EventNotificationService;

import java.awt.Container;

import javax.swing.Icon;

public class UnsavedChangesIconProvider implements IconProvider<Object> {
    private boolean modified;

    public UnsavedChangesIconProvider(final Container container) {
        EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {

            @Override
            public void installationModified() {
                // Repaints only when the flag actually flips, so repeated modifications cause no
                // extra repaints.
                if (!modified) {
                    modified = true;
                    container.repaint();
                }
            }

            @Override
            public void installationSaved() {
                if (modified) {
                    modified = false;
                    container.repaint();
                }
            }

            @Override
            public void installationLoaded(final Installation installation) {
                // Loading an installation counts as a clean state, the same as saving.
                if (modified) {
                    modified = false;
                    container.repaint();
                }
            }
        });
    }

    @Override
    public Icon getIcon(final Object value) {
        if (modified) {
            return ViewImageResource.gtkSave();
        }
        return null;
    }
}
