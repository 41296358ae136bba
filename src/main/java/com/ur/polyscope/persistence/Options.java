package com.ur.polyscope.persistence;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings kept in named sections.
 */
public class Options {
    private final Map<String, OptionsSection> sections = new LinkedHashMap<>();

    /** The section of the given name, created empty when absent. */
    public OptionsSection getSection(String name) {
        return sections.computeIfAbsent(name, key -> new OptionsSection());
    }

    public void setSection(String name, OptionsSection section) {
        sections.put(name, section);
    }
}
