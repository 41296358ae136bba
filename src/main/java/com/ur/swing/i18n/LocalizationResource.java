package com.ur.swing.i18n;

/** A bundle of translated texts: each text by its key, and all the keys. */
public interface LocalizationResource {
    String get(String key);

    Iterable<String> getKeys();
}
