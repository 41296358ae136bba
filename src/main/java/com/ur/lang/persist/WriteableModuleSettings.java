/*
 * A module's own settings file in the settings folder (Directories.urcontrol()): read when created,
 * written back on write().
 */
package com.ur.lang.persist;

import com.ur.disk.Directories;
import com.ur.util.NiceProperties;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

public class WriteableModuleSettings {

    private final File file;
    private final NiceProperties properties;
    private boolean readFailed;

    public WriteableModuleSettings(String fileName) {
        file = new File(Directories.urcontrol(), fileName);
        Properties read = new Properties();
        if (file.exists()) {
            try {
                read = FileUtils.readPropertiesFromFile(file.getPath());
            } catch (IOException e) {
                Log.error("Could not read settings file " + file, e);
                readFailed = true;
            }
        }
        properties = new NiceProperties(read);
    }

    public NiceProperties properties() {
        return properties;
    }

    public void write() throws IOException {
        if (readFailed && file.exists()) {
            // still unreadable: the read throws and the file is not overwritten
            FileUtils.readPropertiesFromFile(file.getPath()).forEach(properties::putIfAbsent);
            readFailed = false;
        }
        file.getParentFile().mkdirs();
        FileUtils.writePropertiesToFile(file.getPath(), properties);
    }
}
