/*
 * The file manager: lets the user choose a file to open or to save to, in the folder and with the
 * filters a FileManagerConfiguration gives, and puts the choice in the FileContainer. A
 * PerformingFileContainer then does its work with the file. The screen that asked is entered again
 * afterwards, as when the program returns to it from another screen, so that it takes up the choice.
 */
package com.ur.polyscope.filemanager;

import com.ur.swing.CardPanel;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

public class FilePersistence {

    public void openFile(FileContainer container, FileManagerConfiguration configuration) {
        choose(container, configuration, false, null);
    }

    public void saveFile(FileContainer container, FileManagerConfiguration configuration) {
        choose(container, configuration, true, null);
    }

    /**
     * Asks for a file, stores the answer in the container, lets a performing container do its work,
     * and enters the screen that asked once more.
     *
     * @param fileType an extension with its dot that a saved file gets when its name lacks it, or null
     */
    void choose(FileContainer container, FileManagerConfiguration configuration, boolean save, String fileType) {
        CardPanel screen = activeScreen();
        File chosen = chooseFile(configuration, container.getFile(), save);
        if (chosen == null) {
            container.setFile(null);
            container.setAction(FileContainer.Action.Cancel);
        } else {
            if (fileType != null && !chosen.getName().toLowerCase().endsWith(fileType.toLowerCase())) {
                chosen = new File(chosen.getPath() + fileType);
            }
            container.setFile(chosen);
            container.setAction(save ? FileContainer.Action.SaveAs : FileContainer.Action.Open);
            if (container instanceof PerformingFileContainer) {
                ((PerformingFileContainer) container).perform();
            }
        }
        if (screen != null) {
            screen.enter(screen.exit());
        }
    }

    /**
     * Shows the file chooser.
     *
     * @return the chosen file, or null when the user cancelled
     */
    File chooseFile(FileManagerConfiguration configuration, File initialFile, boolean save) {
        FileChooser chooser = new FileChooser(configuration);
        if (initialFile != null && chooser.isInside(initialFile)) {
            chooser.setSelectedFile(initialFile);
        }
        Component parent = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        while (true) {
            int answer = save ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
            if (answer != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null) {
                return null;
            }
            File selected = chooser.getSelectedFile();
            if (chooser.isInside(selected) && (save || selected.isFile())) {
                return selected;
            }
        }
    }

    /** The screen that holds what the user last pressed: the one that asks, whatever holds the focus. */
    private static CardPanel pressedScreen;

    static {
        Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
            CardPanel screen = event.getID() == MouseEvent.MOUSE_PRESSED ? screenOf((Component) event.getSource()) : null;
            if (screen != null) {
                pressedScreen = screen;
            }
        }, AWTEvent.MOUSE_EVENT_MASK);
    }

    private static CardPanel activeScreen() {
        return pressedScreen != null ? pressedScreen : screenOf(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
    }

    private static CardPanel screenOf(Component component) {
        if (component instanceof CardPanel) {
            return (CardPanel) component;
        }
        return (CardPanel) SwingUtilities.getAncestorOfClass(CardPanel.class, component);
    }

    /** A file chooser that, when the access is restricted, stays in its start folder and below. */
    static class FileChooser extends JFileChooser {

        private final File root;

        FileChooser(FileManagerConfiguration configuration) {
            root = configuration.getAccess() == FileManagerConfiguration.Access.RESTRICTED
                    ? configuration.getDirectory().getAbsoluteFile().toPath().normalize().toFile() : null;
            configuration.getDirectory().mkdirs();
            setCurrentDirectory(configuration.getDirectory());
            setDialogTitle(configuration.getTitle());
            setAcceptAllFileFilterUsed(false);
            for (URFileFilter each : configuration.getFilters()) {
                addChoosableFileFilter(each);
            }
            URFileFilter[] filters = configuration.getFilters();
            if (filters.length > 0) {
                setFileFilter(filters[filters.length - 1]);
            }
        }

        boolean isInside(File file) {
            if (root == null) {
                return true;
            }
            for (File each = file.getAbsoluteFile().toPath().normalize().toFile(); each != null; each = each.getParentFile()) {
                if (each.equals(root)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void setCurrentDirectory(File directory) {
            super.setCurrentDirectory(root == null || directory == null || isInside(directory) ? directory : root);
        }
    }
}
