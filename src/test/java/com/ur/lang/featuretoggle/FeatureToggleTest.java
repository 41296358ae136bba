/*
 * Checks that the zipped-files feature toggle decides whether URFileUtils gzips a newly written
 * file, and that reading gives back the same text either way. It also checks that a feature not
 * yet switched takes its start value from a system property named with a "feature." prefix.
 */
package com.ur.lang.featuretoggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gui.tools.PersistStrategy;
import gui.tools.URFileUtils;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FeatureToggleTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes and reads the text unchanged, so file contents can be compared directly with the
     * string written.
     */
    private static final PersistStrategy<String> TEXT = new PersistStrategy<String>() {
        public void marshal(String text, Writer writer) throws IOException {
            writer.write(text);
        }

        public String unmarshal(Reader reader) throws IOException {
            return IOUtils.toString(reader);
        }
    };

    /**
     * FeatureToggle is used through static calls, so the zipped-files feature is switched off
     * again to keep later tests writing plain files.
     */
    @After
    public void restore() {
        FeatureToggle.deactivateFeature(URFileUtils.REQUEST_ZIPPED_FILES);
    }

    @Test
    public void theZippedFilesToggleDecidesHowNewFilesAreWritten() throws IOException {
        File zipped = new File(folder.getRoot(), "zipped.urp");
        File plain = new File(folder.getRoot(), "plain.urp");

        FeatureToggle.activateFeature(URFileUtils.REQUEST_ZIPPED_FILES);
        assertTrue(FeatureToggle.isActive(URFileUtils.REQUEST_ZIPPED_FILES));
        URFileUtils.writePossiblyCompressedFile(zipped, "program", TEXT);
        FeatureToggle.deactivateFeature(URFileUtils.REQUEST_ZIPPED_FILES);
        assertFalse(FeatureToggle.isActive(URFileUtils.REQUEST_ZIPPED_FILES));
        URFileUtils.writePossiblyCompressedFile(plain, "program", TEXT);

        assertTrue(URFileUtils.isGZippedFile(zipped));
        assertFalse(URFileUtils.isGZippedFile(plain));
        // The plain file holds the raw UTF-8 bytes, while the zipped one reads back only through
        // readPossiblyCompressedFile.
        assertEquals("program", new String(Files.readAllBytes(plain.toPath()), "UTF-8"));
        assertEquals("program", URFileUtils.readPossiblyCompressedFile(zipped, TEXT));
    }

    @Test
    public void aFeatureNotYetSwitchedStartsFromItsSystemProperty() {
        System.setProperty("feature.startsOn", "true");
        assertTrue(FeatureToggle.isActive("startsOn"));
        assertFalse(FeatureToggle.isActive("neverSet"));
        // An explicit deactivation wins over the property that is still set to true.
        FeatureToggle.deactivateFeature("startsOn");
        assertFalse(FeatureToggle.isActive("startsOn"));
    }
}
