/*
 * The passwords that lock parts of the program: the general password (program editing, the
 * installation, report export) and the safety password. Only a SHA-256 hash of each is kept, in the
 * file "passwords" of the settings folder.
 */
package com.ur.polyscope.security;

import com.ur.disk.Directories;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PasswordManager {

    public enum Lock {
        GENERAL,
        SAFETY
    }

    private final File passwordFile;
    private final Properties hashes = new Properties();

    @Inject
    public PasswordManager() {
        this(new File(Directories.urcontrol(), "passwords"));
    }

    PasswordManager(File passwordFile) {
        this.passwordFile = passwordFile;
        if (passwordFile.isFile()) {
            try (InputStream in = new FileInputStream(passwordFile)) {
                hashes.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + passwordFile, e);
            }
        }
    }

    public synchronized boolean isPasswordDefined(Lock lock) {
        return hashes.containsKey(lock.name());
    }

    public synchronized boolean isPasswordCorrect(Lock lock, String password) {
        return isPasswordDefined(lock) && hashes.getProperty(lock.name()).equals(hash(password));
    }

    /** Sets the password of a lock; an empty or null password clears it. */
    public synchronized void setPassword(Lock lock, String password) throws IOException {
        if (password == null || password.isEmpty()) {
            hashes.remove(lock.name());
        } else {
            hashes.setProperty(lock.name(), hash(password));
        }
        passwordFile.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(passwordFile)) {
            hashes.store(out, null);
        }
    }

    private static String hash(String password) {
        try {
            StringBuilder result = new StringBuilder();
            for (byte each : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                result.append(String.format("%02x", each));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
