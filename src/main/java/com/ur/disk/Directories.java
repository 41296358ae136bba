/*
 * The folders the program works in. The programs folder is a setting: the system property
 * "ur.programs", else the key "programs" of gui.properties in the settings folder, else "programs"
 * under the user's home. It is created when missing.
 */
package com.ur.disk;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class Directories {

    private Directories() {
    }

    public static File home() {
        return new File(System.getProperty("user.home"));
    }

    /** The settings folder. */
    public static File urcontrol() {
        return new File(home(), ".urcontrol");
    }

    public static File programs() {
        String path = System.getProperty("ur.programs");
        if (path == null) {
            path = settingsValue("programs");
        }
        File programs = path == null ? new File(home(), "programs") : new File(path);
        programs.mkdirs();
        return programs;
    }

    private static String settingsValue(String key) {
        File settings = new File(urcontrol(), "gui.properties");
        if (!settings.exists()) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(settings)) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }
        return properties.getProperty(key);
    }
}
