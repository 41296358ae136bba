/*
 * Reading and writing whole text and properties files in UTF-8.
 */
package com.ur.util.persist;

import com.ur.util.logging.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

public final class FileUtils {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private FileUtils() {
    }

    /** The file's text, or the default when it cannot be read. */
    public static String readFromFile(File file, String defaultText) {
        // Any IOException, a missing file included, is logged as a warning and yields defaultText;
        // bytes that are not valid UTF-8 are replaced rather than reported.
        try {
            return new String(Files.readAllBytes(file.toPath()), UTF_8);
        } catch (IOException e) {
            Log.warning("Could not read " + file + ": " + e);
            return defaultText;
        }
    }

    public static void writeToFile(String text, File file) {
        try {
            // Files.write creates the file or truncates an existing one; failures are rethrown
            // unchecked, so callers need no throws clause.
            Files.write(file.toPath(), text.getBytes(UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Properties readPropertiesFromFile(String file) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = Files.newInputStream(Paths.get(file))) {
            // Properties.load on a bare stream would decode ISO-8859-1; the UTF-8 reader keeps
            // non-Latin text intact.
            properties.load(new java.io.InputStreamReader(in, UTF_8));
        }
        return properties;
    }

    public static void writePropertiesToFile(String file, Properties properties) throws IOException {
        try (OutputStream out = Files.newOutputStream(Paths.get(file))) {
            // Encoded as UTF-8 to match readPropertiesFromFile; with a null comment, store writes
            // only its timestamp line before the entries.
            properties.store(new java.io.OutputStreamWriter(out, UTF_8), null);
        }
    }

    public static void copy(File source, File destination) throws IOException {
        // An existing destination is overwritten; a missing source makes Files.copy throw.
        Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void copy(String source, String destination) throws IOException {
        copy(new File(source), new File(destination));
    }

    /** The part of the file name after its last dot, or "" when there is none. */
    public static String getExtension(File file) {
        // getName takes only the last path element, so dots in directory names are never mistaken
        // for an extension.
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // "archive.tar.gz" gives "gz", ".hidden" gives "hidden" since its dot is at 0, and "name."
        // gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
