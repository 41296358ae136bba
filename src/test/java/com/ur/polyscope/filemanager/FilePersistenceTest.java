/*
 * Drives FileTypePersistence and its FileChooser through save, open, cancel and restricted
 * browsing, with the user's choice fixed in advance. Each case builds a FileTypePersistence whose
 * chooseFile returns a set answer, and a configuration rooted in a JUnit temporary folder with one
 * filter for the urp extension. The save and open cases read back the file, action and selection
 * flag left on the FileContainer. The save case also checks that the container's perform wrote the
 * file. One case presses a button inside a CardPanel before opening, to check that the panel's
 * enter receives the chosen file, and the last builds the chooser directly to check folder
 * clamping and filtering.
 */
package com.ur.polyscope.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.swing.CardPanel;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilePersistenceTest {

    /**
     * Gives each test a fresh folder that JUnit deletes afterwards; its root is the
     * configuration's starting directory and the restricted chooser's boundary.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns a FileTypePersistence whose chooseFile ignores its arguments and yields answer as
     * the user's choice; passing null plays a cancelled choice.
     */
    private static FileTypePersistence answering(final File answer) {
        return new FileTypePersistence() {
            @Override
            File chooseFile(FileManagerConfiguration configuration, File initialFile, boolean save) {
                return answer;
            }
        };
    }

    /**
     * Builds a configuration titled Title with the given access, starting in the temporary folder
     * and offering one filter whose extension is urp, without a leading dot, and whose description
     * is Programs.
     */
    private FileManagerConfiguration configuration(FileManagerConfiguration.Access access) {
        return new FileManagerConfiguration("Title", access, folder.getRoot(), new URFileFilter[]{new URFileFilter() {
            @Override
            public String getFileExtension() {
                return "urp";
            }

            @Override
            public String getDescription() {
                return "Programs";
            }
        }});
    }

    @Test
    public void aFileSavedUnderAChosenNameGetsItsTypeAndIsWrittenByItsContainer() {
        // perform creates the chosen file, so the final isFile check shows that saveFile called it
        // after settling the name; IOException is wrapped because perform declares no checked
        // exception.
        PerformingFileContainer container = new PerformingFileContainer() {
            @Override
            public boolean perform() {
                try {
                    return getFile().createNewFile();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        };
        // The answer has no extension, so saveFile is expected to append .urp, giving pick.urp in
        // the temporary folder.
        answering(new File(folder.getRoot(), "pick")).saveFile(container,
                configuration(FileManagerConfiguration.Access.UNRESTRICTED), ".urp");
        assertEquals(new File(folder.getRoot(), "pick.urp"), container.getFile());
        assertEquals(FileContainer.Action.SaveAs, container.getAction());
        assertTrue(container.hasFileSelected());
        assertTrue(container.getFile().isFile());
    }

    @Test
    public void anOpenedFileIsHandedOverAndACancelLeavesNoFile() {
        File program = new File(folder.getRoot(), "a.urp");
        FileContainer opened = new FileContainer();
        answering(program).openFile(opened, configuration(FileManagerConfiguration.Access.UNRESTRICTED));
        assertEquals(program, opened.getFile());
        assertEquals(FileContainer.Action.Open, opened.getAction());

        // Fails the test if perform runs, since nothing should be done for a cancelled choice.
        PerformingFileContainer cancelled = new PerformingFileContainer() {
            @Override
            public boolean perform() {
                fail("a cancelled choice performs nothing");
                return false;
            }
        };
        // A file set beforehand shows that a cancel clears it to null rather than leaving the old
        // value.
        cancelled.setFile(program);
        answering(null).openFile(cancelled, configuration(FileManagerConfiguration.Access.UNRESTRICTED));
        assertNull(cancelled.getFile());
        assertEquals(FileContainer.Action.Cancel, cancelled.getAction());
        assertFalse(cancelled.hasFileSelected());
    }

    @Test
    public void theScreenWhereTheUserPressedTakesUpTheChoiceThoughItHoldsNoFocus() {
        final FileContainer container = new FileContainer();
        final List<File> taken = new ArrayList<>();
        // Each time enter runs, records the file the container holds at that moment, so the list
        // shows both how often and with what the screen was entered.
        CardPanel screen = new CardPanel() {
            @Override
            public void enter(Object data) {
                taken.add(container.getFile());
            }
        };
        JButton load = new JButton("Load file");
        screen.add(load);
        File program = new File(folder.getRoot(), "a.urp");
        FileTypePersistence persistence = answering(program);
        // Presses the button with a mouse event at 1,1 with one click, without giving it focus;
        // openFile must then hand the choice to the screen containing that button, so exactly one
        // entry holding program is expected.
        load.dispatchEvent(new MouseEvent(load, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
        persistence.openFile(container, configuration(FileManagerConfiguration.Access.UNRESTRICTED));
        assertEquals(Collections.singletonList(program), taken);
    }

    @Test
    public void aRestrictedFileManagerStaysInItsFolderAndShowsItsTypeOnly() throws IOException {
        FilePersistence.FileChooser chooser = new FilePersistence.FileChooser(configuration(FileManagerConfiguration.Access.RESTRICTED));
        File outside = folder.getRoot().getParentFile();
        // Moving to the parent folder is expected to be clamped back to the root; absolute files
        // are compared so that relative and absolute forms of the same path match.
        chooser.setCurrentDirectory(outside);
        assertEquals(folder.getRoot().getAbsoluteFile(), chooser.getCurrentDirectory().getAbsoluteFile());
        // isInside is false for a file beside the root and true for one in a subfolder, so it
        // covers the whole subtree.
        assertFalse(chooser.isInside(new File(outside, "b.urp")));
        assertTrue(chooser.isInside(new File(folder.newFolder("sub"), "b.urp")));

        // The chooser offers the configured filter, which accepts c.URP whatever the case of the
        // extension, rejects other extensions and accepts folders such as the root.
        URFileFilter filter = (URFileFilter) chooser.getFileFilter();
        assertTrue(filter.accept(new File(folder.getRoot(), "c.URP")));
        assertFalse(filter.accept(new File(folder.getRoot(), "c.installation")));
        assertTrue(filter.accept(folder.getRoot()));
    }
}
